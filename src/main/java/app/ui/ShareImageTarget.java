/*
 * Glide target that starts a share once a product bitmap has loaded. It builds a plain-text
 * ACTION_SEND intent whose text is the product title, a newline and the link. The intent is shown
 * through a chooser titled with the app's share string.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.model.ProductInfo;
import app.res.AppStringIds;
import com.belrito.BelritoApplication;

public class ShareImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final ProductInfo item;
    public final String link;
    public final Context context;

    public ShareImageTarget(ProductInfo item, String link, Context context) {
        this.item = item;
        this.link = link;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        bitmap.getHeight();
        bitmap.getWidth();
        double height = bitmap.getHeight();
        // The height keeps the aspect ratio at a width of 512. For example, a 1024×768 bitmap
        // gives 512.0 / 1024 × 768 = 384, so the size is 512×384.
        Bitmap.createScaledBitmap(bitmap, 512, (int) (512.0 / bitmap.getWidth() * height), true);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + link);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(
                Intent.createChooser(
                        shareIntent,
                        BelritoApplication.instance
                                .getResources()
                                .getString(AppStringIds.preview_button_title_tap_to_share)));
    }

    /**
     * No reference to the bitmap is kept, so nothing needs releasing when the load is cleared.
     */
    @Override
    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
    }
}
