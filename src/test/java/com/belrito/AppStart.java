package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher activity, runs the main looper until the screen
 * settles, prints the screen's visible texts and saves it as target/start.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // The launcher hands over to the next screen (after the config load, the main screen).
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            settle();
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** The local server; each test (its own app) begins on the sample shop as its data has it, whatever others ordered. */
    public static LocalServer server() {
        if (serverApp != RuntimeEnvironment.getApplication()) {
            serverApp = RuntimeEnvironment.getApplication();
            return LocalServer.fresh();
        }
        return LocalServer.start();
    }

    private static Object serverApp;

    /**
     * Brings up the local server (storefront and backend), points the app at it, starts the
     * launcher activity that the manifest names and lets the main looper settle.
     */
    public static Activity launch() throws InterruptedException {
        LocalServer server = server().redirectHttps();
        System.setProperty("belrito.backend.url", server.baseUrl() + "/backend");
        System.setProperty("belrito.backend.key", "belrito-sample-key");
        BelritoApplication.instance.apiClient.setBasePath(server.baseUrl() + "/backend");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belrito");
        Activity activity = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in the sample shop's customer through the login screen, as a person would. */
    static CommonLoginActivity logInSampleCustomer() throws InterruptedException {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();
        login.emailInput.setText("jane.doe@example.com");
        login.passwordInput.setText("northwind-demo");
        login.loginButton.performClick();
        settle();
        return login;
    }

    /** From the start, the Search tab's results for query (the list's activity is the search screen). */
    public static Theme5CategoryFragment searchResults(String query) throws InterruptedException {
        Activity start = launch();
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        settle();
        return searchResults(home, query);
    }

    /** From the main screen home, the Search tab's results for query. */
    public static Theme5CategoryFragment searchResults(Theme5MainTabbarActivity home, String query) throws InterruptedException {
        home.tabbar.getChildAt(1).performClick();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        search.searchView.setText(query);
        search.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return (Theme5CategoryFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper, delayed tasks included, until nothing new arrives for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    static void visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The view under view that shows text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The backend's token for the sample API key (/authenticate) becomes the app's accessToken. */
    static void authenticateBackend() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        CountDownLatch authenticated = new CountDownLatch(1);
        new AuthEndpointsApi(app.apiClient).authenticateAsync(new AuthenticateDto().setApiKey("belrito-sample-key")
                .setDeviceId("sample-device"), new ApiCallback<AuthenticateResponseDto>() {
            public void onSuccess(AuthenticateResponseDto result, int code, Map<String, List<String>> headers) {
                app.accessToken = result.getToken();
                authenticated.countDown();
            }
            public void onFailure(ApiException e, int code, Map<String, List<String>> headers) {
            }
            public void b(long written, long length, boolean done) {
            }
            public void d(long read, long length, boolean done) {
            }
        });
        if (!authenticated.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("no backend token");
        }
    }
}
