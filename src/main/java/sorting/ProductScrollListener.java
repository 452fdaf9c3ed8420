package sorting;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme5.fragment.Theme5CategoryFragment;

/**
 * Loads the next page when the list is scrolled to within a row of its end, while a next page
 * exists (hasNextPage, with the cursor of the last page loaded) and no load is running.
 */
public class ProductScrollListener extends RecyclerView.OnScrollListener {
    public final Theme5CategoryFragment fragment;

    public ProductScrollListener(Theme5CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = fragment.getGridLayoutManager();
        if (layoutManager == null || fragment.adapter == null || recyclerView.getAdapter() != fragment.adapter
                || !Boolean.TRUE.equals(fragment.hasNextPage) || TextUtils.isEmpty(fragment.nextCursor)
                || fragment.progressBar.getVisibility() == View.VISIBLE
                || layoutManager.findLastVisibleItemPosition() < fragment.adapter.getItemCount() - 2) {
            return;
        }
        fragment.pageToken = fragment.nextCursor;
        fragment.nextCursor = null;
        if ("SEARCH".equals(fragment.getListType())) {
            fragment.startPage++;
            fragment.searchProducts();
        } else if (!TextUtils.isEmpty(fragment.categoryId)) {
            fragment.loadCategoryProducts();
        } else {
            fragment.loadProducts();
        }
    }
}
