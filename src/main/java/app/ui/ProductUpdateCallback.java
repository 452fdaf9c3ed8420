/*
 * Reads properties from the JSONObject in values[0] for lineItems and applies them through
 * PropertyMapper.applyProperties. It then forwards the settings with true. On failure the settings
 * are forwarded exactly as given, still with true. The downstream callback always receives the
 * settings object passed to the constructor.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.checkout.ResultCallback;

public class ProductUpdateCallback implements ResultCallback {
    public final ArrayList lineItems;
    public final app.model.SocialMediaSettings settings;
    public final ResultCallback callback;

    public ProductUpdateCallback(ArrayList lineItems, app.model.SocialMediaSettings settings, ResultCallback callback) {
        this.lineItems = lineItems;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        if (success) {
            // On success, values[0] must be a JSONObject. The properties are applied to the same
            // settings object, which is then passed on.
            ArrayList<app.data.OrderItemProperty> properties = PropertyMapper.readProperties((JSONObject) values[0], lineItems);
            PropertyMapper.applyProperties(settings, properties);
            callback.onResult(true, settings);
        } else {
            callback.onResult(true, settings);
        }
    }
}
