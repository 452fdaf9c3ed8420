package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/** The button that opens the chat. */
public class ShopneyChatButton extends AppCompatImageView {

    public ShopneyChatButton(Context context) {
        super(context);
        setImageDrawableByType(context, this);
    }

    public ShopneyChatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawableByType(context, this);
    }

    /** Gives an image view that opens the chat the chat icon. */
    public static void setImageDrawableByType(Context context, ImageView imageView) {
        imageView.setImageResource(android.R.drawable.sym_action_chat);
    }
}
