/*
 * One class with no instance state serves several unrelated callbacks, exposed as four static
 * instances. define passes four customer field names to StringFieldWriter and then adds phone. e
 * rebuilds a TrackOverrides from a Bundle by keying each stored override by its group. onDone does
 * nothing.
 */
package app.click;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import app.common.CallbackResults;
import app.media.TrackOverrides;
import app.task.StringFieldWriter;
import app.ui.BoolCallback;
import app.util.BundleLists;

import com.google.common.collect.j0_2;
import com.google.common.collect.r_2;
import com.google.common.collect.s_2;
import com.google.crypto.tink.internal.n_2;

import java.util.ArrayList;
import java.util.List;

public final class ShopConfigProvider implements ActivityResultCallback, com.google.android.exoplayer2.f_2.a_2, n_2.a_2,
        BoolCallback, ca.o_2.CustomerQueryDefinition {
    public static final ShopConfigProvider INSTANCE = new ShopConfigProvider();
    public static final ShopConfigProvider KEYS_INSTANCE = new ShopConfigProvider();
    public static final ShopConfigProvider PARSER_INSTANCE = new ShopConfigProvider();
    public static final ShopConfigProvider LIST_INSTANCE = new ShopConfigProvider();

    @Override
    public void define(ca.o_2.CustomerQuery query) {
        StringFieldWriter.writeFourFields(query, "firstName", "lastName", "email", "id");
        query.b("phone");
    }

    @Override
    public com.google.android.exoplayer2.f_2 e(Bundle bundle) {
        TrackOverrides defaults = TrackOverrides.DEFAULT;
        com.google.android.exoplayer2.f_2.a_2 creator = TrackOverrides.TrackOverride.CREATOR;
        // Integer.toString(0, 36) is "0", so the overrides list is read from the key "0".
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        com.google.common.collect.a_2 collectionDefault = r_2.h;
        List list = BundleLists.fromBundleList(creator, parcelableArrayList, j0_2.k);
        // Maps each override's group to the override itself
        s_2.a_2 builder = new s_2.a_2<>(4);
        // Overrides are added in list order, each keyed by its own group, and the built map
        // becomes the new TrackOverrides.
        for (int index = 0; index < list.size(); index++) {
            TrackOverrides.TrackOverride override = (TrackOverrides.TrackOverride) list.get(index);
            builder.d(override.group, override);
        }
        return new TrackOverrides(builder.b());
    }

    @Override
    public void onDone(boolean success) {
    }

    @Override
    public void onActivityResult(Object value) {
        CallbackResults.Result result = (CallbackResults.Result) value;
    }
}
