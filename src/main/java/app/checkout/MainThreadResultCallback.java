/*
 * Moves a result onto the main thread. Each result, success or failure, is wrapped with the owner,
 * list, config and arguments into an InitialDataResultTask and posted to the main Looper, so the
 * task runs after this call returns.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.List;
import java.util.Objects;

public final class MainThreadResultCallback implements ResultCallback {

    public final AppInitializer owner;
    public final List items;
    public final InitialDataConfigDto config;

    public MainThreadResultCallback(AppInitializer appInitializer, List list, InitialDataConfigDto initialDataConfigDto) {
        this.owner = appInitializer;
        this.items = list;
        this.config = initialDataConfigDto;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        AppInitializer appInitializer = this.owner;
        List list = this.items;
        InitialDataConfigDto initialDataConfigDto = this.config;
        // The owner is checked before posting, so a missing owner fails here instead of inside the
        // posted task.
        Objects.requireNonNull(appInitializer);
        new Handler(Looper.getMainLooper()).post(new InitialDataResultTask(appInitializer, success, args, list, initialDataConfigDto));
    }
}
