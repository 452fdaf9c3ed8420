package app.queries;

import app.async.CollectionQueries;

/** The selection of each batch of the startup's collection ids: the same collection fields. */
public final class VariantQueries {

    public static final ca.o_2.z7_2 batchNodes = CollectionQueries.nodeFields;
}
