/*
 * Sends the entered API key and the device id to the authenticate endpoint. On success, the
 * returned token goes onto the application object and PreviewConfigActivity replaces this screen.
 * An empty key, a failure reply or an exception while sending all end in failed, which hides the
 * progress bar and shows a warning. Callback results reach the views only through runOnUiThread.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.List;
import java.util.Map;

import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

/**
 * The preview's sign-in: the app's API key is sent to the backend (/authenticate); its token
 * becomes the app's backend token and the preview config loads (PreviewConfigActivity).
 */
public class CommonPreviewLoginActivity extends BelritoBaseActivity {

    public BelritoEditText keyInput;
    public ShopneyProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_preview_login);
        keyInput = findViewById(R.id.apiKeyEt);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.backIv).setOnClickListener(new app.handlers.ToolbarClickHandler(this, 1));
        findViewById(R.id.continueBtn).setOnClickListener(v -> signIn(String.valueOf(keyInput.getText()).trim()));
    }

    private void signIn(String apiKey) {
        AppNavigationUtils.hideKeyboard(this);
        // An empty key gets the same warning as a failed sign-in, without any request.
        if (TextUtils.isEmpty(apiKey)) {
            failed();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        BelritoApplication app = BelritoApplication.instance;
        try {
            new AuthEndpointsApi(app.apiClient).authenticateAsync(new AuthenticateDto().setApiKey(apiKey)
                    .setDeviceId(AppNavigationUtils.getDeviceId()), new ApiCallback<AuthenticateResponseDto>() {
                public void onSuccess(AuthenticateResponseDto result, int code, Map<String, List<String>> headers) {
                    // Stored before the UI hop, so the token is in place before
                    // PreviewConfigActivity starts.
                    app.accessToken = result.getToken();
                    runOnUiThread(() -> {
                        progressBar.setVisibility(View.GONE);
                        startActivity(new Intent(CommonPreviewLoginActivity.this, PreviewConfigActivity.class));
                        // Finishing removes this screen, so going back from the config screen does
                        // not land here.
                        finish();
                    });
                }

                public void onFailure(ApiException e, int code, Map<String, List<String>> headers) {
                    runOnUiThread(CommonPreviewLoginActivity.this::failed);
                }

                // Left empty: these counts are not shown anywhere.
                public void b(long written, long length, boolean done) {
                }

                public void d(long read, long length, boolean done) {
                }
            });
        } catch (ApiException e) {
            // Thrown while the call is being set up; it ends the same way as a failure reply.
            failed();
        }
    }

    /**
     * Also reached when no request was sent, and hiding a progress bar that is already gone does
     * no harm.
     */
    private void failed() {
        progressBar.setVisibility(View.GONE);
        new DialogHelper(this).showWarningAlert(getString(R.string.login_alert_message_error),
                getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
