package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.ui.FeatureSwitch;
import common.PageTranslatedCallback;
import app.ui.ProductMapper;
import app.ui.TranslationHelper;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.PageInfo;


import tasks.PageDispatchTask;

// Converts the "page" field of a query result and passes it on through a PageResultCallback,
// translated first when the feature switch is on; reports failure when there is no page.
public final class PageLoadHandler implements Function1 {
    public final ResultCallback callback;

    /**
     * Every path ends in exactly one report. A missing page reaches the ResultCallback directly.
     * A page that was found goes through the PageResultCallback.
     */
    @Override
    public final Object invoke(Object obj) {
        ResultCallback callback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            ca.b_2.b_3 success = (ca.b_2.b_3) response;
            fa.a_2 store = success.a.b;
            // Both the response data and its "page" field must be present, or failure is reported
            // without converting anything.
            if (store != null && ((ca.o_2.ea_2) store).e("page") != null) {
                PageInfo pageInfo = ProductMapper.toPageInfo((ca.o_2.m8_2) ((ca.o_2.ea_2) success.a.b).e("page"), false);
                PageResultCallback handler = new PageResultCallback(callback);
                try {
                    if (FeatureSwitch.isEnabled()) {
                        TranslationHelper.translatePage(pageInfo, new PageTranslatedCallback(handler, pageInfo));
                    } else {
                        // When translation is off, delivery still happens on the main thread,
                        // through a posted task.
                        new Handler(Looper.getMainLooper()).post(new PageDispatchTask(pageInfo, handler, 4));
                    }
                } catch (Exception e) {
                    // An exception while starting translation or posting is reported as failure
                    // through the same handler.
                    handler.onComplete(false);
                }
            } else {
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    public PageLoadHandler(ResultCallback callback) {
        this.callback = callback;
    }
}
