package app.login;

import com.belrito.base.activity.CommonLoginActivity;

/** Kind 2: the storefront gave the login screen a customer access token (args[0]); the customer is read with it. */
public final class LoginResultRunnable implements Runnable {
    public final Object target;
    public final Object[] args;
    public final int kind;

    public LoginResultRunnable(Object target, Object[] args, int kind) {
        this.target = target;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CommonLoginActivity) target).loadCustomer((String) args[0]);
    }
}
