/*
 * Handles one page of blog results by appending it to the fragment's list, recording paging state,
 * refreshing the adapter and toggling the empty view. The results array carries the Realm list at
 * index 0, the next cursor at index 1 and the has-next flag at index 2; a null cursor or flag
 * keeps the previous value. Each call ends by attaching a fresh BlogScrollListener and clearing
 * isLoading, so scrolling can request the next page.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonBlogFragment;

import app.checkout.ResultCallback;

public final class BlogLoadCallback implements ResultCallback {
    public final CommonBlogFragment fragment;

    public BlogLoadCallback(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonBlogFragment fragment = this.fragment;
        io.realm.RealmList blogsList = new io.realm.RealmList<>();
        if (success && results != null && results.length > 0) {
            blogsList = (io.realm.RealmList) results[0];
            if (results[1] != null) {
                fragment.nextCursor = (String) results[1];
            }
            if (results[2] != null) {
                fragment.hasNextPage = (Boolean) results[2];
            }
            // An empty page shows the empty view only while no earlier page is listed.
            if (blogsList.size() == 0 && fragment.blogs.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                io.realm.RealmList newBlogs = (io.realm.RealmList) results[0];
                CommonBlogFragment.BlogAdapter adapter = fragment.blogAdapter;
                fragment.blogs.addAll(newBlogs);
                // The first page redraws the whole list. Later pages report only the inserted
                // range.
                if (fragment.firstLoad) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Example: 10 blogs are listed and 5 arrive, so blogs.size() becomes 15 and
                    // the insert covers positions 10 to 14 (start 15 - 5 = 10, count 5).
                    adapter.notifyItemRangeInserted(fragment.blogs.size() - newBlogs.size(), newBlogs.size());
                }
                fragment.firstLoad = false;
            }
        } else if (fragment.blogs.size() > 0) {
        } else {
            // Reached on failure, or on a null or empty results array, while no blog is listed. A
            // failure with blogs already listed leaves every view as it is.
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        // Listeners are cleared before adding, so the RecyclerView carries one BlogScrollListener
        // after each load rather than one more per page.
        fragment.recyclerView.clearOnScrollListeners();
        fragment.recyclerView.addOnScrollListener(new BlogScrollListener(fragment));
        fragment.isLoading = false;
    }
}
