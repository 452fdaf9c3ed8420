/*
 * Opens a blog article link from the launched app, then checks that the article detail screen
 * starts and shows that article's title and body text.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belrito.base.activity.BlogArticleDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppNavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlogArticleTest {

    @Test
    public void articleLinkShowsTheStorefrontArticle() throws Exception {
        Activity start = AppStart.launch();
        AppNavigationUtils.openBlog(Uri.parse("https://shop.example/blogs/news/caring-for-linen"), start, false);
        AppStart.settle();
        Intent next = shadowOf(start).getNextStartedActivity();
        // openBlog may start more than one activity, so the loop drops queued intents until it
        // reaches the first one aimed at BlogArticleDetailActivity.
        while (next != null && !BlogArticleDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(start).getNextStartedActivity();
        }
        BlogArticleDetailActivity article = Robolectric.buildActivity(BlogArticleDetailActivity.class, next).setup().get();
        AppStart.settle();

        // The collected texts are printed as the assertion message, so a failure shows everything
        // the screen held.
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(article.getWindow().getDecorView(), texts);
        // The articleId extra must match the id of the article the screen loaded, which shows the
        // link resolved to that article.
        assertEquals(article.article.getId(), next.getStringExtra("articleId"));
        assertTrue(texts.toString(), texts.contains("Caring for linen"));
        assertTrue(texts.toString(), texts.contains("Wash linen cool and dry it flat. Creases are part of its charm, so skip the iron."));
    }
}
