/*
 * Binds the values of one variant option to a RecyclerView, then appends that option's row to the
 * container of rows. run() looks the values up in commonVariant.optionValues() by the option's
 * name and hands them to ValuesAdapter. The adapter builds one padded, centred TextView per value,
 * colours the one that equals commonVariant.selectedOptions for that name, and on a tap calls
 * selectOption and redraws the list.
 */
package z8;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.CommonVariant;

import java.util.List;

import app.model.OrderOption;
import app.ui.AppNavigationUtils;

/**
 * Fills one option row of the block-style variant selector (its values, the chosen one marked; a
 * tap chooses it) and attaches the row under the others.
 */
public final class VariantOptionsLoader implements Runnable {
    public final RecyclerView valuesList;
    public final CommonVariant commonVariant;
    public final OrderOption option;
    public final LinearLayout rows;
    public final LinearLayout row;

    public VariantOptionsLoader(RecyclerView valuesList, CommonVariant commonVariant, OrderOption option, LinearLayout rows, LinearLayout row) {
        this.valuesList = valuesList;
        this.commonVariant = commonVariant;
        this.option = option;
        this.rows = rows;
        this.row = row;
    }

    @Override
    public void run() {
        // If optionValues() has no entry for this name, values is null; getItemCount then reports
        // 0, so the row is added empty instead of failing.
        valuesList.setAdapter(new ValuesAdapter(commonVariant, option.getName(), commonVariant.optionValues().get(option.getName())));
        rows.addView(row);
    }

    /** The values of one option as buttons. */
    static final class ValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final CommonVariant commonVariant;
        final String name;
        final List<String> values;

        ValuesAdapter(CommonVariant commonVariant, String name, List<String> values) {
            this.commonVariant = commonVariant;
            this.name = name;
            this.values = values;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView button = new TextView(parent.getContext());
            // The vertical padding is this value and the horizontal twice it: if dpToPx returns
            // 16, that is 16 px top and bottom and 32 px left and right.
            int padding = AppNavigationUtils.dpToPx(parent.getContext(), 8);
            button.setPadding(padding * 2, padding, padding * 2, padding);
            button.setGravity(Gravity.CENTER);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it holds no
            // state, and the bind reads the TextView back from itemView.
            return new RecyclerView.ViewHolder(button) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView button = (TextView) holder.itemView;
            String value = values.get(position);
            button.setText(value);
            // equals is called on the value, not on the selection, so an option with nothing
            // chosen yet (null) simply counts as not chosen.
            boolean chosen = value.equals(commonVariant.selectedOptions.get(name));
            // the chosen value in the theme's button colours
            button.setBackgroundColor(chosen ? AppNavigationUtils.getThemeColor() : Color.TRANSPARENT);
            button.setTextColor(chosen ? AppNavigationUtils.getThemeTextColor() : button.getContext().getColor(R.color.color_26));
            // The listener is set again on every bind so that it captures this position's value.
            // notifyDataSetChanged rebinds every button, so the old choice loses its colours and
            // the new one gains them.
            button.setOnClickListener(v -> {
                commonVariant.selectOption(name, value);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return values == null ? 0 : values.size();
        }
    }
}
