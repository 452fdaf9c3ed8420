package io.swagger.client.model;

/**
 * Answer of POST /authenticate.
 */
public class AuthenticateResponseDto {
    private String token;

    /** The access token to send as a bearer token. */
    public String getToken() {
        return token;
    }
}
