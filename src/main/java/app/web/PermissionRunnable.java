package app.web;

import android.webkit.PermissionRequest;

import app.ui.FullscreenWebChromeClient;

/** Answers a web page's permission request on the main thread: kind 7 grants what it asks for. */
public final class PermissionRunnable implements Runnable {
    public final FullscreenWebChromeClient client;
    public final PermissionRequest request;
    public final int kind;

    public PermissionRunnable(FullscreenWebChromeClient client, PermissionRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.grant(request.getResources());
    }
}
