package com.belrito;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import analytics.session.ActivityTracker;
import analytics.session.DeviceIdStore;
import analytics.session.Session;
import app.model.ProductInfo;
import app.ui.OrderReviewPrefs;
import ca.GraphClient;
import io.realm.Realm;
import io.swagger.client.ApiClient;
import model.ChatThread;

import java.util.ArrayList;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BelritoApplication extends Application {

    public static BelritoApplication instance;

    public SharedPreferences sharedPreferences;
    /** The same settings file under the name most screens read it by. */
    public SharedPreferences preferences;
    public boolean loggedIn;
    public DeviceIdStore deviceIdStore;
    public Session session;
    private GraphClient graphClient;
    public ca.o_2.l1_2 checkout;
    /** The store settings of the last config load. */
    public io.swagger.client.model.StoreConfigDto storeConfig;
    /** The names of the review sort orders (the startup sync loads them). */
    public ArrayList<String> reviewSortOptions;
    /** The basket: quantity per variant id (the key of its stored CartLine), in the order added. */
    public LinkedHashMap<String, Integer> basketQuantities = new LinkedHashMap<>();
    /** The app's backend client; accessToken is the chat's token from /authenticate. */
    public final ApiClient apiClient = new ApiClient();
    public String accessToken;
    /** The visitor's chats as last loaded from the backend. */
    public ArrayList<ChatThread> chats = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        sharedPreferences = getSharedPreferences("belrito", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        deviceIdStore = new DeviceIdStore(sharedPreferences);
        session = new Session();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        try {
            JSONObject stored = new JSONObject(sharedPreferences.getString("basketQuantities", "{}"));
            for (java.util.Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                String key = keys.next();
                basketQuantities.put(key, stored.getInt(key));
            }
        } catch (JSONException e) {
            basketQuantities.clear();
        }
    }

    public LinkedHashMap<String, Integer> getBasketQuantities() {
        return basketQuantities;
    }

    /** Sets the quantity of a basket line (a quantity below 1 removes it) and stores the basket. */
    public void setBasketQuantity(String variantId, int quantity) {
        if (quantity < 1) {
            basketQuantities.remove(variantId);
        } else {
            basketQuantities.put(variantId, quantity);
        }
        sharedPreferences.edit().putString("basketQuantities", new JSONObject(basketQuantities).toString()).apply();
    }

    public List<ProductInfo> getRecentlyViewedProducts() {
        return OrderReviewPrefs.getRecentlyViewed(Realm.getDefaultInstance());
    }

    public void setCheckout(ca.o_2.l1_2 checkout) {
        this.checkout = checkout;
    }

    /** The storefront client; the shop's domain and token are read from the settings at each call. */
    public synchronized GraphClient client() {
        if (graphClient == null) {
            graphClient = new GraphClient(
                    () -> OrderReviewPrefs.shopFor(Realm.getDefaultInstance()).getDomain(),
                    () -> OrderReviewPrefs.shopFor(Realm.getDefaultInstance()).getStorefrontToken());
        }
        return graphClient;
    }

    public ArrayList<ChatThread> getChatThreads() {
        return chats;
    }
}
