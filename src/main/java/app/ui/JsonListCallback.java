/*
 * Turns a JSON result into properties merged into targetList before passing the list on to the
 * wrapped callback. On success, args[0] must be a JSONObject; it is parsed against sourceList by
 * FeatureSwitch.parseItemProperties and merged in by mergeItemProperties. Both branches report
 * true with targetList, so on failure the callback still gets the list, just unmerged.
 */
package app.ui;

import app.checkout.ResultCallback;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JsonListCallback implements ResultCallback {
    public final ArrayList sourceList;
    public final List targetList;
    public final ResultCallback callback;

    public JsonListCallback(ArrayList sourceList, List targetList, ResultCallback callback) {
        this.sourceList = sourceList;
        this.targetList = targetList;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {

            ArrayList<app.data.OrderItemProperty> properties = FeatureSwitch.parseItemProperties((JSONObject) args[0], sourceList);
            FeatureSwitch.mergeItemProperties(targetList, properties);
            callback.onResult(true, targetList);
        } else {
            callback.onResult(true, targetList);
        }
    }
}
