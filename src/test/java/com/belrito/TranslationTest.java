package com.belrito;

import static org.junit.Assert.assertEquals;

import app.model.SocialMediaSettings;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In another language the start's texts come translated from the translation service. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Test
    public void startInGermanTranslatesTheSocialAccountTitles() throws Exception {
        BelritoApplication.instance.preferences.edit().putString("languageCode", "de").commit();
        // the first start loads the integrations (langshop among them); the next start translates
        AppStart.launch();
        AppStart.launch();
        SocialMediaSettings social = Realm.getDefaultInstance().where(SocialMediaSettings.class).findFirst();
        assertEquals("Folge uns auf Instagram", social.getFirstAccount().getTitle());
        assertEquals("Schreib uns", social.getSecondAccount().getTitle());
    }
}
