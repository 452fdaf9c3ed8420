/*
 * Tests which main screen the stored navigation picks and what its entries open. Stored menu items
 * make AppNavigationUtils pick Theme5MainActivity, and stored tab bar items make it pick
 * Theme5MainTabbarActivity. The first two tests put a RecordingFactory on the fragment manager
 * before setup, so the fragments it instantiates are recorded by class name and replaced by plain
 * Fragments. They then inspect the fragment in R.id.container by tag and arguments. The last test
 * starts from AppStart.launch and follows the currency label into the chooser and back with its
 * result.
 */
package com.belrito.theme5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.belrito.AppStart;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.view.ShopneyTabbar;
import com.belrito.theme5.activity.Theme5MainActivity;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.MenuItem;
import app.model.ShopCurrency;
import app.model.TabbarItem;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screens: the stored menu and tab bar, and the screen an entry opens in the container. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Records the fragment classes asked for; the screens' fragments land in other branches. */
    static final class RecordingFactory extends FragmentFactory {
        /**
         * Class names in request order; index 0 is the fragment the screen makes during setup.
         */
        final List<String> requested = new ArrayList<>();

        @NonNull
        @Override
        public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
            // Returning a bare Fragment keeps the screens' own fragment code out of the test,
            // while the activity still sets the tag and arguments that the tests read.
            requested.add(className);
            return new Fragment();
        }
    }

    /**
     * Builds a menu entry; the target goes into categoryId, which the opened screen later receives
     * as its categoryId argument.
     */
    private static MenuItem menuItem(String id, String title, String type, String target, int sequence) {
        MenuItem item = new MenuItem();
        item.setId(id);
        item.setTitle(title);
        item.setType(type);
        item.setCategoryId(target);
        item.setSequence(sequence);
        return item;
    }

    @Test
    public void menuItemOpensItsScreenInTheContainer() {
        OrderReviewPrefs.saveItems(Arrays.asList(
                menuItem("m1", "Home", "SHOWCASE", "home", 0),
                menuItem("m2", "Dresses", "CATEGORY", "gid://shopify/Collection/2001", 1)));
        // With only menu items stored, the main page key resolves to Theme5MainActivity.
        assertSame(Theme5MainActivity.class, AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true));
        ActivityController<Theme5MainActivity> controller = Robolectric.buildActivity(Theme5MainActivity.class);
        RecordingFactory factory = new RecordingFactory();
        // The factory is set on the activity before it is created; if set after setup() it would
        // miss the fragment made during onCreate.
        controller.get().getSupportFragmentManager().setFragmentFactory(factory);
        Theme5MainActivity activity = controller.setup().get();
        activity.drawerLayout.openDrawer(GravityCompat.START);
        ListView menu = activity.menuList;
        assertEquals("Dresses", ((TextView) menu.getAdapter().getView(1, null, menu)).getText().toString());

        // Clicking position 1 picks Dresses; the fragment transaction it starts is run by idling
        // the main looper below.
        menu.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Home, at sequence 0, opens at setup as a showcase fragment; the Dresses click adds the
        // category fragment, so two classes are recorded in this order.
        assertEquals(Arrays.asList("com.belrito.base.fragment.CommonShowcaseFragment",
                "com.belrito.theme5.fragment.Theme5CategoryFragment"), factory.requested);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's tag is the menu item's id, m2; its arguments carry the item type as from
        // and the target as categoryId.
        assertEquals("m2", shown.getTag());
        assertEquals("CATEGORY", shown.getArguments().getString("from"));
        assertEquals("gid://shopify/Collection/2001", shown.getArguments().getString("categoryId"));
        // Picking an entry closes the drawer opened above.
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void storedTabsChooseTheTabBarScreenWithOneTabEach() {
        TabbarItem home = new TabbarItem();
        home.setTitle("Home");
        home.setType("SHOWCASE");
        home.setCategoryId("home");
        // Only favorites gets a sequence, 1, and it is expected as the second tab, child 1.
        TabbarItem favorites = new TabbarItem();
        favorites.setTitle("Favorites");
        favorites.setType("FAVORITES");
        favorites.setSequence(1);
        OrderReviewPrefs.saveItems(Arrays.asList(home, favorites));
        // With tab bar items stored, the same key resolves to the tab bar screen.
        assertSame(Theme5MainTabbarActivity.class, AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true));
        ActivityController<Theme5MainTabbarActivity> controller = Robolectric.buildActivity(Theme5MainTabbarActivity.class);
        RecordingFactory factory = new RecordingFactory();
        controller.get().getSupportFragmentManager().setFragmentFactory(factory);
        Theme5MainTabbarActivity activity = controller.setup().get();

        ShopneyTabbar tabbar = activity.findViewById(R.id.tab_bar);
        // One child per stored tab, so two.
        assertEquals(2, tabbar.getChildCount());
        tabbar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 0 is the first tab's fragment from setup; a FAVORITES tab opens a
        // Theme5CategoryFragment with FAVORITES as from.
        assertEquals("com.belrito.theme5.fragment.Theme5CategoryFragment", factory.requested.get(1));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("FAVORITES", shown.getArguments().getString("from"));
        // selectedTab follows the clicked child's index, 1.
        assertEquals(1, activity.selectedTab);
    }

    @Test
    public void tabBarScreenShowsTheCurrencyLabelOnceTheCurrenciesHaveLoaded() throws Exception {
        Activity start = AppStart.launch();
        Theme5MainTabbarActivity activity = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // Right after setup the latest dialog is the loading one; it must close once settle has
        // run and the currencies are in.
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AppStart.settle();

        assertFalse(loading.isShowing());
        TextView label = activity.findViewById(R.id.currencyTv);
        assertTrue(label.isShown());
        // The label joins the language and the currency code, then "| Change".
        assertEquals("English, USD | Change", label.getText().toString());
        label.performClick();
        Intent chooserIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonChooseCurrencyActivity.class.getName(), chooserIntent.getComponent().getClassName());

        // another country's currency, then save (MultiClickListener2 kind 1): the pick goes back
        CommonChooseCurrencyActivity chooser = Robolectric.buildActivity(CommonChooseCurrencyActivity.class, chooserIntent).setup().get();
        // The row of the currency whose countryCode is DE; its code must come back as EUR.
        int germany = BelritoApplication.instance.currencies.stream().map(c -> c.countryCode).toList().indexOf("DE");
        // The list has no real window, so it is measured and laid out by hand at 1080x1920. The
        // scroll takes effect at the next layout, which creates the holder for the DE row that
        // findViewHolderForAdapterPosition then returns.
        chooser.currencyList.measure(1080, 1920);
        chooser.currencyList.layout(0, 0, 1080, 1920);
        chooser.currencyList.scrollToPosition(germany);
        chooser.currencyList.layout(0, 0, 1080, 1920);
        chooser.currencyList.findViewHolderForAdapterPosition(germany).itemView.performClick();
        chooser.findViewById(R.id.currency_save).performClick();
        // The chooser returns the picked currency as a ShopCurrency under the currencyCode extra,
        // not as a plain code string.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("EUR", ((ShopCurrency) shadowOf(chooser).getResultIntent().getSerializableExtra("currencyCode")).code);
    }
}
