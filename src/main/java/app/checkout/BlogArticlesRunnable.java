/*
 * Turns a blog-articles query result into Realm article records and hands them to
 * OrderReviewPrefs.saveArticles. The save receives a DeferredResultCallback that carries the
 * caller's callback, the last edge cursor, the next-page flag, the query and the response. The
 * callback gets false, after the error is logged under getBlogArticleByIds, in four cases: the
 * response is not a ca.b_2.b_3, its payload is null, its q() result is null, or no articles were
 * built.
 */
package app.checkout;

import app.ui.OrderReviewPrefs;
import io.realm.Realm;
import io.realm.RealmList;
import app.model.ArticleAuthorRealm;
import app.model.ArticleTagRealm;
import app.model.BlogArticleRealm;

public final class BlogArticlesRunnable implements Runnable {
    public final ca.b_2 response;
    public final ResultCallback callback;
    public final ca.o_2.fa_2 query;

    @Override
    public final void run() {
        ca.b_2 shopifyResponse = this.response;
        ResultCallback callback = this.callback;
        ca.o_2.fa_2 query = this.query;

        if (shopifyResponse instanceof ca.b_2.b_3) {
            fa.a_2 cacheStore = ((ca.b_2.b_3) shopifyResponse).a.b;
            String end = null;
            RealmList<BlogArticleRealm> articles = null;
            boolean hasNextPage = false;

            // Both the payload a.b and its q() result must be non-null. Otherwise articles stays
            // null, and the else branch below reports failure.
            if (cacheStore != null && ((ca.o_2.ea_2) cacheStore).q() != null) {
                ca.o_2.r_2 articlesResponse = (ca.o_2.r_2) ((ca.o_2.ea_2) ((ca.b_2.b_3) shopifyResponse).a.b).q();
                articles = new RealmList<>();
                // Each edge becomes one BlogArticleRealm. An optional field is copied only when it
                // is non-null, so a missing value is left unset on the record.
                for (ca.o_2.ArticleEdge edge : articlesResponse.getArticles().getEdges()) {
                    BlogArticleRealm blogRealm = new BlogArticleRealm();
                    if (edge.getArticle().getId() != null) {
                        blogRealm.setId(edge.getArticle().getId().a);
                    }
                    if (edge.getArticle().getTitle() != null) {
                        blogRealm.setTitle(edge.getArticle().getTitle());
                    }
                    if (edge.getArticle().getImage() != null) {
                        blogRealm.setImageUrl(edge.getArticle().getImage().getUrl());
                    }
                    if (edge.getArticle().getContentHtml() != null) {
                        blogRealm.setContentHtml(edge.getArticle().getContentHtml());
                    }
                    if (edge.getArticle().getPublishedAt() != null) {
                        blogRealm.setPublishedAt(edge.getArticle().getPublishedAt());
                    }
                    // Each tag string becomes its own ArticleTagRealm, so two tags produce a list
                    // of two records in their original order.
                    if (edge.getArticle().getTags() != null) {
                        RealmList<ArticleTagRealm> list = new RealmList<>();
                        for (String tag : edge.getArticle().getTags()) {
                            ArticleTagRealm articleRealm = new ArticleTagRealm();
                            articleRealm.setTag(tag);
                            list.add(articleRealm);
                        }
                        blogRealm.setTags(list);
                    }
                    if (edge.getArticle().getAuthor() != null) {
                        ArticleAuthorRealm articleAuthorRealm = new ArticleAuthorRealm();
                        articleAuthorRealm.setName(edge.getArticle().getAuthor().getName());
                        blogRealm.setAuthor(articleAuthorRealm);
                    }
                    articles.add(blogRealm);
                }
                fa.a_2 pageInfoCacheStore = ((ca.b_2.b_3) shopifyResponse).a.b;
                if (pageInfoCacheStore != null && ((ca.o_2.ea_2) pageInfoCacheStore).q() != null) {
                    // The next-page flag is read from the pageInfo entry of the articles
                    // connection. It stays false unless that entry is reachable through a non-null
                    // payload.
                    hasNextPage = ((ca.o_2.PageInfo) ((ca.o_2.r_2) ((ca.o_2.ea_2) ((ca.b_2.b_3) shopifyResponse).a.b).q()).getArticles().e("pageInfo")).getHasNextPage();
                }

                // With three edges, productEdgesSize becomes 3 and the cursor is read from index
                // 2. With no edges it stays 0, and end stays null.
                int productEdgesSize = 0;
                if (articlesResponse.getArticles().getEdges().size() > 0) {
                    productEdgesSize = articlesResponse.getArticles().getEdges().size();
                }
                // Cursor of the last edge, used to fetch the next page
                if (productEdgesSize > 0) {
                    end = (String) articlesResponse.getArticles().getEdges().get(articlesResponse.getArticles().getEdges().size() - 1).e("cursor");
                }
            }

            // Saving happens only when at least one article was built. An empty edge list is
            // reported as failure, like a missing payload.
            if (articles != null && articles.size() > 0) {
                String finalEnd = end != null ? end : null;
                Realm.getDefaultInstance().close();
                // The callback is not called here. It is passed on inside the
                // DeferredResultCallback together with the cursor and the next-page flag.
                OrderReviewPrefs.saveArticles(articles, new DeferredResultCallback(callback, finalEnd, hasNextPage, query, shopifyResponse));
            } else {
                ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getBlogArticleByIds", null);
                callback.onResult(false);
            }

        } else {
            ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getBlogArticleByIds", null);
            callback.onResult(false);
        }
    }

    public BlogArticlesRunnable(ca.b_2 response, ResultCallback callback, ca.o_2.fa_2 query) {
        this.response = response;
        this.callback = callback;
        this.query = query;
    }
}
