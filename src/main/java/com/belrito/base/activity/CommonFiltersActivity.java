package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;
import com.belrito.base.fragment.filters.FilterRatingTypeFragment;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.filter.FilterItem;
import app.filters.FilterGroup;
import app.handlers.FilterResultCallback;
import app.handlers.NavClickListener;
import app.model.CategoryRealm;
import app.model.StoredCategory;
import app.ui.AppNavigationUtils;
import app.ui.BoolCallback;
import app.ui.ItemClickListener;
import app.ui.MultiClickListener;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;
import app.ui.ProductActions;
import kotlin.jvm.functions.Function1;

/**
 * The filters of a product list (extras "categoryId" or "query", and "selectedFilterList", the
 * filters the list is shown with), as the storefront offers them with their product counts, and
 * the shop's categories. A filter opens its page of values; apply returns the chosen ones under
 * "selectedFilterList" and the category under "categoryId".
 */
public class CommonFiltersActivity extends BelritoBaseActivity {

    /** The last storefront answer: the product count ("totalCount") and the filters. */
    public JSONObject filterJson;
    public ArrayList<FilterGroup> filters = new ArrayList<>();
    /** The chosen filters changed since the counts were loaded. */
    public boolean needsRefresh;
    /** The filters listed (price ranges take no value from a list and are left out). */
    public ArrayList<FilterGroup> filterGroups = new ArrayList<>();
    /** The values ticked on the open hierarchy page for its filter, not yet taken into selectedFilters. */
    public ArrayList<FilterItem> selectedValues = new ArrayList<>();
    /** The filters the product list was shown with when this screen opened. */
    public ArrayList<FilterItem> appliedFilters = new ArrayList<>();
    /** The filters chosen here. */
    public ArrayList<FilterItem> selectedFilters = new ArrayList<>();
    /** The chosen filters, as the categories page's search at the shop's search service takes them. */
    public ArrayList<FilterItem> filterParams = selectedFilters;
    /** The category the categories page narrows the list to (at first the list's own) and the list's sort. */
    public String categoryKey;
    public CategoryRealm sortKey;
    public boolean filtersChanged;
    public String categoryId;
    public String query;
    public RecyclerView recyclerView;
    public ShopneyProgressBar progressBar;
    public BelritoButton applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_filters);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        applyButton = findViewById(R.id.applyBtn);
        categoryId = getIntent().getStringExtra("categoryId");
        query = getIntent().getStringExtra("query");
        categoryKey = categoryId;
        sortKey = (CategoryRealm) getIntent().getSerializableExtra("selectedSortKey");
        List<FilterItem> applied = (List<FilterItem>) getIntent().getSerializableExtra("selectedFilterList");
        if (applied != null) {
            appliedFilters.addAll(applied);
        }
        selectedFilters.addAll(appliedFilters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Rows() {
            public List<?> rows() {
                return filterGroups;
            }

            public void bind(Object row, BelritoTextView title, BelritoTextView detail, CheckBox check) {
                FilterGroup group = (FilterGroup) row;
                List<String> labels = new ArrayList<>();
                StoredCategory category = categoryKey == null ? null : OrderReviewPrefs.findById(Realm.getDefaultInstance(), AppNavigationUtils.resolveId(categoryKey));
                if (group.id.equals(CATEGORIES) && category != null) {
                    labels.add(category.getName());
                }
                for (FilterItem item : selectedFilters) {
                    if (group.id.equals(item.key)) {
                        labels.add(item.label);
                    }
                }
                title.setText(group.label);
                detail.setText(TextUtils.join(", ", labels));
                check.setVisibility(View.GONE);
            }

            public void click(Object row) {
                showFilterPage((FilterGroup) row);
            }
        });
        AppNavigationUtils.setButtonBackground(applyButton, AppNavigationUtils.getThemeColor());
        applyButton.setTextColor(AppNavigationUtils.getThemeTextColor());
        findViewById(R.id.backBtn).setOnClickListener(new NavClickListener(this, 1));
        findViewById(R.id.clearTv).setOnClickListener(v -> {
            selectedFilters.clear();
            filtersChanged = true;
            load();
        });
        applyButton.setOnClickListener(v -> {
            if (filtersChanged) {
                setResult(RESULT_OK, new Intent().putExtra("selectedFilterList", selectedFilters).putExtra("categoryId", categoryKey));
            }
            finish();
        });
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                recyclerView.getAdapter().notifyDataSetChanged();
                if (needsRefresh) {
                    load();
                }
            }
        });
        load();
    }

    /** Loads the filters and counts for the chosen filters into the list. */
    void load() {
        progressBar.setVisibility(View.VISIBLE);
        loadFilters(selectedFilters, success -> {
            progressBar.setVisibility(View.GONE);
            if (success) {
                showFilters();
            }
        });
    }

    /** Lists the loaded filters and shows on the apply button how many products they leave. */
    public void showFilters() {
        filterGroups.clear();
        FilterGroup categories = new FilterGroup();
        categories.id = CATEGORIES;
        categories.label = getString(R.string.filter_category);
        if (!OrderReviewPrefs.getAllCategories(Realm.getDefaultInstance()).isEmpty()) {
            filterGroups.add(categories);
        }
        for (FilterGroup group : filters) {
            if (!"PRICE_RANGE".equals(group.type)) {
                filterGroups.add(group);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        applyButton.setText(getString(R.string.button_title_apply) + " (" + filterJson.optInt("totalCount") + ")");
    }

    /** The row of the shop's categories (FilterCategoriesFragment). */
    public static final String CATEGORIES = "categories";

    /** Opens the page of the filter's values: the categories, ratings, brands, or the other lists. */
    public void showFilterPage(FilterGroup filter) {
        Fragment page = filter.id.equals(CATEGORIES) ? new FilterCategoriesFragment() : filter.id.contains("rating") ? new FilterRatingTypeFragment()
                : filter.id.endsWith("vendor") ? new FilterVendorTypeFragment() : new FilterHierarchyTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("filter", filter);
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.filterContainer, page).addToBackStack(null).commit();
    }

    /** Takes the chosen values of the filter off. */
    public void removeFilters(String filterType) {
        Iterator<FilterItem> iterator = selectedFilters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().key.equals(filterType)) {
                iterator.remove();
                needsRefresh = true;
            }
        }
    }

    /**
     * Asks the storefront for the product count and the filters of this list with the given
     * filters applied; the answer comes to the callback on the UI thread.
     */
    public void loadFilters(List<FilterItem> selection, BoolCallback callback) {
        StringBuilder inputs = new StringBuilder("[");
        for (FilterItem item : selection) {
            inputs.append(inputs.length() > 1 ? "," : "").append(graphQlInput(item.value));
        }
        inputs.append(']');
        String fields = "{totalCount,%s{id,label,type,values{id,label,count,input}}}";
        ca.o_2.fa_2 request = ca.o_2.b(root -> {
            if (!TextUtils.isEmpty(categoryId)) {
                root.e(new fa.e_2(AppNavigationUtils.resolveId(categoryId)), node -> {
                    node.c("Collection").b("products(first:1,filters:" + inputs + ")" + String.format(fields, "filters"));
                    node.a.append('}');
                });
            } else {
                StringBuilder search = new StringBuilder("search(query:");
                fa.g_2.a(search, query == null ? "" : query);
                root.b(search + ",first:1,types:[PRODUCT],productFilters:" + inputs + ")" + String.format(fields, "productFilters"));
            }
        });
        FilterResultCallback result = new FilterResultCallback(this, callback);
        ((da.f_2) BelritoApplication.instance.client().c(request)).e((Function1<Object, Object>) answer -> {
            fa.a_2 data = answer instanceof ca.b_2.b_3 ? ((ca.b_2.b_3) answer).a.b : null;
            Object list = data == null ? null : TextUtils.isEmpty(categoryId) ? data.e("search")
                    : data.e("node") == null ? null : ((fa.a_2) data.e("node")).e("products");
            if (list != null) {
                result.onResult(true, new Object[]{toJson(list)});
            } else {
                result.onResult(false, null);
            }
            return null;
        });
    }

    /** A filter value's input JSON as GraphQL input text. */
    public static String graphQlInput(Object json) {
        if (json instanceof String && ((String) json).startsWith("{")) {
            try {
                return graphQlInput(new JSONObject((String) json));
            } catch (org.json.JSONException e) {
                return "{}";
            }
        }
        if (json instanceof JSONObject) {
            StringBuilder text = new StringBuilder("{");
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                text.append(text.length() > 1 ? "," : "").append(key).append(':').append(graphQlInput(((JSONObject) json).opt(key)));
            }
            return text.append('}').toString();
        }
        if (json instanceof String) {
            StringBuilder text = new StringBuilder();
            fa.g_2.a(text, (String) json);
            return text.toString();
        }
        return String.valueOf(json);
    }

    /** An answer node as JSON. */
    static Object toJson(Object value) {
        if (value instanceof fa.a_2) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> field : ((fa.a_2) value).h.entrySet()) {
                try {
                    json.put(field.getKey(), toJson(field.getValue()));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return json;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    /** Rows of a filter list: a title, a detail text and a check box. */
    public abstract static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract List<?> rows();

        public abstract void bind(Object row, BelritoTextView title, BelritoTextView detail, CheckBox check);

        public abstract void click(Object row);

        @Override
        public int getItemCount() {
            return rows().size();
        }

        /** Chooses or drops a value of a filter page (its row's ItemClickListener or MultiClickListener). */
        public void selectOption(FilterItem option, int index) {
            click(option);
        }

        /** The holder of a row; a hierarchy page's rows are GroupHolders. */
        public ProductActions.OptionHolder holder(View view) {
            return new ProductActions.OptionHolder(view, this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            Object row = rows().get(position);
            bind(row, view.findViewById(R.id.titleTv), view.findViewById(R.id.detailTv), view.findViewById(R.id.checkBox));
            ((ProductActions.OptionHolder) holder).index = position;
            if (!(row instanceof FilterItem)) {
                view.setOnClickListener(v -> click(rows().get(holder.getAdapterPosition())));
            } else if (holder instanceof ProductActions.GroupHolder) {
                view.setOnClickListener(new MultiClickListener(holder, row, 1));
            } else {
                view.setOnClickListener(new ItemClickListener((ProductActions.OptionHolder) holder, (FilterItem) row));
            }
        }
    }
}
