/*
 * A single click listener shared by several screens, which chooses its action from the type code
 * given at construction. The target must be of the class that code expects, or the cast throws
 * ClassCastException. Codes 0 to 3 save a language and currency choice, close the order note
 * screen, click the first list row, and clear the rating filters. Any other code dismisses the
 * dialog held by a DialogHelper.
 */
package app.handlers;

import android.view.View;
import android.widget.ListView;

import app.ui.DialogHelper;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.fragment.filters.FilterRatingTypeFragment;

public final class ChoiceClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public ChoiceClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.type) {
         case 0: {
            CommonChooseLanguageAndCurrencyActivity activity = (CommonChooseLanguageAndCurrencyActivity)this.target;
            activity.saveSelection();
            break;
         }
         case 1: {
            CommonOrderNoteActivity activity = (CommonOrderNoteActivity)this.target;
            activity.onBackPressed();
            break;
         }
         case 2: {
            ListView lv = (ListView)this.target;
            // This simulates a tap on row 0 using a newly created item view, so the list must have
            // at least one item.
            lv.performItemClick(lv.getAdapter().getView(0, null, null), 0, lv.getAdapter().getItemId(0));
            break;
         }
         case 3: {
            FilterRatingTypeFragment fragment = (FilterRatingTypeFragment)this.target;
            fragment.selectedRatings.clear();
            // The adapter is notified so that the cleared selections are redrawn.
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
            break;
         }
         default:
            ((DialogHelper)this.target).alertBuilder.dialog.dismiss();
      }
   }
}
