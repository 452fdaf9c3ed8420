package com.belrito;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.AppSettings;
import app.ui.OrderReviewPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The signed-in sample customer's order history lists its order. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Test
    public void orderHistoryShowsTheCustomersOrder() throws Exception {
        AppStart.launch();
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        settings.storefrontToken = "storefront-token";
        OrderReviewPrefs.save(settings);
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();
        login.emailInput.setText("jane.doe@example.com");
        login.passwordInput.setText("northwind-demo");
        login.loginButton.performClick();
        AppStart.settle();

        Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new CommonOrderFragment()).commitNow();
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(main.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("#1001"));
    }
}
