package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.SizeGuideActivity;

import component.ProductOptionsView;

/** Opens the size chart's page in the size guide screen (kind 2: from the product screen's size chart row). */
public class SizeChartClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ProductOptionsView sizeChart;
    public final int kind;

    public SizeChartClickListener(Activity activity, ProductOptionsView sizeChart, int kind) {
        this.activity = activity;
        this.sizeChart = sizeChart;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SizeGuideActivity.class);
        intent.putExtra("url", sizeChart.getUrl());
        activity.startActivity(intent);
    }
}
