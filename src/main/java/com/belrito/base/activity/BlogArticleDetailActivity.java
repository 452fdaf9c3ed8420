/*
 * Shows one stored blog article, picking its source from the intent extras in onCreate. With a
 * handle, onCreate shows a loading view and sends an ArticleFetchHandler query through the
 * application's client. The answer is posted back to the main thread, which hides the loading view
 * and hands the returned id to show. show reads the article from the default Realm and fills in
 * the title, the author and date line, and the body. A blog handle alone swaps in a
 * CommonBlogFragment instead.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonBlogFragment;

import app.callbacks2.ArticleQueryBuilder;
import app.checkout.ArticleFetchHandler;
import app.model.BlogArticleRealm;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * One blog article: the stored one of extra "articleId", or the one a link names (extras
 * "blogHandle" and "articleHandle"), fetched from the storefront and stored first. A link to the
 * blog alone lists its articles.
 */
public class BlogArticleDetailActivity extends BelritoBaseActivity {
    public BlogArticleRealm article;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_article_detail);
        loadingView = findViewById(R.id.article_loading);
        String articleId = getIntent().getStringExtra("articleId");
        String articleHandle = getIntent().getStringExtra("articleHandle");
        // An articleId wins over any handles; with none of the three extras, the layout stays
        // empty.
        if (articleId != null) {
            show(articleId);
        } else if (articleHandle != null) {
            loadingView.setVisibility(View.VISIBLE);
            ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(),
                    new ArticleQueryBuilder(getIntent().getStringExtra("blogHandle"), articleHandle));
            ((da.f_2) BelritoApplication.instance.client().c(query)).e(new ArticleFetchHandler((success, values) ->
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The answer may arrive off the main thread, so the view work is posted;
                        // the loading view hides on failure too, and values[0] is taken as the
                        // stored article's id.
                        loadingView.setVisibility(View.GONE);
                        if (success) {
                            show((String) values[0]);
                        }
                    })));
        } else if (getIntent().getStringExtra("blogHandle") != null) {
            Bundle arguments = new Bundle();
            arguments.putString("blogHandle", getIntent().getStringExtra("blogHandle"));
            CommonBlogFragment blog = new CommonBlogFragment();
            blog.setArguments(arguments);
            // The fragment replaces the whole content view, covering the article layout set above.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, blog).commit();
        }
    }

    private void show(String articleId) {
        article = OrderReviewPrefs.findArticle(Realm.getDefaultInstance(), articleId);
        // An id missing from the store leaves the views as the layout made them.
        if (article == null) {
            return;
        }
        ((TextView) findViewById(R.id.article_title)).setText(article.getTitle());
        String info = article.getAuthor() != null ? article.getAuthor().getName() : null;
        if (!TextUtils.isEmpty(article.getPublishedAt())) {
            // A publishedAt longer than ten characters keeps only its first ten; one of eight
            // stays whole. The author's name and the date are joined with " · ", either one stands
            // alone, and with neither the line is empty.
            String date = article.getPublishedAt().length() > 10 ? article.getPublishedAt().substring(0, 10) : article.getPublishedAt();
            info = info == null ? date : info + " · " + date;
        }
        ((TextView) findViewById(R.id.article_info)).setText(info);
        // The HTML body becomes plain trimmed text; toString drops its styling.
        if (article.getContent() != null) {
            ((TextView) findViewById(R.id.article_body)).setText(Html.fromHtml(article.getContent(), Html.FROM_HTML_MODE_COMPACT).toString().trim());
        }
    }
}
