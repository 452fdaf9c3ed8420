/*
 * One click listener class is shared across several screens. clickType picks the action, and owner
 * is cast to the type that action needs. Types 0 and 2, and any value other than 0 to 3, just go
 * back on a capture, order detail or main activity. Type 1 completes currency selection and type 3
 * applies a rating filter. A clickType paired with the wrong owner fails with ClassCastException.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;
import com.belrito.base.fragment.filters.FilterRatingTypeFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import app.model.AnalyticsConfig;
import app.data.CurrencyItem;

public final class MultiClickListener2 implements View.OnClickListener {
    public final int clickType;
    public final Object owner;

    public MultiClickListener2(Object owner, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                CaptureActivityPortrait captureActivity = (CaptureActivityPortrait) this.owner;
                captureActivity.onBackPressed();
                break;
            }
            case 1: {
                CommonChooseCurrencyActivity currencyActivity = (CommonChooseCurrencyActivity) this.owner;
                RecyclerView list = currencyActivity.currencyList;
                CurrencyItem currencyItem;
                // The change path runs when the selected currency code differs from the app's
                // current one. Picking the current currency, or none while the list or adapter is
                // missing, just goes back.
                if (list != null && list.getAdapter() != null && !((ShopifyCurrencyAdapter) currencyActivity.currencyList.getAdapter()).selectedCurrency.code.equals(BelritoApplication.instance.getCurrency().code)) {
                    // The code comes from the fixed index 2 of the configured currency items, so
                    // that list needs at least three entries or get throws.
                    currencyItem = (CurrencyItem) AnalyticsConfig.getCurrencyItems().get(2);
                    String languageCode = currencyItem.getCode();

                    // Toggles the stored language code between "en" and the code of the third item
                    if (BelritoApplication.instance.preferences.getString("languageCode", "en").equals("en")) {
                        // commit writes synchronously, so the new language code is stored before
                        // the activity goes back.
                        BelritoApplication.instance.preferences.edit().putString("languageCode", languageCode).commit();
                    } else {
                        BelritoApplication.instance.preferences.edit().putString("languageCode", "en").commit();
                    }

                    Intent intent = new Intent();
                    ShopifyCurrencyAdapter adapter = (ShopifyCurrencyAdapter) currencyActivity.currencyList.getAdapter();
                    // The adapter's selected currency goes under currencyCode, and result -1
                    // (RESULT_OK) is set before onBackPressed. The screen that started this one
                    // then receives the result.
                    intent.putExtra("currencyCode", adapter.selectedCurrency);
                    currencyActivity.setResult(-1, intent);
                    currencyActivity.onBackPressed();

                } else {
                    currencyActivity.onBackPressed();
                }
                break;
            }
            case 2: {
                CommonOrderDetailActivity orderActivity = (CommonOrderDetailActivity) this.owner;
                orderActivity.onBackPressed();
                break;
            }
            case 3: {
                // The host activity must be a CommonFiltersActivity. Filters of this fragment's
                // type are removed first, then its selected items are added, and filtersChanged is
                // set before going back.
                FilterRatingTypeFragment fragment = (FilterRatingTypeFragment) this.owner;
                ((CommonFiltersActivity) fragment.getActivity()).removeFilters(fragment.filterType);
                ((CommonFiltersActivity) fragment.getActivity()).selectedFilters.addAll(fragment.selectedItems);
                ((CommonFiltersActivity) fragment.getActivity()).filtersChanged = true;
                fragment.getActivity().onBackPressed();
                break;
            }
            default: {
                Theme5MainActivity mainActivity = (Theme5MainActivity) this.owner;
                mainActivity.onBackPressed();
                break;
            }
        }
    }
}
