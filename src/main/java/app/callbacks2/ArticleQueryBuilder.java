/*
 * Writes one blog and one of its articles into the query. The blog field gets an optional handle
 * argument, articleByHandle gets a required one, and the article's fields follow, with author and
 * image as nested selections. Argument lists and braces are appended directly to the query's
 * StringBuilder a, in the same order as the field-name calls on the query objects.
 */
package app.callbacks2;

import java.util.HashSet;

/**
 * The query definition of an article by link: first is the blog handle, second the article handle.
 */
public final class ArticleQueryBuilder implements ca.o_2.ga {
    public final Object first;
    public final Object second;

    public ArticleQueryBuilder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void g(ca.o_2.fa_2 query) {
        String blogHandle = (String) this.first;
        String articleHandle = (String) this.second;
        query.b("blog");
        StringBuilder builder = query.a;
        // 1 while no argument has been written yet
        int noArguments = 1;
        // The set records argument names so that a repeated name throws; handle is the only
        // argument here, and it is added at most once.
        HashSet set = new HashSet<>();
        if (blogHandle != null) {
            if (!set.add("handle")) {
                throw new RuntimeException("Already specified argument handle");
            }
            androidx.constraintlayout.core.state.m_2.append(builder, '(', "handle", ':');
            fa.g_2.a(query.a, blogHandle);
            noArguments = 0;
        }
        // The parenthesis is closed only when an argument list was opened, so a null blogHandle
        // gives blog{ instead of blog(handle:…){.
        if (noArguments == 0) {
            builder.append(')');
        }
        query.a.append('{');
        StringBuilder blogBuilder;
        new ca.o_2.u_2(blogBuilder = query.a).b("articleByHandle");
        blogBuilder.append("(handle:");
        // Unlike blogHandle, articleHandle is not null-checked, so a null value throws here after
        // part of the query has been written.
        fa.g_2.a(blogBuilder, articleHandle.toString());
        blogBuilder.append(')');
        blogBuilder.append('{');
        fa.g_2<ca.o_2.i_2> article = new ca.o_2.i_2(blogBuilder);
        article.b("content");
        new HashSet<>();
        article.b("authorV2");
        blogBuilder.append('{');
        blogBuilder.append("name");
        blogBuilder.append('}');
        article.b("title");
        article.b("contentHtml");
        article.b("tags");
        article.b("image");
        blogBuilder.append('{');
        ca.o_2.u5_2 image = new ca.o_2.u5_2(blogBuilder);
        image.b("id");
        image.d();
        // append returns the same buffer, so afterImage is blogBuilder: this closes image, the
        // next append on afterImage closes articleByHandle, and the last append on query.a closes
        // blog.
        StringBuilder afterImage = blogBuilder.append('}');
        article.b("onlineStoreUrl");
        afterImage.append('}');
        query.a.append('}');
    }
}
