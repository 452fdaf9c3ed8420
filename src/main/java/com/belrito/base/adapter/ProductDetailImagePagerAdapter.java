package com.belrito.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.belrito.R;
import com.belrito.base.model.Media;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.MediaClickListener;
import app.listeners.PlayerViewClickListener;
import app.listeners.ProductImageClickListener;
import app.listeners.ProductPhotoClickListener;
import app.model.ProductInfo;
import app.ui.MuteToggleListener;

/**
 * The pages of the product screen's media pager: one image per media item of the product; a tap on
 * a picture opens the gallery, on another video plays it. A video of the shop's own plays in its page, with its own
 * player: the play button starts it, the mute button toggles the sound, a tap on the picture goes full screen.
 */
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    public final Activity context;
    public final ProductInfo product;
    public final List<Media> mediaList = new ArrayList<>();
    /** Whether the images fill their page (cropped) rather than fit inside it. */
    public final boolean crop;

    public ProductDetailImagePagerAdapter(Activity context, ProductInfo product, boolean crop) {
        this.context = context;
        this.product = product;
        this.crop = crop;
        if (product.getMedia() != null) {
            mediaList.addAll(product.getMedia());
        }
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if ("VIDEO".equals(mediaList.get(position).getMediaType())) {
            ViewGroup page = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.product_video_page, container, false);
            PlayerView playerView = page.findViewById(R.id.product_video_player);
            ImageView muteButton = page.findViewById(R.id.product_video_mute);
            com.google.android.exoplayer2.w_2 player = new com.google.android.exoplayer2.w_2();
            page.findViewById(R.id.product_video_play).setOnClickListener(new MediaClickListener(this, mediaList.get(position), player));
            playerView.setOnClickListener(new PlayerViewClickListener(playerView, mediaList.get(position), player));
            muteButton.setOnClickListener(new MuteToggleListener(player, page, muteButton));
            page.findViewById(R.id.product_video_back).setOnClickListener(new app.handlers.MultiClickListener(player, 8));
            container.addView(page);
            return page;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(mediaList.get(position).getUrl()).into(imageView);
        String type = mediaList.get(position).getMediaType();
        imageView.setOnClickListener("IMAGE".equals(type) ? new ProductPhotoClickListener(this, position)
                : new ProductImageClickListener(this, position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
