/*
 * Receives the start, cancel, finish and error notifications of an upload, with the error's
 * details.
 */
package app.ui;

import app.checkout.AppInitializer;

public interface UploadCallback {
    void onStart();

    void onCancel();

    void onFinish();

    void onError(AppInitializer productSyncTask, Exception exception, int code, app.showcase.ShowcaseCallback showcaseCallback);
}
