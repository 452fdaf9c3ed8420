/*
 * Forwards a click on an adapter view row to the main activity as a menu selection, using only the
 * row position.
 */
package app.theme5.listener;

import android.view.View;
import android.widget.AdapterView;

import com.belrito.theme5.activity.Theme5MainActivity;

public final class MainActivityItemClickListener implements AdapterView.OnItemClickListener {
    public final Theme5MainActivity activity;

    public MainActivityItemClickListener(Theme5MainActivity theme5MainActivity) {
        this.activity = theme5MainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The clicked view and row id are ignored; position is the zero-based row index in the
        // adapter.
        this.activity.selectMenuItem(position);
    }
}
