package app.async;

import com.belrito.BelritoApplication;

/** Once the backend's token (authToken) is saved, it is the token the app's backend calls send (accessToken). */
public final class AuthTokenCallback implements Runnable {
    public static final AuthTokenCallback instance = new AuthTokenCallback();

    @Override
    public void run() {
        BelritoApplication.instance.accessToken = BelritoApplication.instance.authToken;
    }
}
