/*
 * Shows a product's reviews. The reviews list feeds ReviewAdapter, and each page request gives
 * ReviewPageCallback the list position where its reviews start. Sort options are fetched once at
 * creation and become rows of the sort panel; picking one stores selectedSort, hides the panel and
 * reloads from page 0. vote records the review id at once, so the row's button is disabled on its
 * next bind, and adds one to the shown count when the call succeeds. onRestart reloads too, so a
 * review written on the next screen can appear.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ResultApiCallback;
import app.checkout.ReviewVoteCallback;
import app.checkout.SortOptionsApiCallback;
import app.handlers.ActionClickListener;
import app.handlers.ReviewPageCallback;
import app.model.SortOption;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.VoteReviewRequest;
import model.RatingSummary;

/**
 * The reviews of a product (extras "productId", and "rating_summary" for the totals): the list,
 * loaded page by page (ReviewPageCallback) in the chosen sort order (the sort panel), a helpful
 * vote per review, and the way to write one.
 */
public class CommonReviewListActivity extends BelritoBaseActivity {
    /** Reviews asked for per page. */
    public static final int PAGE_SIZE = 5;

    /**
     * The overlay and panel hide together, either on a sort choice or on a tap on the overlay.
     */
    public View contentLayout;
    public View backgroundOverlay;
    public View reviewPanel;
    public View progressView;
    public long animationDuration = 300;
    /**
     * In this class only reload writes these fields: currentPage and loadedCount go back to 0, and
     * totalCount keeps its value.
     */
    public int currentPage;
    public long totalCount;
    public long loadedCount;
    public String productId;
    /** One of the backend's sort options; null is its default order. */
    public String selectedSort;
    public RatingBar ratingBar;
    public TextView countText;
    /**
     * The adapter's rows, kept in step with notify calls on the UI thread.
     */
    public final List<ProductReview> reviews = new ArrayList<>();
    /**
     * Holds the ids voted on during this screen's life, and starts empty on each creation.
     */
    public final List<String> votedReviews = new ArrayList<>();
    public ReviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_review_list);
        productId = getIntent().getStringExtra("productId");
        contentLayout = findViewById(R.id.reviewListContent);
        backgroundOverlay = findViewById(R.id.reviewListOverlay);
        reviewPanel = findViewById(R.id.reviewListPanel);
        progressView = findViewById(R.id.reviewListProgress);
        ratingBar = findViewById(R.id.reviewListRating);
        countText = findViewById(R.id.reviewListCount);
        RatingSummary summary = (RatingSummary) getIntent().getSerializableExtra("rating_summary");
        if (summary != null) {
            // The totals come only from the extra; without it, the rating bar and count keep their
            // layout values.
            showSummary(summary.averageRating, summary.reviewCount);
        }
        findViewById(R.id.reviewListBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.reviewListSort).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.reviewListWrite).setOnClickListener(v -> {
            Intent intent = new Intent(this, CommonCreateReviewListActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
        });
        backgroundOverlay.setOnClickListener(v -> hideSortPanel());
        RecyclerView list = findViewById(R.id.reviewListRv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReviewAdapter();
        list.setAdapter(adapter);
        try {
            // Only a successful reply reaches showSortOptions, with the option list as args[0]. A
            // failure leaves the panel without rows.
            api().getProductReviewSortOptionsAsync(new SortOptionsApiCallback(productId, (success, args) -> {
                if (success) {
                    runOnUiThread(() -> showSortOptions((List<SortOption>) args[0]));
                }
            }));
        } catch (ApiException e) {
            // No sort options: the list keeps the backend's order.
        }
        // Loads the first page at position 0, in the default order, since selectedSort is still
        // null.
        loadReviews(0, 0);
    }

    /** A written review shows when the list comes back: it is loaded again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on any return after the screen was stopped, not only on return from the write
        // screen.
        reload();
    }

    public IntegrationEndpointsApi api() {
        return new IntegrationEndpointsApi(BelritoApplication.instance.apiClient);
    }

    /** Asks for a page of reviews; position is where its reviews start in the list. */
    public void loadReviews(int page, int position) {
        // An ApiException thrown while sending goes to the same callback as a failed result, with
        // the exception as the only argument.
        ReviewPageCallback callback = new ReviewPageCallback(this, position);
        try {
            // Pages count from 0, as in the first call here. For example, page 2 with 5 per page
            // covers reviews 11 to 15.
            api().getProductReviewsAsync(productId, page, PAGE_SIZE, selectedSort, new ResultApiCallback<>(callback));
        } catch (ApiException e) {
            callback.onResult(false, new Object[] {e});
        }
    }

    /** The list again from its first page, in the chosen order. */
    public void reload() {
        // The list is emptied and redrawn before the request, so old rows never sit next to the
        // first page in the new order.
        reviews.clear();
        adapter.notifyDataSetChanged();
        currentPage = 0;
        loadedCount = 0;
        loadReviews(0, 0);
    }

    public void showSummary(Float average, Long count) {
        // A null average shows zero stars.
        ratingBar.setRating(average == null ? 0 : average);
        countText.setText(getString(R.string.reivew_common_title_reviews) + " (" + count + ")");
    }

    /** One row per sort option in the sort panel; a tap loads the list in that order. */
    public void showSortOptions(List<SortOption> options) {
        // The panel view must be a LinearLayout for rows to be added.
        LinearLayout panel = (LinearLayout) reviewPanel;
        for (SortOption option : options) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_sort, panel, false);
            // Underscores become spaces and the first letter is capitalised, so highest_rating
            // shows as Highest rating.
            String label = option.name.replace('_', ' ');
            row.setText(Character.toUpperCase(label.charAt(0)) + label.substring(1));
            row.setOnClickListener(v -> {
                // The raw option name, not the label, is what later page requests send.
                selectedSort = option.name;
                hideSortPanel();
                reload();
            });
            panel.addView(row);
        }
    }

    public void hideSortPanel() {
        backgroundOverlay.setVisibility(View.GONE);
        reviewPanel.setVisibility(View.GONE);
    }

    /** Counts a helpful vote for the review once; the row shows the new count. */
    public void vote(ProductReview review) {
        VoteReviewRequest request = new VoteReviewRequest().setReviewId(review.getId());
        // Added before the request, so the button is off while the request is pending. Only an
        // exception while sending takes the id out again; a reply reporting failure leaves it in.
        votedReviews.add(review.getId());
        try {
            api().voteUpProductReviewAsync(request, new ReviewVoteCallback(request, review.getId(), (success, args) -> {
                if (success) {
                    runOnUiThread(() -> {
                        // A null count is taken as 0, so null becomes 1 and 4 becomes 5.
                        review.setVotes((review.getVotes() == null ? 0 : review.getVotes()) + 1);
                        adapter.notifyItemChanged(reviews.indexOf(review));
                    });
                }
            }));
        } catch (ApiException e) {
            votedReviews.remove(review.getId());
        }
    }

    public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ProductReview review = reviews.get(position);
            holder.rating.setRating(review.getRating() == null ? 0 : review.getRating());
            holder.title.setText(review.getTitle());
            holder.body.setText(review.getBody());
            // Keeps only the first ten characters of createdAt; a null or shorter value shows no
            // date.
            String date = review.getCreatedAt() == null || review.getCreatedAt().length() < 10 ? "" : review.getCreatedAt().substring(0, 10);
            holder.author.setText(review.getAuthor() + "  " + date);
            // A null vote count is shown as 0.
            holder.vote.setText(getString(R.string.review_list_helpful, review.getVotes() == null ? 0 : review.getVotes()));
            // Voted reviews get a disabled button, so each review can be voted once per screen.
            holder.vote.setEnabled(!votedReviews.contains(review.getId()));
            holder.vote.setOnClickListener(v -> vote(review));
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final RatingBar rating;
            public final TextView title;
            public final TextView body;
            public final TextView author;
            public final TextView vote;

            public Holder(View view) {
                super(view);
                rating = view.findViewById(R.id.reviewRating);
                title = view.findViewById(R.id.reviewTitle);
                body = view.findViewById(R.id.reviewBody);
                author = view.findViewById(R.id.reviewAuthor);
                vote = view.findViewById(R.id.reviewVote);
            }
        }
    }
}
