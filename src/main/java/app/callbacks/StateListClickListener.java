/*
 * Opens a dialog that lists a country's states when the state field is tapped. It inflates
 * dialog_state_list in a themed dialog and titles it with the state field's hint in the medium
 * font. It then fills a vertical list with dividers with the states. The adapter gets the field's
 * current text and a ShippingDialogCallback tied to the fragment and the dialog.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.StateListAdapter;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoTextView;

import app.model.Country;
import app.model.FontType;
import app.res.AppDrawableIds;
import app.res.AppLayoutIds;
import app.res.AppStyleIds;
import app.res.ResourceIds;
import app.ui.AppNavigationUtils;

import java.util.ArrayList;

public final class StateListClickListener implements View.OnClickListener {
    public final CommonShippingFragment fragment;
    public final Country country;

    public StateListClickListener(CommonShippingFragment fragment, Country country) {
        this.fragment = fragment;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        CommonShippingFragment fragment = this.fragment;
        Country country = this.country;
        // The state field and its hint must be set, because a null hint would throw on toString().
        String title = fragment.stateEditText.getHint().toString();
        ArrayList<Country.State> items = country.states;
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(fragment.getContext(), AppStyleIds.DialogTheme));
        builder.setView(AppLayoutIds.dialog_state_list);
        AlertDialog dialog = builder.create();
        // findViewById below relies on the dialog content being installed, and that happens when
        // the dialog is shown.
        dialog.show();
        BelritoTextView titleText = (BelritoTextView) dialog.findViewById(ResourceIds.stateTitleTv);
        titleText.applyFont(fragment.getSafeContext(), AppNavigationUtils.resolveFont(fragment.getSafeContext(), FontType.MEDIUM.toString()));
        titleText.setText(title);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        AppCompatEditText editText = fragment.stateEditText;
        // The field's current text goes to the adapter as its query; an absent field gives an
        // empty string.
        String query = editText != null ? editText.getText().toString() : "";
        // The divider follows the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        itemDecor.setDrawable(fragment.getContext().getDrawable(AppDrawableIds.state_list_divider));
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setAdapter(new StateListAdapter(fragment.getContext(), query, new ShippingDialogCallback(fragment, dialog)));
        StateListAdapter adapter = (StateListAdapter) recyclerView.getAdapter();
        // The country's states list is assigned by reference after the adapter is attached, and
        // notifyDataSetChanged then redraws the rows.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
}
