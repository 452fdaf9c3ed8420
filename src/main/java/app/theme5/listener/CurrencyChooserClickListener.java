/*
 * Opens the shared currency chooser screen when the attached view is clicked, starting it for a
 * result from the tab bar activity held in the final field.
 */
package app.theme5.listener;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

public class CurrencyChooserClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    public final Theme5MainTabbarActivity activity;
    public CurrencyChooserClickListener(Theme5MainTabbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getActivityContext(), CommonChooseCurrencyActivity.class);
        // Request code 900 is what this activity's onActivityResult receives together with the
        // chooser's result.
        this.activity.startActivityForResult(intent, 900);
    }
}
