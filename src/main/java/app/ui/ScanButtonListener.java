/*
 * On click, stores the item's scan target in the static CommonShowcaseFragment.scanTarget. It then
 * launches CaptureActivityPortrait through the static scanLauncher. The target is set before the
 * launch, and because the field is static only the most recent click's target is kept.
 * scanLauncher must already be set when the click occurs.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.fragment.CommonShowcaseFragment;

public final class ScanButtonListener implements View.OnClickListener {
    public final ViewGroup container;
    public final app.model.ProductItem item;

    public ScanButtonListener(ViewGroup container, app.model.ProductItem item) {
        this.container = container;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context = container.getContext();
        CommonShowcaseFragment.scanTarget = item.getScanTarget();
        Intent intent = new Intent(context, CaptureActivityPortrait.class);
        CommonShowcaseFragment.scanLauncher.launch(intent);
    }
}
