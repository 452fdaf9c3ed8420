package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;

import java.util.ArrayList;

/**
 * Shop links from a web page opened on their native screens. A link shown natively once is kept
 * in ignored, so that the page may load it itself the next time.
 */
public final class DeepLinkNavigator {
    private DeepLinkNavigator() {
    }

    public static void openProduct(Activity activity, String handle, String url, ArrayList ignored, Object unused, boolean newTask) {
        ignored.add(url);
        AppNavigationUtils.handleLink(activity, url);
    }

    public static void openCollection(Activity activity, String handle, String url, ArrayList ignored, Object unused, boolean newTask) {
        ignored.add(url);
        AppNavigationUtils.handleLink(activity, url);
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, CommonLoginActivity.class));
    }

    public static void openRegister(Activity activity) {
        activity.startActivity(new Intent(activity, CommonSignUpActivity.class));
    }
}
