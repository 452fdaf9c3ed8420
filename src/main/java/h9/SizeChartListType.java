package h9;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import component.ProductOptionsView;

/** The Gson type of the "sizeCharts" config list. */
public class SizeChartListType extends TypeToken<ArrayList<ProductOptionsView>> {
}
