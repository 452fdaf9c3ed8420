package com.facebook.login;

/**
 * The customerAccessTokenCreate mutation for an e-mail and password (CheckoutRequests.authenticate):
 * asks for the access token, its expiry and the customer's errors.
 */
public final class CustomerAccessTokenMutation implements ca.o_2.w7_2 {
    public final ca.o_2.s3_2 input;

    public CustomerAccessTokenMutation(ca.o_2.s3_2 input) {
        this.input = input;
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        mutation.b("customerAccessTokenCreate");
        mutation.a.append("(input:");
        input.a(mutation.a);
        mutation.a.append("){customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}}");
    }
}
