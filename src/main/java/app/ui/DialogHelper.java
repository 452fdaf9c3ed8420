/*
 * Builds and shows the app's modal dialogs: a numeric quantity prompt and an e-mail prompt on a
 * shared basket-amount layout, a rating dialog, an instant-cart prompt, and icon alerts for info,
 * errors, warnings, confirmations, questions, success, order success, lost connection and
 * discounts. Each alert method creates a new alert builder, stores it in the public alertBuilder
 * field and shows it. Only then does it set fonts, button texts, colours and click listeners.
 * Listeners built with this helper, such as DismissRunClickListener, read alertBuilder when
 * clicked, so they act on the alert created last. Button colours come from stored app settings,
 * with fixed fallbacks.
 */
package app.ui;

import app.handlers.ImageLoaderHelper;
import app.handlers.UiHelper;
import app.handlers.ChoiceClickListener;
import app.handlers.ResourceTextHelper;
import chat.listeners.BasketClickListener;
import chat.listeners.LinkClickListener;
import app.model.AppSettings;
import app.model.FontType;
import app.res.AppDrawableIds;
import app.res.ResourceIds;
import app.res.AppStringIds;
import app.res.StyleIds;
import app.res.LayoutIds;
import app.res.ColorIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.RatingDialog;

public class DialogHelper {

    /**
     * Used for every dialog, font and resource lookup here. showQuantityDialog casts it to
     * Activity, and showInstantCartDialog starts an activity from it. showInstantCartDialog,
     * showWarningAlert, showConfirmAlert and showNoInternetAlert return without showing anything
     * when it is null.
     */
    public Context context;
    /**
     * Holds the alert most recently built by one of the alert methods. Each of them overwrites it,
     * and it stays null until the first one runs. Listeners given this helper reach the open
     * alert's dialog through it.
     */
    public BelritoAlertDialogBuilder alertBuilder;

    /**
     * Only stores the context; alertBuilder is left null until an alert method runs.
     */
    public DialogHelper(Context context) {
        this.context = context;
    }

    /** 
     * Applies the primary button styling to the given TextView.
     * 
     */
    public static void applyPrimaryStyle(Context context, TextView button) {
        // Settings are read from the default Realm on every call. When none are stored, the fixed
        // fallbacks below are used, so with no settings the button gets text #FFFFFF on #F74962.
        AppSettings settings = OrderReviewPrefs.getAppSettings(io.realm.Realm.getDefaultInstance());

        String backgroundColor = settings != null ? settings.getPrimaryButtonColor() : "#F74962";
        String textColor = settings != null ? settings.getPrimaryButtonTextColor() : "#FFFFFF";

        // A stored colour string that Color.parseColor cannot read throws IllegalArgumentException
        // here, before the background is touched.
        button.setTextColor(Color.parseColor(textColor));

        // The rounded background shape is tinted with the chosen colour and then set, so the
        // button keeps its rounded outline in the configured colour.
        Drawable background = context.getResources().getDrawable(AppDrawableIds.rounded_bg);
        AppNavigationUtils.setDrawableColor(background, Color.parseColor(backgroundColor));
        button.setBackgroundDrawable(background);
    }

    /**
     * Applies the secondary button styling to the given TextView.
     * 
     */
    public static void applySecondaryStyle(Context context, TextView button) {
        // Same steps as applyPrimaryStyle with the secondary colours, falling back to text #FFFFFF
        // on #29D093. Dialogs here mostly give the confirming button this style and the cancel
        // button the primary one.
        AppSettings settings = OrderReviewPrefs.getAppSettings(io.realm.Realm.getDefaultInstance());

        String backgroundColor = settings != null ? settings.getSecondaryButtonColor() : "#29D093";
        String textColor = settings != null ? settings.getSecondaryButtonTextColor() : "#FFFFFF";

        button.setTextColor(Color.parseColor(textColor));

        Drawable background = context.getResources().getDrawable(AppDrawableIds.rounded_bg);
        AppNavigationUtils.setDrawableColor(background, Color.parseColor(backgroundColor));
        button.setBackgroundDrawable(background);
    }

    /**
     * Applies custom fonts to a BelritoAlertDialogBuilder.
     * 
     */
    public static void applyFonts(BelritoAlertDialogBuilder builder, Context context) {
        // Fonts are applied only when shop config, app settings and a font name are all stored;
        // otherwise the builder keeps the fonts it already has.
        if (OrderReviewPrefs.getShopConfig(io.realm.Realm.getDefaultInstance()) == null 
                || OrderReviewPrefs.getAppSettings(io.realm.Realm.getDefaultInstance()) == null 
                || OrderReviewPrefs.getAppSettings(io.realm.Realm.getDefaultInstance()).getFontName() == null) {
            return;
        }

        // The title and the three buttons get the MEDIUM font and the message gets DEFAULT. If any
        // step throws, the remaining steps are skipped and the exception is swallowed, so the
        // calling dialog method carries on.
        try {
            builder.titleTv.applyFont(context, AppNavigationUtils.getFont(context, FontType.MEDIUM.toString()));
            builder.messageTv.applyFont(context, AppNavigationUtils.getFont(context, FontType.DEFAULT.toString()));
            builder.getConfirmButton().applyFont(context, AppNavigationUtils.getFont(context, FontType.MEDIUM.toString()));
            builder.getCancelButton().applyFont(context, AppNavigationUtils.getFont(context, FontType.MEDIUM.toString()));
            builder.getNeutralButton().applyFont(context, AppNavigationUtils.getFont(context, FontType.MEDIUM.toString()));
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a rating dialog.
     * 
     */
    public void showRatingDialog() {
        RatingDialog.Builder builder = new RatingDialog.Builder(context);

        // The threshold, button colour and star colour reach RatingDialog through the builder;
        // both colours use the theme colour.
        builder.threshold = 3;
        builder.buttonColor = AppNavigationUtils.getThemeColor();
        builder.starColor = AppNavigationUtils.getThemeColor();
        // The listener overrides nothing, so whatever RatingListener provides by default applies.
        builder.listener = new RatingDialog.Builder.RatingListener() {
        };

        RatingDialog dialog = new RatingDialog(context, builder);

        dialog.show();
    }

    /**
     * Shows a basket amount dialog to input quantity.
     * 
     */
    public void showQuantityDialog(IntCallback onResult) {
        // Dialog themed with DialogTheme over the basket-amount layout, the same layout
        // showNotifyMeDialog fills with its icon and e-mail input.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, StyleIds.DialogTheme));
        dialogBuilder.setView(LayoutIds.layout_basket_amount_dialog);

        final AlertDialog dialog = dialogBuilder.create();
        // The theme also serves as the window animation style; it is set only when the window and
        // its attributes exist.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.DialogTheme;
        }
        // Back presses and outside taps do not close this dialog, leaving that to the two button
        // listeners.
        dialog.setCancelable(false);
        // A transparent window background lets only the layout's own shapes show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Views are looked up only after show(), because AlertDialog inflates a layout given to
        // setView when it is first shown; before that, findViewById would return null.
        dialog.show();

        View alpha = dialog.findViewById(ResourceIds.alpha);
        ImageView basketIcon = (ImageView) dialog.findViewById(ResourceIds.dialogIv);
        BelritoEditText editText = (BelritoEditText) dialog.findViewById(ResourceIds.dialogEt);
        BelritoTextView cancelButton = (BelritoTextView) dialog.findViewById(ResourceIds.dialogCancelBtn);
        BelritoTextView applyButton = (BelritoTextView) dialog.findViewById(ResourceIds.dialogApplyBtn);

        // The layout's alpha view and icon are hidden, leaving only the number field and the two
        // buttons.
        alpha.setVisibility(View.GONE);
        basketIcon.setVisibility(View.GONE);

        editText.applyFont(context, AppNavigationUtils.getFont(context, FontType.DEFAULT.toString()));
        androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, context, applyButton, context);
        cancelButton.applyFont(context, AppNavigationUtils.getFont(context, FontType.MEDIUM.toString()));

        // A number-only keyboard and a single line limit the entry to digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine(true);
        editText.setTextColor(context.getResources().getColor(ColorIds.text_gray));
        editText.setHintTextColor(context.getResources().getColor(ColorIds.text_lgray));
        editText.requestFocus();

        // Requires context to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        AppNavigationUtils.showKeyboard((Activity) context);
        // Hint and button labels come from the application instance's resources rather than from
        // context.
        editText.setHint(BelritoApplication.instance.getResources().getString(AppStringIds.basket_enter_quantity));
        ResourceTextHelper.setText(BelritoApplication.instance.getResources(), AppStringIds.button_title_apply, applyButton);
        ResourceTextHelper.setText(BelritoApplication.instance.getResources(), AppStringIds.button_title_cancel, cancelButton);

        applySecondaryStyle(context, applyButton);
        applyPrimaryStyle(context, cancelButton);

        // Both listeners get the dialog object itself, not alertBuilder, because this dialog is
        // built with AlertDialog.Builder and never stored in that field. Only the confirm listener
        // also gets onResult.
        applyButton.setOnClickListener(new QuantityConfirmListener(this, editText, dialog, onResult));
        cancelButton.setOnClickListener(new QuantityCancelListener(this, editText, dialog));
    }

    /**
     * Notify me for a sold-out variant (line) of the product: the basket amount dialog with its
     * icon asks for the e-mail, the stored one filled in; EmailConfirmListener sends it.
     */
    public void showNotifyMeDialog(app.model.CartLine line, app.model.ProductInfo product) {
        // Unlike showQuantityDialog, this dialog stays cancelable, keeps the default window
        // animations and hides neither the icon nor the alpha view.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, StyleIds.DialogTheme))
                .setView(LayoutIds.layout_basket_amount_dialog).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        BelritoEditText editText = (BelritoEditText) dialog.findViewById(ResourceIds.dialogEt);
        BelritoTextView applyButton = (BelritoTextView) dialog.findViewById(ResourceIds.dialogApplyBtn);
        BelritoTextView cancelButton = (BelritoTextView) dialog.findViewById(ResourceIds.dialogCancelBtn);
        ((ImageView) dialog.findViewById(ResourceIds.dialogIv)).setImageResource(AppDrawableIds.info_icon);
        // The stored e-mail preference pre-fills the field; with none stored the field is empty
        // and only the hint shows.
        String email = BelritoApplication.instance.preferences.getString("email", "");
        // Plain text input with the e-mail address variation, so the keyboard offers an e-mail
        // layout.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setHint(context.getString(com.belrito.R.string.product_detail_notify_me_hint));
        editText.setText(email);
        // TextColorResetWatcher sets the text back to text_gray on every change, so any other
        // colour given to the field lasts only until the next edit.
        editText.addTextChangedListener(new TextColorResetWatcher(this, editText));
        ResourceTextHelper.setText(BelritoApplication.instance.getResources(), AppStringIds.button_title_apply, applyButton);
        ResourceTextHelper.setText(BelritoApplication.instance.getResources(), AppStringIds.button_title_cancel, cancelButton);
        applySecondaryStyle(context, applyButton);
        applyPrimaryStyle(context, cancelButton);
        // EmailConfirmListener gets the e-mail stored when the dialog opened alongside the field,
        // plus the line, the product and this dialog.
        applyButton.setOnClickListener(new EmailConfirmListener(this, editText, email, line, product, dialog));
        // Cancel reuses QuantityCancelListener, the same listener as the quantity dialog.
        cancelButton.setOnClickListener(new QuantityCancelListener(this, editText, dialog));
    }

    /**
     * Shows a discount alert dialog.
     * 
     */
    public void showDiscountAlert() {
        // Single-button alert with the discount texts and icon; its confirm button is relabelled
        // with the go-shopping text.
        alertBuilder = new BelritoAlertDialogBuilder(context,
                BelritoApplication.instance.getResources().getString(AppStringIds.chat_application_alert_title_discount),
                BelritoApplication.instance.getResources().getString(AppStringIds.chat_application_alert_message_discount),
                null, null, AppDrawableIds.discount_icon, -1);
        alertBuilder.show();
        // Fonts, texts and listeners are set after show(), the same order every alert method here
        // follows.
        applyFonts(alertBuilder, context);
        alertBuilder.getConfirmButton().setText(BelritoApplication.instance.getResources().getString(AppStringIds.cart_button_title_go_shopping));
        applySecondaryStyle(context, alertBuilder.getConfirmButton());
        // The confirm button uses ChoiceClickListener with code 4, the listener and code that
        // showAlert, showErrorAlert, showInfoAlert, showWarningAlert and showQuestionAlert give
        // their cancel buttons.
        alertBuilder.getConfirmButton().setOnClickListener(new ChoiceClickListener(this, 4));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);
    }

    /**
     * Shows an alert dialog with the given icon, an OK button and an optional cancel button.
     * 
     */
    public void showAlert(int icon, String title, String message, String okText, @Nullable Runnable okAction, boolean hasCancelButton) {
        // title must be non-null since it is upper-cased; the icon is the caller's drawable.
        alertBuilder = new BelritoAlertDialogBuilder(context, title.toUpperCase(), message, null, null, icon, -1);
        alertBuilder.show();
        applyFonts(alertBuilder, context);

        // A null okText falls back to the OK resource; either way the label is upper-cased, so
        // okText "retry" shows as RETRY.
        alertBuilder.getConfirmButton().setText((okText == null ?
                BelritoApplication.instance.getResources().getString(AppStringIds.button_title_ok).toUpperCase() :
                okText).toUpperCase());

        // With a cancel button, the confirm button takes the secondary colours so it stands apart
        // from the primary-styled cancel button; on its own it takes the primary colours.
        if (hasCancelButton) {
            applySecondaryStyle(context, alertBuilder.getConfirmButton());
        } else {
            applyPrimaryStyle(context, alertBuilder.getConfirmButton());
        }
        // DelayedClickListener is given this helper and the okAction, which may be null.
        alertBuilder.getConfirmButton().setOnClickListener(new DelayedClickListener(this, okAction));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);

        if (hasCancelButton) {
            // The button row's layout params are replaced only when a cancel button is added: full
            // width, wrapped height, and 8 dp converted to pixels on the left and right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(
                    AppNavigationUtils.dpToPx(context, 8),
                    0,
                    AppNavigationUtils.dpToPx(context, 8),
                    0
            );
            alertBuilder.buttonLayout.setLayoutParams(layoutParams);
            alertBuilder.getCancelButton().setVisibility(View.VISIBLE);
            UiHelper.setUpperCaseText(
                    BelritoApplication.instance.getResources(),
                    AppStringIds.button_title_cancel,
                    alertBuilder.getCancelButton()
            );
            applyPrimaryStyle(context, alertBuilder.getCancelButton());
            // A cancel tap goes to ChoiceClickListener with code 4.
            alertBuilder.getCancelButton().setOnClickListener(new ChoiceClickListener(this, 4));
        }
    }

    /**
     * Shows an error alert dialog.
     * 
     */
    public void showErrorAlert(String title, String message, String okText, @Nullable Runnable okAction, boolean hasCancelButton) {
        // Same steps as showAlert, but with the fixed error icon, and DelayedPostClickListener
        // instead of DelayedClickListener on the confirm button.
        alertBuilder = new BelritoAlertDialogBuilder(
                context,
                title.toUpperCase(),
                message,
                null,
                null,
                AppDrawableIds.dialog_error_icon,
                -1
        );
        alertBuilder.show();
        applyFonts(alertBuilder, context);

        alertBuilder.getConfirmButton().setText((okText == null ?
                BelritoApplication.instance.getResources().getString(AppStringIds.button_title_ok).toUpperCase() :
                okText).toUpperCase());

        if (hasCancelButton) {
            applySecondaryStyle(context, alertBuilder.getConfirmButton());
        } else {
            applyPrimaryStyle(context, alertBuilder.getConfirmButton());
        }
        alertBuilder.getConfirmButton().setOnClickListener(new DelayedPostClickListener(this, okAction));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);

        // The cancel button is set up exactly as in showAlert.
        if (hasCancelButton) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(
                    AppNavigationUtils.dpToPx(context, 8),
                    0,
                    AppNavigationUtils.dpToPx(context, 8),
                    0
            );
            alertBuilder.buttonLayout.setLayoutParams(layoutParams);
            alertBuilder.getCancelButton().setVisibility(View.VISIBLE);
            UiHelper.setUpperCaseText(
                    BelritoApplication.instance.getResources(),
                    AppStringIds.button_title_cancel,
                    alertBuilder.getCancelButton()
            );
            applyPrimaryStyle(context, alertBuilder.getCancelButton());
            alertBuilder.getCancelButton().setOnClickListener(new ChoiceClickListener(this, 4));
        }
    }

    /**
     * Unlike showAlert, the title is not upper-cased and the icon may be null. The confirm button
     * always gets the secondary colours, whether or not a cancel button is added.
     */
    public void showInfoAlert(@Nullable Integer icon, String title, String message, String okText, @Nullable Runnable okAction, boolean hasCancelButton) {
        // A null icon falls back to the info icon, so showInfoAlert(null, ...) shows info_icon.
        int drawableRes = icon != null ? icon : AppDrawableIds.info_icon;

        alertBuilder = new BelritoAlertDialogBuilder(context, title, message, null, null, drawableRes, -1);
        alertBuilder.show();

        // If the shown builder has no confirm button, the dialog is dismissed and nothing else is
        // configured, so no alert stays open without its confirm button.
        if (alertBuilder == null || alertBuilder.getConfirmButton() == null) {
            if (alertBuilder != null) {
                alertBuilder.dialog.dismiss();
            }
            return;
        }

        applyFonts(alertBuilder, context);

        // okText replaces the OK resource when given; the label is upper-cased below either way.
        String buttonText = BelritoApplication.instance.getResources().getString(AppStringIds.button_title_ok).toUpperCase();
        if (okText != null) {
            buttonText = okText;
        }
        alertBuilder.getConfirmButton().setText(buttonText.toUpperCase());
        applySecondaryStyle(context, alertBuilder.getConfirmButton());

        alertBuilder.getConfirmButton().setOnClickListener(new DelayedClickListener(this, okAction));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);

        if (hasCancelButton) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(AppNavigationUtils.dpToPx(context, 8), 0, AppNavigationUtils.dpToPx(context, 8), 0);
            alertBuilder.buttonLayout.setLayoutParams(layoutParams);
            alertBuilder.getCancelButton().setVisibility(View.VISIBLE);

            UiHelper.setUpperCaseText(BelritoApplication.instance.getResources(), AppStringIds.button_title_cancel, alertBuilder.getCancelButton());
            applyPrimaryStyle(context, alertBuilder.getCancelButton());
            alertBuilder.getCancelButton().setOnClickListener(new ChoiceClickListener(this, 4));
        }
    }

    /**
     * Shows the instant cart dialog.
     */
    public void showInstantCartDialog() {
        // Nothing is shown when no app settings are stored or the instant-cart setting is off.
        if (OrderReviewPrefs.getAppSettings(io.realm.Realm.getDefaultInstance()) == null) {
            return;
        }
        if (OrderReviewPrefs.getAppSettings(io.realm.Realm.getDefaultInstance()).isInstantCartEnabled()) {
            // Also skipped when there is no context, or when context is already a
            // CommonBasketActivity, so the prompt does not appear over the basket screen itself.
            if ((context == null) || ((context instanceof CommonBasketActivity))) {
                return;
            }

            // Same dialog set-up as showQuantityDialog over the instant-cart layout: not
            // cancelable, transparent window, views looked up after show().
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, StyleIds.DialogTheme));
            dialogBuilder.setView(LayoutIds.layout_instant_cart);
            final AlertDialog dialog = dialogBuilder.create();
            if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
                dialog.getWindow().getAttributes().windowAnimations = StyleIds.DialogTheme;
            }
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            ImageView iconView = (ImageView) dialog.findViewById(ResourceIds.giftDialogIv);
            BelritoTextView goToCartBtn = (BelritoTextView) dialog.findViewById(ResourceIds.goToCartBtn);
            BelritoTextView contentTv = (BelritoTextView) dialog.findViewById(ResourceIds.contentTv);
            BelritoTextView titleTv = (BelritoTextView) dialog.findViewById(ResourceIds.titleTv);
            BelritoTextView continueBtn = (BelritoTextView) dialog.findViewById(ResourceIds.continueBtn);

            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, context, goToCartBtn, context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, context, continueBtn, context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, context, contentTv, context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, context, titleTv, context);


            // The alpha view is hidden, as in the quantity dialog.
            View alpha = dialog.findViewById(ResourceIds.alpha);
            alpha.setVisibility(View.GONE);

            // Glide is bound to context, and ImageLoaderHelper loads the instant-cart drawable
            // into the icon view.
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            ImageLoaderHelper.loadImage(AppDrawableIds.instant_cart_icon, requestManager, iconView);

            // Go-to-cart gets the secondary colours and continue the primary ones.
            applySecondaryStyle(context, goToCartBtn);
            applyPrimaryStyle(context, continueBtn);

            // The dialog is dismissed before the basket activity is started from context. That
            // activity class is looked up by the name "basket" through
            // AppNavigationUtils.getActivityClass.
            goToCartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    Class basketClazz = AppNavigationUtils.getActivityClass("basket", false);
                    Intent intent = new Intent(context, basketClazz);
                    context.startActivity(intent);
                }
            });
            // Continue only closes the dialog.
            continueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows a warning alert dialog.
     * 
     */
    public void showWarningAlert(String message, String okText, @Nullable Runnable okAction, boolean hasCancelButton) {
        if (context == null) {
            return;
        }

        // The title is the warning resource upper-cased, shown with the warning icon;
        // showConfirmAlert uses the same title and icon.
        alertBuilder = new BelritoAlertDialogBuilder(
                context,
                BelritoApplication.instance.getResources().getString(AppStringIds.alert_title_warning).toUpperCase(),
                message,
                null,
                null,
                AppDrawableIds.warning_icon,
                -1
        );
        alertBuilder.show();
        applyFonts(alertBuilder, context);

        // A null okText falls back to the OK resource before the label is upper-cased.
        if (okText == null) {
            okText = BelritoApplication.instance.getResources().getString(AppStringIds.button_title_ok).toUpperCase();
        }

        // Each button is configured only if the builder provides it; a missing one is simply left
        // out.
        if (alertBuilder.getConfirmButton() != null) {
            alertBuilder.getConfirmButton().setText(okText.toUpperCase());
            applySecondaryStyle(context, alertBuilder.getConfirmButton());
            // A confirm tap goes to DelayedRunClickListener with okAction.
            alertBuilder.getConfirmButton().setOnClickListener(new DelayedRunClickListener(this, okAction));
            alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);
        }

        if (hasCancelButton && alertBuilder.getCancelButton() != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(
                    AppNavigationUtils.dpToPx(context, 8),
                    0,
                    AppNavigationUtils.dpToPx(context, 8),
                    0
            );
            alertBuilder.buttonLayout.setLayoutParams(layoutParams);
            alertBuilder.getCancelButton().setVisibility(View.VISIBLE);
            UiHelper.setUpperCaseText(
                    BelritoApplication.instance.getResources(),
                    AppStringIds.button_title_cancel,
                    alertBuilder.getCancelButton()
            );
            applyPrimaryStyle(context, alertBuilder.getCancelButton());
            alertBuilder.getCancelButton().setOnClickListener(new ChoiceClickListener(this, 4));
        }
    }

    /**
     * Shows a confirmation alert dialog.
     * 
     */
    public void showConfirmAlert(
            String message,
            String okText,
            @Nullable Runnable okAction,
            boolean hasCancelButton,
            String cancelText,
            @Nullable Runnable cancelAction) {

        if (context == null) {
            return;
        }

        // Same warning title and icon as showWarningAlert, but both buttons carry caller actions
        // and the cancel label comes from the caller.
        alertBuilder = new BelritoAlertDialogBuilder(
                context,
                BelritoApplication.instance.getResources().getString(AppStringIds.alert_title_warning).toUpperCase(),
                message,
                null,
                null,
                AppDrawableIds.warning_icon,
                -1
        );
        alertBuilder.show();
        applyFonts(alertBuilder, context);

        if (okText == null) {
            okText = BelritoApplication.instance.getResources().getString(AppStringIds.button_title_ok).toUpperCase();
        }
        alertBuilder.getConfirmButton().setText(okText.toUpperCase());
        applySecondaryStyle(context, alertBuilder.getConfirmButton());
        // BasketClickListener gets okAction and code 1; the cancel button below passes
        // cancelAction and 1 to LinkClickListener.
        alertBuilder.getConfirmButton().setOnClickListener(new BasketClickListener(this, okAction, 1));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);

        if (hasCancelButton) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(
                    AppNavigationUtils.dpToPx(context, 8),
                    0,
                    AppNavigationUtils.dpToPx(context, 8),
                    0
            );
            alertBuilder.buttonLayout.setLayoutParams(layoutParams);
            alertBuilder.getCancelButton().setVisibility(View.VISIBLE);
            // cancelText must be non-null when hasCancelButton is true, since it is upper-cased
            // here.
            alertBuilder.getCancelButton().setText(cancelText.toUpperCase());
            applyPrimaryStyle(context, alertBuilder.getCancelButton());
            alertBuilder.getCancelButton().setOnClickListener(new LinkClickListener(this, cancelAction, 1));
        }
    }

    /**
     * Shows an order success alert dialog.
     * 
     */
    public void showOrderSuccessAlert(Runnable okAction) {
        // The title is the thank-you resource upper-cased and the message is the order-success
        // text, with the order-success icon.
        alertBuilder = new BelritoAlertDialogBuilder(
                context,
                BelritoApplication.instance.getResources().getString(AppStringIds.application_alert_message_thank_you).toUpperCase(),
                BelritoApplication.instance.getResources().getString(AppStringIds.checkout_alert_message_order_succes),
                null,
                null,
                AppDrawableIds.order_success_icon,
                -1
        );
        alertBuilder.show();
        applyFonts(alertBuilder, context);
        UiHelper.setUpperCaseText(
                BelritoApplication.instance.getResources(),
                AppStringIds.button_title_ok,
                alertBuilder.getConfirmButton()
        );
        applySecondaryStyle(context, alertBuilder.getConfirmButton());
        // okAction is handed to DelayedClickListener.
        alertBuilder.getConfirmButton().setOnClickListener(new DelayedClickListener(this, okAction));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);
        // The pending order is cleared as soon as the alert is set up, whether or not the user
        // later taps OK.
        AppNavigationUtils.setPendingOrder(null);
    }

    /**
     * Shows a question alert dialog.
     * 
     */
    public void showQuestionAlert(String title, String message, @Nullable Runnable okAction, String yesText, String noText) {
        // Always shows two buttons, yesText on confirm and noText on cancel. Both are upper-cased,
        // so both must be non-null.
        alertBuilder = new BelritoAlertDialogBuilder(
                context,
                title.toUpperCase(),
                message,
                null,
                null,
                AppDrawableIds.question_icon,
                -1
        );
        alertBuilder.show();
        applyFonts(alertBuilder, context);
        alertBuilder.getConfirmButton().setText(yesText.toUpperCase());
        applySecondaryStyle(context, alertBuilder.getConfirmButton());
        // A yes tap goes to ProfileClickListener with okAction and 1; a no tap goes to
        // ChoiceClickListener with 4.
        alertBuilder.getConfirmButton().setOnClickListener(new app.callbacks.ProfileClickListener(this, okAction, 1));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(
                AppNavigationUtils.dpToPx(context, 8),
                0,
                AppNavigationUtils.dpToPx(context, 8),
                0
        );
        alertBuilder.buttonLayout.setLayoutParams(layoutParams);
        alertBuilder.getCancelButton().setVisibility(View.VISIBLE);
        alertBuilder.getCancelButton().setText(noText.toUpperCase());
        applyPrimaryStyle(context, alertBuilder.getCancelButton());
        alertBuilder.getCancelButton().setOnClickListener(new ChoiceClickListener(this, 4));
    }

    /**
     * Shows a no internet alert dialog.
     * 
     */
    public void showNoInternetAlert(@Nullable Runnable tryAgainAction, boolean hasCancelButton, @Nullable Runnable cancelAction) {
        if (context == null) {
            return;
        }

        // The title is the connection-error resource upper-cased, with the no-internet icon; the
        // confirm button reads try again.
        alertBuilder = new BelritoAlertDialogBuilder(
                context,
                BelritoApplication.instance.getResources().getString(AppStringIds.connection_error).toUpperCase(),
                BelritoApplication.instance.getResources().getString(AppStringIds.application_alert_message_no_internet_content),
                null,
                null,
                AppDrawableIds.no_internet_icon,
                -1
        );
        alertBuilder.show();
        applyFonts(alertBuilder, context);

        // Without a confirm button, the alert stays shown as built, with no texts, styles or
        // listeners added.
        if (alertBuilder.getConfirmButton() == null) {
            return;
        }

        UiHelper.setUpperCaseText(
                BelritoApplication.instance.getResources(),
                AppStringIds.application_alert_button_title_try_again,
                alertBuilder.getConfirmButton()
        );
        applySecondaryStyle(context, alertBuilder.getConfirmButton());
        alertBuilder.getConfirmButton().setOnClickListener(new DelayedClickListener(this, tryAgainAction));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);

        // The row layout is set and the cancel button is labelled and styled even when
        // hasCancelButton is false; only its visibility and listener depend on that flag.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(
                AppNavigationUtils.dpToPx(context, 8),
                0,
                AppNavigationUtils.dpToPx(context, 8),
                0
        );
        alertBuilder.buttonLayout.setLayoutParams(layoutParams);
        applyPrimaryStyle(context, alertBuilder.getCancelButton());
        UiHelper.setUpperCaseText(
                BelritoApplication.instance.getResources(),
                AppStringIds.button_title_cancel,
                alertBuilder.getCancelButton()
        );

        if (hasCancelButton) {
            // A cancel tap passes cancelAction and 1 to LinkClickListener.
            alertBuilder.getCancelButton().setOnClickListener(new LinkClickListener(this, cancelAction, 1));
            alertBuilder.getCancelButton().setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            alertBuilder.getCancelButton().setVisibility(View.GONE);
        }
    }

    /**
     * Shows a success alert dialog.
     * 
     */
    public void showSuccessAlert(@NonNull String message, String okText, Runnable okAction) {
        // The title is the success resource, not upper-cased, shown with the success icon; only a
        // confirm button appears.
        alertBuilder = new BelritoAlertDialogBuilder(
                context,
                BelritoApplication.instance.getResources().getString(AppStringIds.alert_title_success),
                message,
                null,
                null,
                AppDrawableIds.ic_success,
                -1
        );
        alertBuilder.show();
        applyFonts(alertBuilder, context);

        String buttonText = BelritoApplication.instance.getResources()
                .getString(AppStringIds.button_title_ok).toUpperCase();

        alertBuilder.getConfirmButton().setText(buttonText.toUpperCase());
        applySecondaryStyle(context, alertBuilder.getConfirmButton());
        // DelayedDismissClickListener receives okAction.
        alertBuilder.getConfirmButton().setOnClickListener(new DelayedDismissClickListener(this, okAction));
        alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);
    }
}
