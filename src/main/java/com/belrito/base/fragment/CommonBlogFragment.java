/*
 * Shows the articles of one blog in a vertical list, loaded in two steps: the "blogHandle"
 * argument is first resolved into blogId, and only then are the articles after nextCursor
 * requested. Both storefront replies are posted to the main looper before they touch the fragment.
 * The article reply goes to BlogArticlesRunnable together with a BlogLoadCallback built on this
 * fragment. The fields are public, so callback objects given the fragment can reach them. A row's
 * tap opens BlogArticleDetailActivity with the article's id.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;

import app.callbacks.BlogLoadCallback;
import app.checkout.BlogArticlesRunnable;
import app.checkout.BlogViewListener;
import app.checkout.CartIdCallback;
import app.checkout.RenewCustomerTokenMutation;
import app.model.BlogArticleRealm;
import app.ui.AppNavigationUtils;
import io.realm.RealmList;
import kotlin.Unit;

/**
 * The articles of the blog of argument "blogHandle", newest first, ten a page; the next page
 * loads when the list reaches its end. An article opens its screen.
 */
public class CommonBlogFragment extends Fragment {
    /**
     * Null until the handle lookup succeeds; while it is null, loadBlogs runs the lookup instead
     * of the article query.
     */
    public String blogId;
    /**
     * Passed as the cursor of the article query.
     */
    public String nextCursor;
    public boolean hasNextPage;
    /**
     * Set to true whenever loadBlogs starts either request.
     */
    public boolean isLoading;
    public boolean firstLoad = true;
    /**
     * The adapter reads rows from this list by position, and its size is the row count, so the
     * adapter must be notified after the list changes.
     */
    public RealmList<BlogArticleRealm> blogs = new RealmList<>();
    public BlogAdapter blogAdapter;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_blog, container, false);
        emptyView = view.findViewById(R.id.blog_empty);
        recyclerView = view.findViewById(R.id.blog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blogAdapter = new BlogAdapter();
        recyclerView.setAdapter(blogAdapter);
        // Runs after the adapter is attached, so a reply can only reach a list that is already in
        // place.
        loadBlogs();
        return view;
    }

    /** The blog's id first (by its handle), then the page after nextCursor. */
    public void loadBlogs() {
        isLoading = true;
        // First step: with no id yet, this branch resolves the handle and returns, and the article
        // query waits for the next call.
        if (blogId == null) {
            ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), new BlogViewListener(requireArguments().getString("blogHandle")));
            ((da.f_2) BelritoApplication.instance.client().c(query)).e(new CartIdCallback((success, values) ->
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (success) {
                            // The first value handed back by the callback is taken as the blog's
                            // id.
                            blogId = (String) values[0];
                            // This second call finds blogId set and goes on to the article query.
                            loadBlogs();
                        } else {
                            // A failed lookup is reported through the same callback type as the
                            // article path, with false and no values.
                            new BlogLoadCallback(this).onResult(false, new Object[0]);
                        }
                    })));
            // Returning here keeps the article query from being built without a blog id.
            return;
        }
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(),
                root -> root.e(new fa.e_2(blogId), new RenewCustomerTokenMutation(nextCursor)));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            // The reply, the callback and the query are handed on together, on the main thread.
            new Handler(Looper.getMainLooper()).post(new BlogArticlesRunnable((ca.b_2) result, new BlogLoadCallback(this), query));
            return Unit.INSTANCE;
        });
    }

    public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_article, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            BlogArticleRealm article = blogs.get(position);
            holder.title.setText(article.getTitle());
            // An article with no author shows an empty author line.
            holder.author.setText(article.getAuthor() != null ? article.getAuthor().getName() : null);
            holder.itemView.setOnClickListener(v -> startActivity(
                    new Intent(getContext(), BlogArticleDetailActivity.class).putExtra("articleId", article.getId())));
        }

        @Override
        public int getItemCount() {
            return blogs.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView author;

            Holder(View view) {
                super(view);
                title = view.findViewById(R.id.blog_item_title);
                author = view.findViewById(R.id.blog_item_author);
            }
        }
    }
}
