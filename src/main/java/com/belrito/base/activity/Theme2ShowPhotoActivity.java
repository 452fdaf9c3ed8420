package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;

import com.belrito.R;
import com.belrito.base.model.Media;
import com.belrito.base.view.ZoomImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.ProductInfo;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * A photo on the whole screen, pinch to zoom: one photo (extra "photoUrl", e.g. from chat) or the
 * product's pictures (extras "productId", "position"), swiped through while not zoomed. A tap
 * closes it; the product's last page goes back as "lastPosition".
 */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public ZoomImageView photoView;
    public String from;
    public final ArrayList<String> photos = new ArrayList<>();
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        photoView = findViewById(R.id.show_photo_image);
        findViewById(R.id.show_photo_close).setOnClickListener(v -> onBackPressed());
        from = getIntent().getStringExtra("from");
        String photoUrl = getIntent().getStringExtra("photoUrl");
        if (!TextUtils.isEmpty(photoUrl)) {
            photos.add(photoUrl);
        } else {
            ProductInfo product = OrderReviewPrefs.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
            if (product != null && product.getMedia() != null) {
                for (Media media : product.getMedia()) {
                    photos.add(media.getUrl());
                }
            }
            position = getIntent().getIntExtra("position", 0);
        }
        photoView.gestureDetector = new GestureDetector(this, new PhotoGestureListener(this));
        showPhoto(position);
    }

    /** Shows the photo at index, when there is one. */
    public void showPhoto(int index) {
        if (index < 0 || index >= photos.size()) {
            return;
        }
        position = index;
        photoView.setZoom(1f);
        Glide.with(this).load(photos.get(index)).into(photoView);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("lastPosition", position));
        super.onBackPressed();
    }
}
