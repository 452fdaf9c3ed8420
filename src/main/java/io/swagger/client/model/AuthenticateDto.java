package io.swagger.client.model;

/**
 * Request of POST /authenticate: the app's API key and the device asking for a token.
 */
public class AuthenticateDto {
    private String apiKey;
    private String deviceId;

    public String getApiKey() {
        return apiKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AuthenticateDto setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AuthenticateDto setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
