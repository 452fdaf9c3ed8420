/*
 * Checks that the order list fragment, placed straight into the main activity's container, shows
 * the signed-in sample customer's order #1001. The launch comes first, then the sign-in, and only
 * then is the fragment added.
 */
package com.belrito;

import static org.junit.Assert.assertTrue;


import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import java.util.ArrayList;
import java.util.List;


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
        AppStart.logInSampleCustomer();

        Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        // commitNow attaches the fragment synchronously, so settle only waits for its loads.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new CommonOrderFragment()).commitNow();
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(main.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("#1001"));
    }
}
