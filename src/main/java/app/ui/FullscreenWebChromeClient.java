/*
 * Lets a WebView go fullscreen for video, forward permission requests and open file choosers.
 * Showing a custom view adds its frame to rootView, hides contentView and sets inCustomView.
 * onHideCustomView reverses these steps and clears the stored frame and callback. When a VideoView
 * finishes playing, it also triggers the hide. The optional listener hears each change.
 * onShowFileChooser keeps one pending filePathCallback and starts the chooser from the host
 * Fragment or Activity with FileChooserClient.FILE_CHOOSER_REQUEST_CODE.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import app.web.PermissionRunnable;

public class FullscreenWebChromeClient extends WebChromeClient
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int NO_VALUE = 0;
    public boolean inCustomView;
    public ValueCallback<Uri[]> filePathCallback;
    public FullscreenListener listener;

    /**
     * The chooser launches only when host is a Fragment or an Activity. For any other value
     * nothing is started.
     */
    public Object host; // Activity or Fragment
    public View contentView;
    public ViewGroup rootView;
    public FrameLayout customViewContainer;
    public CustomViewCallback customViewCallback;

    /**
     * The no-argument constructor leaves contentView and rootView null, so both must be assigned
     * before onShowCustomView runs.
     */
    public FullscreenWebChromeClient() {
    }

    public FullscreenWebChromeClient(Object host, View contentView, ViewGroup rootView) {
        this.host = host;
        this.contentView = contentView;
        this.rootView = rootView;
    }

    @Override
    public void onShowCustomView(View view, int mode, CustomViewCallback callback) {
        // The mode argument is ignored; both overloads take the same path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only a FrameLayout custom view is handled. Any other view is ignored and inCustomView
        // stays false, so a later hide request does nothing.
        if (view instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) view;
            View focusedChild = frame.getFocusedChild();

            inCustomView = true;

            customViewContainer = frame;
            customViewCallback = callback;

            contentView.setVisibility(View.INVISIBLE);
            rootView.addView(customViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.setVisibility(View.VISIBLE);

            // Listeners go on the focused VideoView so that the end of playback can close
            // fullscreen through onCompletion.
            if (focusedChild instanceof VideoView) {
                VideoView video = (VideoView) focusedChild;
                video.setOnPreparedListener(this);
                video.setOnCompletionListener(this);
                video.setOnErrorListener(this);
            }
            if (listener != null) {
                listener.onFullscreenChanged(true);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        // After the first hide, inCustomView is false, so a repeated call is a no-op.
        if (inCustomView) {
            // Hide our ViewGroup before the custom view is removed.
            rootView.setVisibility(View.INVISIBLE);

            // Remove custom view.
            rootView.removeView(customViewContainer);

            // Show original content view.
            contentView.setVisibility(View.VISIBLE);

            if (customViewCallback != null) {
                // Chromium callbacks are not notified.
                if (!customViewCallback.getClass().getName().contains(".chromium.")) {
                    customViewCallback.onCustomViewHidden();
                }
            }

            // Reset flag.
            inCustomView = false;

            // Reset variables.
            customViewContainer = null;
            customViewCallback = null;
            if (listener != null) {
                listener.onFullscreenChanged(false);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false leaves error handling to MediaPlayer. MediaPlayer then calls
        // onCompletion, so an error also leaves fullscreen.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of playback closes fullscreen the same way as a hide request from the page.
        this.onHideCustomView();
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // The request is not answered here. It is handed to a PermissionRunnable posted on the
        // main looper.
        new Handler(Looper.getMainLooper())
                .post(new PermissionRunnable(this, request, 7));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // An older pending callback is answered with null and dropped before the new one is
        // stored, so at most one callback is pending.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, FileChooserClient.FILE_CHOOSER_REQUEST_CODE);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, FileChooserClient.FILE_CHOOSER_REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the intent, the stored callback is cleared and false tells
            // the WebView that no chooser opened.
            this.filePathCallback = null;
            return false;
        }
        // Returning true keeps filePathCallback stored for the chooser's result.
        return true;
    }

    /**
     * Called with true after a custom view is shown and with false after it is hidden.
     */
    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }
}
