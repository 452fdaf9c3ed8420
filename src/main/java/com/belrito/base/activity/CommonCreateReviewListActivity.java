package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;
import com.belrito.base.view.BelritoTextView;

import app.async.PlaybackEventDispatcher;
import app.checkout.BooleanCallbackAdapter;
import app.checkout.ResultApiCallback;
import app.checkout.ResultCallback;
import app.handlers.ReviewCreateCallback;
import app.handlers.ReviewFocusListener;
import app.res.AppStringIds;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.CreateProductReviewRequest;

/**
 * Writing a review of a product (extra "productId"; "from" is "order" from an order's line):
 * rating, name, title and text, each needed; the answer shows through ReviewCreateCallback, and a
 * sent review closes the screen.
 */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
    public String productId;
    public RatingBar ratingBar;
    public EditText nameInput;
    public EditText titleInput;
    public EditText bodyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_create_review);
        productId = getIntent().getStringExtra("productId");
        ratingBar = findViewById(R.id.createReviewRating);
        nameInput = field(R.id.createReviewName, R.id.createReviewNameLabel);
        titleInput = field(R.id.createReviewTitle, R.id.createReviewTitleLabel);
        bodyInput = field(R.id.createReviewBody, R.id.createReviewBodyLabel);
        findViewById(R.id.createReviewBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.createReviewSend).setOnClickListener(v -> sendReview());
    }

    /** An input whose label and outline follow its focus (ReviewFocusListener). */
    private EditText field(int inputId, int labelId) {
        EditText input = findViewById(inputId);
        input.setOnFocusChangeListener(new ReviewFocusListener(this, (BelritoTextView) findViewById(labelId), input.getBackground()));
        return input;
    }

    /** A review with an empty field or no rating is refused with a warning; a complete one is sent. */
    public void sendReview() {
        String name = nameInput.getText().toString().trim();
        String title = titleInput.getText().toString().trim();
        String body = bodyInput.getText().toString().trim();
        if (ratingBar.getRating() < 1 || TextUtils.isEmpty(name) || TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            new DialogHelper(this).showWarningAlert(getString(R.string.application_alert_message_please_fill),
                    getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
            return;
        }
        AlertDialog dialog = AppNavigationUtils.createLoadingDialog(this);
        dialog.show();
        // From an order's line the answer comes through the order's ReviewHandler.
        ResultCallback callback = "order".equals(getIntent().getStringExtra("from"))
                ? new BooleanCallbackAdapter(new PlaybackEventDispatcher(new OrderDetailShopifyAdapter.ReviewHandler(this, dialog), dialog, 1))
                : new ReviewCreateCallback(this, dialog);
        CreateProductReviewRequest request = new CreateProductReviewRequest().setProductId(productId).setAuthor(name)
                .setTitle(title).setBody(body).setRating((int) ratingBar.getRating());
        try {
            new IntegrationEndpointsApi(BelritoApplication.instance.apiClient).createProductReviewAsync(request, new ResultApiCallback<>(callback));
        } catch (ApiException e) {
            callback.onResult(false, e);
        }
    }
}
