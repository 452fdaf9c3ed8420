/*
 * Turns the "articleByHandle" node of a ca.b_2.b_3 response into a BlogArticleRealm with optional
 * image, title, content, publish date, author and tags, then hands it to
 * OrderReviewPrefs.saveArticles. The ResultCallback is not told about success here; a
 * ValueResultCallback built from the callback and the article is passed to the save instead. A
 * response of another type, a null a.b, a null n() or a missing article node each report false
 * directly and stop before anything is saved.
 */
package app.checkout;

import android.text.TextUtils;

import app.ui.OrderReviewPrefs;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.ArticleAuthorRealm;
import app.model.ArticleTagRealm;
import app.model.BlogArticleRealm;

import ca.o_2.ArticleNode;

// Converts the "articleByHandle" field of a query result into a blog article with its
// author and tags, saves it locally and passes it on through a ValueResultCallback.
public final class ArticleFetchHandler implements Function1 {
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object obj) {
        ResultCallback callback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            ca.b_2.b_3 success = (ca.b_2.b_3) response;
            fa.a_2 store = success.a.b;
            // Both a.b and its n() must be non-null before the "articleByHandle" lookup; if either
            // is null, the else branch reports false.
            if (store != null && ((ca.o_2.ea_2) store).n() != null) {
                ArticleNode articleByHandle =
                        (ArticleNode) ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).n().e("articleByHandle");
                BlogArticleRealm article;
                if (articleByHandle == null) {
                    article = null;
                } else {
                    article = new BlogArticleRealm();
                    // The article id is read without a null check. Every other optional field is
                    // checked first.
                    article.setId(articleByHandle.getId().a);
                    // The image needs both a non-null image object and a non-empty URL, so an
                    // image whose URL is "" leaves imageUrl unset instead of storing an empty
                    // string.
                    if (articleByHandle.getImage() != null && !TextUtils.isEmpty(articleByHandle.getImage().getUrl())) {
                        article.setImageUrl(articleByHandle.getImage().getUrl());
                    }
                    // TextUtils.isEmpty is true for both null and "", so a missing title and a
                    // blank one are treated the same and the setter is skipped.
                    if (!TextUtils.isEmpty(articleByHandle.getTitle())) {
                        article.setTitle(articleByHandle.getTitle());
                    }
                    if (!TextUtils.isEmpty(articleByHandle.getContentHtml())) {
                        article.setContent(articleByHandle.getContentHtml());
                    }
                    if (!TextUtils.isEmpty(articleByHandle.getPublishedAt())) {
                        article.setPublishedAt(articleByHandle.getPublishedAt());
                    }
                    if (articleByHandle.getAuthor() != null) {
                        ArticleAuthorRealm author = new ArticleAuthorRealm();
                        // The author's name is copied as it is, with no emptiness check, so an
                        // author object with a null name still creates an ArticleAuthorRealm.
                        author.setName(articleByHandle.getAuthor().getName());
                        article.setAuthor(author);
                    }
                    if (articleByHandle.getTags() != null) {
                        io.realm.RealmList tags = new io.realm.RealmList<>();
                        // Each tag string becomes its own ArticleTagRealm in source order, with
                        // duplicates kept; an empty tag list still sets an empty RealmList rather
                        // than leaving tags null.
                        for (String tagName : articleByHandle.getTags()) {
                            ArticleTagRealm tag = new ArticleTagRealm();
                            tag.setName(tagName);
                            tags.add(tag);
                        }
                        article.setTags(tags);
                    }
                }
                // The article is null only when the handle lookup returned no node.
                if (article == null) {
                    callback.onResult(false);
                    return Unit.INSTANCE;
                }
                // saveArticles takes a list, so the single article is wrapped in a one-element
                // RealmList.
                io.realm.RealmList articles = new io.realm.RealmList<>();
                articles.add(article);
                // A Realm instance from getDefaultInstance has to be closed, so the instance
                // obtained here is released right away.
                Realm.getDefaultInstance().close();
                // The callback is reached only through ValueResultCallback, after the save.
                OrderReviewPrefs.saveArticles(articles, new ValueResultCallback(callback, article));
            } else {
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    public ArticleFetchHandler(ResultCallback callback) {
        this.callback = callback;
    }
}
