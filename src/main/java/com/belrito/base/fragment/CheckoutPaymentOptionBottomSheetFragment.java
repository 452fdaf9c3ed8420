package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.view.BelritoButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The basket's payment options (AppSettings.paymentMethods), shown when the shop has some: a
 * card payment goes through the app's own checkout steps, any other method through the web
 * checkout, where the shop offers it.
 */
public class CheckoutPaymentOptionBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String CREDIT_CARD = "CREDIT_CARD";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_payment_option, container, false);
        LinearLayout options = view.findViewById(R.id.paymentOptionsLy);
        for (String method : OrderReviewPrefs.findSettings(Realm.getDefaultInstance()).paymentMethods()) {
            BelritoButton button = new BelritoButton(requireContext());
            button.setText(method.replace('_', ' '));
            AppNavigationUtils.setButtonBackground(button, AppNavigationUtils.getThemeColor());
            button.setTextColor(AppNavigationUtils.getThemeTextColor());
            button.setOnClickListener(v -> choose(!CREDIT_CARD.equals(method)));
            options.addView(button);
        }
        return view;
    }

    /** Closes the sheet and starts the basket's checkout, the web one or the app's own. */
    public void choose(boolean webCheckout) {
        dismiss();
        ((CommonBasketActivity) requireActivity()).startCheckout(webCheckout);
    }
}
