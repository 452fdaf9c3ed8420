package k3;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import org.json.JSONObject;

import component.ProductOptionsView;

/**
 * The size-chart provider's answer for the product: a chart ("sizing" in the answer) shows the
 * size chart row, which opens the chart's page; no chart or a failed request hides the row.
 */
public final class KiwiSizeChartCallback extends BaseProductDetailActivity.KiwiCallback {
    public final Theme5ProductDetailActivity activity;
    public final ViewGroup sizeChartLayout;
    public final ProductOptionsView sizeChart;

    public KiwiSizeChartCallback(Theme5ProductDetailActivity activity, ViewGroup sizeChartLayout, ProductOptionsView sizeChart) {
        this.activity = activity;
        this.sizeChartLayout = sizeChartLayout;
        this.sizeChart = sizeChart;
    }

    @Override
    public void onResult(boolean success) {
        boolean hasChart = false;
        if (success && !TextUtils.isEmpty(response)) {
            try {
                hasChart = new JSONObject(response).optJSONObject("sizing") != null;
            } catch (Exception notJson) {
                hasChart = false;
            }
        }
        if (hasChart) {
            activity.showSizeChart(sizeChartLayout, sizeChart);
        } else {
            sizeChartLayout.setVisibility(View.GONE);
            sizeChartLayout.setOnClickListener(null);
        }
    }
}
