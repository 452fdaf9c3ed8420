/*
 * On click of a product media page, opens ExternalVideoActivity with the media URL when the media
 * at this position is an external video. Otherwise it posts a MediaPlayEvent for that media,
 * starting at position 0, on the default EventBus.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ExternalVideoActivity;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.model.Media;

import app.events.MediaPlayEvent;

public final class ProductImageClickListener implements View.OnClickListener {

    public final ProductDetailImagePagerAdapter adapter;

    /**
     * Index into the adapter's product media list. It is read at click time, so it must still be
     * in range then, or get throws IndexOutOfBoundsException.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        ProductDetailImagePagerAdapter productDetailImagePagerAdapter = this.adapter;
        int position = this.position;
        // A null media type takes the event branch, the same as any type other than
        // EXTERNAL_VIDEO.
        if (((Media) productDetailImagePagerAdapter.product.getMedia().get(position)).getMediaType() == null || !((Media) productDetailImagePagerAdapter.product.getMedia().get(position)).getMediaType().equals("EXTERNAL_VIDEO")) {
            MediaPlayEvent mediaPlayEvent = new MediaPlayEvent();
            mediaPlayEvent.media = (Media) productDetailImagePagerAdapter.product.getMedia().get(position);
            // Position 0 requests playback from the start, while PlayerViewClickListener sends a
            // position read from the player.
            mediaPlayEvent.position = 0L;
            org.greenrobot.eventbus.EventBus.getDefault().post(mediaPlayEvent);
            return;
        }
        Intent intent = new Intent(productDetailImagePagerAdapter.context, ExternalVideoActivity.class);
        intent.putExtra("url", ((Media) productDetailImagePagerAdapter.product.getMedia().get(position)).getUrl());
        productDetailImagePagerAdapter.context.startActivity(intent);
    }

    public ProductImageClickListener(ProductDetailImagePagerAdapter productDetailImagePagerAdapter, int position) {
        this.adapter = productDetailImagePagerAdapter;
        this.position = position;
    }
}
