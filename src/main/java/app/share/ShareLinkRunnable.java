/*
 * Builds a plain-text ACTION_SEND intent holding the product's title and the link, then starts it
 * through the system chooser, titled with the app's share string.
 */
package app.share;

import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;

import app.model.ProductInfo;
import app.res.AppStringIds;

/** Opens the share chooser with the product's title and its generated link. */
public final class ShareLinkRunnable implements Runnable {
    public final String link;
    public final ProductInfo item;
    public final Context context;

    public ShareLinkRunnable(String link, ProductInfo item, Context context) {
        this.link = link;
        this.item = item;
        this.context = context;
    }

    @Override
    public void run() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The title and the link are separated by a newline, e.g. a title "Mug" and a link L give
        // "Mug", a line break, then L.
        shareIntent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + link);
        context.startActivity(Intent.createChooser(shareIntent,
                BelritoApplication.instance.getResources().getString(AppStringIds.preview_button_title_tap_to_share)));
    }
}
