package app.async;

import app.task.AmrExtractorProvider;

/** The node selections of the checkout queries. */
public final class NodeDefinitions {

    /** The checkout with the fields that the steps read (AmrExtractorProvider's checkout definition). */
    public static final ca.o_2.z7_2 checkoutNode = AmrExtractorProvider.FIRST_INSTANCE;

    /** The checkout looked up by a given id: the same fields. */
    public static final ca.o_2.z7_2 checkoutByIdNode = checkoutNode;
}
