/*
 * Connects WebView file-input requests to an activity launched for a result with request code 100,
 * through the Fragment or Activity host. Only one request is pending at a time, kept in the public
 * filePathCallback. This class never answers that callback with chosen files itself. It only
 * cancels an older request or drops the reference when no activity can handle the intent.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Custom WebChromeClient for handling file chooser intents from WebView.
 * Works with either a Fragment or Activity as the host.
 */
public class FileChooserClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST_CODE = 100;
    public ValueCallback<Uri[]> filePathCallback;
    public final Object host;

    public FileChooserClient(Object host) {
        this.host = host;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // An earlier request that is still unanswered is answered with null (cancelled) before it
        // is replaced, so WebView is not left waiting on it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }

        this.filePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            // Clearing the reference keeps a later result from answering a callback for which
            // false was already returned.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }
}
