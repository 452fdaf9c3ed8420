package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;

/** A collection that a tab's link named by its handle has come: its product list opens. */
public final class CollectionSyncCallback {
    public final DetailTabDescriptionActivity activity;
    public final String handle;

    public CollectionSyncCallback(DetailTabDescriptionActivity activity, String handle) {
        this.activity = activity;
        this.handle = handle;
    }

    /** The collection's node (id, title), or null when the shop has none under the handle. */
    public void onCollection(fa.a_2 collection) {
        activity.getProgressView().setVisibility(View.GONE);
        if (collection != null) {
            Intent intent = new Intent(activity, CommonCategoryActivity.class);
            intent.putExtra("categoryId", String.valueOf(collection.e("id")));
            intent.putExtra("menuName", (String) collection.e("title"));
            intent.putExtra("from", "CATEGORY");
            activity.startActivity(intent);
        }
    }
}
