/*
 * Sets German as the app language in the shared preferences, then starts the app and checks that
 * the stored social account titles, the main screen's menu and the search results come back in
 * German.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.belrito.theme5.activity.Theme5MainActivity;

import app.model.SocialMediaSettings;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In another language the start's texts come translated from the translation service. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Test
    public void startInGermanTranslatesTheSocialAccountAndMenuCategoryTitles() throws Exception {
        // commit writes synchronously, so the language is stored before launch runs.
        BelritoApplication.instance.preferences.edit().putString("languageCode", "de").commit();
        AppStart.launch();
        SocialMediaSettings social = Realm.getDefaultInstance().where(SocialMediaSettings.class).findFirst();
        assertEquals("Folge uns auf Instagram", social.getFirstAccount().getTitle());
        assertEquals("Schreib uns", social.getSecondAccount().getTitle());
        ListAdapter menu = Robolectric.buildActivity(Theme5MainActivity.class).setup().get().menuList.getAdapter();
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < menu.getCount(); i++) {
            titles.add(menu.getItem(i));
        }
        // contains compares with equals, so this holds only if the adapter's items are the title
        // strings themselves.
        assertTrue(titles.toString(), titles.contains("Oberteile"));
    }

    @Test
    public void inGermanTheFoundProductsTitlesComeTranslated() throws Exception {
        BelritoApplication.instance.preferences.edit().putString("languageCode", "de").commit();
        List<String> texts = new ArrayList<>();
        // The search term is the English "tee"; the found product's German title must be among the
        // texts of the results view.
        AppStart.visibleTexts(AppStart.searchResults("tee").getView(), texts);
        assertTrue(texts.toString(), texts.contains("Klassisches T-Shirt"));
    }
}
