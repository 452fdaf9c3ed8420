/*
 * Writes the articles selection into the writer's StringBuilder. The arguments are first 10,
 * sortKey PUBLISHED_AT and reverse true, plus after when a cursor is held. Page info, edges with
 * cursor, and node fields follow. The single value field is read as a String cursor by the builder
 * method and as a CommonBasketActivity by onComplete, so each instance fits only one of the two
 * roles.
 */
package app.handlers;

import android.app.Activity;

import app.ui.BooleanCallback;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Appends the arguments and fields of the articles query after a cursor,
 * and also serves as a basket completion callback.
 */
public final class ArticlesQueryBuilder implements BooleanCallback { 
     /**
      * Holds either the cursor string or the basket activity; the method that casts it to the
      * other type throws ClassCastException.
      */
     public final Object value;public ArticlesQueryBuilder(Object value) {
           this.value=value;}
    public void appendArticlesArgs(final ca.o_2.u_2 writer) {
        final String cursor = (String) this.value;
        writer.b("articles");
        final fa.b_2 argumentWriter = writer.new a_2(writer.a);
        final Integer first = 10;
        // These null checks test constants, so first, sortKey and reverse are always written.
        if (first != null) {
            argumentWriter.a("first");
            writer.a.append(first);
        }
        final ca.o_2.j_2 sortKey = ca.o_2.j_2.PUBLISHED_AT;
        if (sortKey != null) {
            argumentWriter.a("sortKey");
            writer.a.append(sortKey.toString());
        }
        final Boolean reverse = true;
        if (reverse != null) {
            argumentWriter.a("reverse");
            writer.a.append(reverse);
        }
        // A null cursor leaves the after argument out of the list.
        if (cursor != null) {
            argumentWriter.a("after");
            fa.g_2.a(writer.a, cursor);
        }
        if (!argumentWriter.c) {
            argumentWriter.a.append((char)')');
        }
        writer.a.append((char)'{');
        final StringBuilder query = writer.a;
        androidx.constraintlayout.core.state.p_2.append(query, "pageInfo", '{', "hasNextPage", ',');
        androidx.constraintlayout.core.motion.a_2.append(query, "hasPreviousPage", '}', ',', "edges");
        androidx.constraintlayout.core.state.n_2.append(query, '{', "cursor", ',', "node");
        query.append('{');
        final fa.g_2<ca.o_2.i_2> writer2 = new ca.o_2.i_2(query);
        writer2.b("authorV2");
        query.append('{');
        query.append("name");
        query.append('}');
        writer2.b("contentHtml");
        writer2.b("title");
        writer2.b("tags");
        writer2.b("onlineStoreUrl");
        writer2.b("image");
        query.append('{');
        final ca.o_2.u5_2 writer3 = new ca.o_2.u5_2(query);
        writer3.d();
        writer3.b("id");
        // The three braces close the image, node and edges selections in that order; the brace
        // appended to writer.a, the same builder, closes articles.
        query.append('}').append('}').append('}');
        writer.a.append('}');
    }@Override
    public void onComplete(final boolean b) {
        final Activity activity = (CommonBasketActivity)this.value;
        // The boolean result is ignored; the basket refresh always runs on the UI thread through
        // UiTaskRunnable kind 0.
        activity.runOnUiThread(new UiTaskRunnable(activity, 0));
    }
}
