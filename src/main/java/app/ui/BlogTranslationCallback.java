/*
 * Puts translated texts back onto blog articles by list position. It overrides the apply hook of
 * TextsTranslationCallback and keeps the same article list that it passes to the base constructor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ResultCallback;
import app.data.OrderItemProperty;
import app.model.BlogArticleRealm;

/** The translated titles and descriptions go to the articles at their places. */
public final class BlogTranslationCallback extends TextsTranslationCallback {
    public final List<BlogArticleRealm> articles;

    public BlogTranslationCallback(ArrayList<OrderItemProperty> items, List<BlogArticleRealm> articles, ResultCallback callback) {
        super(items, articles, callback);
        this.articles = articles;
    }

    @Override
    void apply(int index, boolean title, String text) {
        // The flag picks the field: true sets the title, false the description. The index must be
        // a valid position in articles, or get throws.
        if (title) {
            articles.get(index).setTitle(text);
        } else {
            articles.get(index).setDescription(text);
        }
    }
}
