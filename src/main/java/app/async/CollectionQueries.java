package app.async;

/** The collection fields that the stored categories keep. */
public final class CollectionQueries {

    public static final ca.o_2.z7_2 nodeFields = node -> {
        node.c("Collection");
        node.a.append("id,title,handle,description,image{url}}");
    };
}
