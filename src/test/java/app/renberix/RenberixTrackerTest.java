/*
 * Checks the Renberix tracker against a local endpoint and one of its payload builders. The first
 * test serves /api/track on LocalServer and sends one collection view with integrations off and
 * one with renberix on. It expects only the second view to arrive, as a data= query holding
 * URL-encoded Base64 JSON. The second test stores a collection in Realm and checks the properties
 * built from its gid.
 */
package app.renberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.belrito.BelritoApplication;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.AnalyticsConfig;
import io.realm.Realm;
import model.CollectionInfo;

/** A collection view reaches the track-event service only while the Renberix integration is on. */
@RunWith(RobolectricTestRunner.class)
public class RenberixTrackerTest {

    @Test
    public void collectionViewIsSentEncodedWhenRenberixIsOn() throws Exception {
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The test relies on redirectHttps to bring the tracker's request to this local handler.
        LocalServer server = LocalServer.start().redirectHttps();
        server.server().createContext("/api/track", ex -> {
            received.add(ex.getRequestURI().getRawQuery());
            // The handler records the raw query, then answers 200 with no body (length -1) and
            // closes, so the sender's request completes.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        try {
            // With integrations null, the call for id 7 must send nothing. With a renberix entry
            // present, even an empty map, the call for id 8 is sent.
            AnalyticsConfig.setIntegrations(null);
            RenberixTracker.trackCollectionViewed("7", "Shoes");
            AnalyticsConfig.setIntegrations(Map.of("renberix", Map.of()));
            RenberixTracker.trackCollectionViewed("8", "Shoes");

            String query = received.poll(20, TimeUnit.SECONDS);
            assertTrue(query != null && query.startsWith("data="));
            // The decoding undoes the encoding step by step: strip "data=", URL-decode,
            // Base64-decode, then read the bytes as UTF-8 JSON.
            JSONObject event = new JSONObject(new String(Base64.decode(
                    URLDecoder.decode(query.substring(5), "UTF-8"), Base64.DEFAULT), StandardCharsets.UTF_8));
            assertEquals("Collection Viewed On Mobile", event.getString("event"));
            assertEquals("8", event.getJSONObject("properties").getString("collection_id"));
            // The customer $id is "Android:" followed by the device id held in deviceIdStore.
            assertEquals("Android:" + BelritoApplication.instance.deviceIdStore.deviceId,
                    event.getJSONObject("customer_properties").getString("$id"));
            // A further second of silence shows that the id-7 event was not just delivered late.
            assertEquals(null, received.poll(1, TimeUnit.SECONDS));
        } finally {
            // The context and integrations are reset even when an assert fails, so later tests in
            // the same run start clean.
            server.server().removeContext("/api/track");
            AnalyticsConfig.setIntegrations(null);
        }
    }

    @Test
    public void viewedCollectionWithoutImageKeepsItsTitle() throws Exception {
        CollectionInfo collection = new CollectionInfo();
        collection.setId("gid://shopify/Collection/4242");
        collection.setTitle("Shoes");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        CollectionInfo stored = realm.copyToRealmOrUpdate(collection);
        realm.commitTransaction();
        try {
            JSONObject properties = RenberixTracker.toJson(new ViewedItemProperties("gid://shopify/Collection/4242", "CATEGORY"));
            assertEquals("4242", properties.getString("collection_id"));
            assertEquals("Shoes", properties.getString("collection_title"));
            assertFalse(properties.has("image_url"));
        } finally {
            // The stored collection is deleted afterwards, so it does not leak into other tests
            // that share the default Realm.
            realm.beginTransaction();
            stored.deleteFromRealm();
            realm.commitTransaction();
        }
    }
}
