/*
 * Writes a GraphQL field named collections into the builder's StringBuilder, with its arguments
 * and a paged selection of each collection's title, handle and image id, reading the after cursor
 * from target. The same target also serves as the selection passed to Player.c S and as the Intent
 * handed to NotificationIntents when a Task completes, so each instance only fits the role its
 * target's type matches.
 */
package app.async;

import android.content.Intent;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


import notifications.NotificationIntents;

import app.util.ListenerRegistry;


import tracks.SelectionParameters;

import java.util.HashSet;

public final class CollectionsPageQuery implements ListenerRegistry.Event, OnCompleteListener, ca.o_2.ga {
    public final Object target;

    public CollectionsPageQuery(Object target) {
        this.target = target;
    }

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object obj) {
        SelectionParameters playlistItem = (SelectionParameters) target;
        Player.c listener = (Player.c) obj;
        listener.S(playlistItem);
    }

    @Override // schema.GraphQlMutations.FullscreenListener
    public void g(ca.o_2.fa_2 builder) {
        // A null target leaves out the after argument, so the query starts from the first page.
        String after = (String) target;
        builder.b("collections");
        StringBuilder paramsBuilder = builder.a;
        HashSet arguments = new HashSet<>();
        // limit is fixed at 250, so first:250 is always written and always opens the argument
        // list.
        Integer limit = 250;
        // stays true until the argument list has been opened with '('
        boolean nothingWritten = true;
        if (limit != null) {
            if (!arguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.m_2.append(paramsBuilder, '(', "first", ':');
            paramsBuilder.append(limit);
            nothingWritten = false;
        }
        if (after != null) {
            if (!arguments.add("after")) {
                throw new RuntimeException("Already specified argument after");
            }
            // after is joined with a comma when first was written, or opens the list itself; with
            // limit at 250 the comma branch is the one taken, giving (first:250,after:...).
            if (nothingWritten) {
                paramsBuilder.append('(');
                nothingWritten = false;
            } else {
                paramsBuilder.append(',');
            }
            paramsBuilder.append("after");
            paramsBuilder.append(':');
            fa.g_2.a(paramsBuilder, after);
        }
        // The argument list is closed only if one was opened; with no arguments the field name
        // would be followed directly by the selection.
        if (!nothingWritten) {
            paramsBuilder.append(')');
        }
        builder.a.append('{');
        StringBuilder sb = builder.a;
        androidx.constraintlayout.core.state.p_2.append(sb, "pageInfo", '{', "hasNextPage", '}');
        androidx.constraintlayout.core.state.n_2.append(sb, ',', "edges", '{', "cursor");
        sb.append(',');
        sb.append("node");
        sb.append('{');
        fa.g_2<ca.o_2.v2_2> collectionQuery = new ca.o_2.v2_2(sb);
        collectionQuery.b("title");
        // the handle tells a sub-collection (its handle starts with its parent's and a dash)
        collectionQuery.b("handle");
        collectionQuery.b("image");
        sb.append('{');
        ca.o_2.u5_2 imageQuery = new ca.o_2.u5_2(sb);
        imageQuery.b("id");
        imageQuery.d();
        sb.append('}').append('}').append('}');
        builder.a.append('}');
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        NotificationIntents.handle((Intent) target);
    }
}
