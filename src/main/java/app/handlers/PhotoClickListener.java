/*
 * Opens the photo screen for the product shown on the variant chooser. The activity class is
 * looked up by the "showPhoto" key, and the intent carries the product id with "chooseVariant" as
 * its origin.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ChooseVariantActivity;

import app.ui.AppNavigationUtils;

public class PhotoClickListener implements View.OnClickListener {
   public final ChooseVariantActivity activity;

   public PhotoClickListener(ChooseVariantActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Class photoClass = AppNavigationUtils.getActivityClass("showPhoto", false);
      Intent intent = new Intent(this.activity, photoClass);
      intent.putExtra("productId", this.activity.productId);
      intent.putExtra("from", "chooseVariant");
      this.activity.startActivity(intent);
   }
}
