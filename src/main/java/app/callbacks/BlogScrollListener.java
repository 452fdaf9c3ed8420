/*
 * Compares the last visible row with the fragment's article count and its paging flags on each
 * scroll.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

/** Loads the next page of articles once the last one scrolls into view. */
public final class BlogScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes a LinearLayoutManager; any other layout manager throws.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // With 10 blogs, last row 9 meets 9 >= 9 and loads, unless isLoading or no next page; an
        // empty list gives -1 >= -1.
        if (!fragment.isLoading && fragment.hasNextPage && last >= fragment.blogs.size() - 1) {
            fragment.loadBlogs();
        }
    }
}
