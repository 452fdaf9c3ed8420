/*
 * Applies the fetched initial configuration. On success it stores the store config on the
 * application. When social media data is present, it builds a SocialMediaSettings from up to two
 * accounts and sends them on, either through a translation request or through a posted
 * CallbackRunnable, with a ReturnToMainCallback to resume startup. Without social media data,
 * startup continues at once, and a failed fetch goes to the startup error handler.
 */
package app.checkout;

import android.os.Handler;

import app.data.OrderItemProperty;
import app.model.AnalyticsConfig;
import app.model.SocialMediaSettings;
import app.ui.CallbackRunnable;
import app.ui.FeatureSwitch;
import app.ui.MainThreadCallback2;
import app.ui.ProductMapper;
import app.ui.ProductUpdateCallback;

import com.belrito.BelritoApplication;

import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.SocialMediaDto;

import java.util.ArrayList;
import java.util.Objects;

public final class InitialDataApplier implements Runnable {

    public final AppInitializer.InitialDataCallback owner;
    public final boolean success;
    public final InitialDataConfigDto config;

    public InitialDataApplier(AppInitializer.InitialDataCallback initialDataCallback, boolean success, InitialDataConfigDto initialDataConfigDto) {
        this.owner = initialDataCallback;
        this.success = success;
        this.config = initialDataConfigDto;
    }

    @Override
    public final void run() {
        AppInitializer.InitialDataCallback initialDataCallback = this.owner;
        boolean success = this.success;
        InitialDataConfigDto initialDataConfigDto = this.config;
        // Fails with NullPointerException before any state changes if no owner was given.
        Objects.requireNonNull(initialDataCallback);
        if (success) {
            // Replaces the shared store config that other code reads from the application
            // instance, for example when mapping line items.
            BelritoApplication.instance.storeConfig = initialDataConfigDto.getStoreConfig();
            if (initialDataConfigDto.getSocialMedia() != null) {
                SocialMediaDto socialMedia = initialDataConfigDto.getSocialMedia();
                SocialMediaSettings settings = new SocialMediaSettings();
                settings.setId(1);
                // An account is mapped only if it exists, has a type, and that type is not
                // APPLE_BUSINESS; the first and second accounts get slot numbers 1 and 2.
                if (!(socialMedia.getFirstAccount() == null || socialMedia.getFirstAccount().getType() == null || socialMedia.getFirstAccount().getType().equals("APPLE_BUSINESS"))) {
                    settings.setFirstAccount(ProductMapper.toSocialAccount(socialMedia.getFirstAccount(), 1));
                }
                if (!(socialMedia.getSecondAccount() == null || socialMedia.getSecondAccount().getType() == null || socialMedia.getSecondAccount().getType().toString().equals("APPLE_BUSINESS"))) {
                    settings.setSecondAccount(ProductMapper.toSocialAccount(socialMedia.getSecondAccount(), 2));
                }
                io.realm.Realm.getDefaultInstance();
                ReturnToMainCallback returnToMainCallback = new ReturnToMainCallback(initialDataCallback);
                try {
                    // With translation on, the settings are sent to one translation backend, and
                    // the reply goes through ProductUpdateCallback to MainThreadCallback2.
                    if (FeatureSwitch.isTranslationEnabled()) {
                        MainThreadCallback2 mainThreadCallback = new MainThreadCallback2(returnToMainCallback, settings);
                        // If both backends are enabled, this first one wins, because the custom
                        // check sits in the else branch.
                        if (AnalyticsConfig.isLangShopEnabled()) {
                            ArrayList<OrderItemProperty> translations = FeatureSwitch.collectTranslations(settings);
                            FeatureSwitch.requestTranslation("https://api.langshop.app/translate", translations, new ProductUpdateCallback(translations, settings, mainThreadCallback));
                        } else if (AnalyticsConfig.isCustomTranslationEnabled()) {
                            ArrayList<OrderItemProperty> customTranslations = FeatureSwitch.collectTranslations(settings);
                            FeatureSwitch.requestCustomTranslation(FeatureSwitch.customTranslationUrl(), customTranslations, new ProductUpdateCallback(customTranslations, settings, mainThreadCallback));
                        } else {
                            // When no backend is enabled, MainThreadCallback2 is told of failure
                            // directly, so the settings still move on without a request.
                            mainThreadCallback.onResult(false);
                        }
                    } else {
                        // new Handler() binds to the current thread's Looper, so this branch needs
                        // to run on a thread that has one.
                        new Handler().post(new CallbackRunnable(settings, returnToMainCallback));
                    }
                } catch (Exception e) {
                    // Any exception while dispatching still resumes startup through the same
                    // callback.
                    returnToMainCallback.onResult(false, new Object[0]);
                    e.printStackTrace();
                }
            } else {
                // Without social media data, no settings are built and startup continues directly.
                AppInitializer.continueStartup(initialDataCallback.outer);
            }
        } else {
            // A failed fetch is reported with a new Exception that has no message, plus code 0.
            AppInitializer.handleStartupError(initialDataCallback.outer, new Exception(), 0);
        }
    }
}
