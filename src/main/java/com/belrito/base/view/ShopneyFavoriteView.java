package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The favorite heart, a Lottie animation: its first frame is "not favorite", its last frame
 * "favorite".
 */
public class ShopneyFavoriteView extends LottieAnimationView {

    public boolean favorite;

    public ShopneyFavoriteView(Context context) {
        super(context);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Becoming a favorite plays the animation; leaving it goes back to the first frame. */
    public void setFavorite(boolean favorite) {
        if (favorite) {
            if (!this.favorite) {
                playAnimation();
            }
        } else {
            cancelAnimation();
            setProgress(0f);
        }
        this.favorite = favorite;
    }
}
