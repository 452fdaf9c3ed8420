@file:JvmName("CheckoutRequests")

package app.checkout

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.address.AddressHandler
import app.async.CollectionQueries
import app.async.ListAdapterTask
import app.async.NodeDefinitions
import app.async.ProductsRequest
import app.callbacks.RuleFileLoader
import app.callbacks2.ArticleQueryBuilder
import app.callbacks2.CheckoutCompleteCallback
import app.handlers.AddressInputHandler
import app.handlers.OrderOptionHandler
import app.handlers.ReviewCallback
import app.handlers.StringUrlUtils
import app.model.OrderOption
import app.queries.ProductQueries
import app.queries.VariantQueries
import app.ui.AppNavigationUtils
import app.ui.BoolCallback
import app.ui.OrderReviewPrefs
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.belrito.BelritoApplication
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Send a mutation built from a raw string.
 *
 * @param rawQuery a raw query string
 * @param handler  result handler
 */
fun sendRawQuery(rawQuery: String, handler: ResultCallback) {
    val raw = RawQuery(rawQuery)
    // Unlike the other requests here, this mutation is built with an empty field list rather than
    // AppNavigationUtils.queryFields().
    val checkoutQuery =
        ca.o_2.a(emptyList(), raw)
    (BelritoApplication.instance.client().b(checkoutQuery) as da.e_2)
        .d(MainThreadPoster(handler, checkoutQuery, 0))
}

/**
 * Run the cart query with retries (tries: 12, delay: 1000 ms, multiplier: 1.2).
 *
 * @param context Activity context
 * @param handler Response callback
 */
fun fetchWithRetry(context: Context, handler: ResultCallback) {
    // Without a cart there is nothing to query (buildCheckoutQuery has started initCart): failure.
    val query = buildCheckoutQuery() ?: return handler.onResult(false)
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .c(
            null, ca.n_2(12, TimeUnit.MILLISECONDS.toMillis(1000L), 1.2f, ReadyCheck(handler), null),
            ShippingRatesHandler(handler, context)
        )
}

/**
 * Build a node query for the current cart; calls initCart and returns null when there is no cart.
 */
fun buildCheckoutQuery(): ca.o_2.fa_2? {
    // Without a cart there is no id to query. initCart is started and null returned, so callers
    // must handle a null query.
    if (BelritoApplication.instance.cart == null) {
        BelritoApplication.instance.initCart()
        return null
    }
    // build query with fields
    val queryFieldList: List<fa.c> = AppNavigationUtils.queryFields()
    val queryBuilder = StringBuilder("query")
    for (field in queryFieldList) {
        androidx.constraintlayout.core.state.m_2.appendPrefixed(field, StringUrlUtils.newBuilder(" "), queryBuilder)
    }
    queryBuilder.append(" {")
    val query = ca.o_2.fa_2(queryBuilder)
    query.e(
        BelritoApplication.instance.cart.id,
        NodeDefinitions.checkoutNode
    )
    // The query is closed only after query.e has added the node selection, so that selection
    // sits between " {" and this brace.
    queryBuilder.append('}')
    return query
}

fun buildMutation(
    alertQuery: fa.e_2,
    inputData: ca.o_2.m3_2
): ca.o_2.v7_2 {
    val fields: List<fa.c> = AppNavigationUtils.queryFields()
    val callback = CheckoutCompleteCallback(alertQuery, inputData)
    return ca.o_2.a(fields, callback)
}

/**
 * Send an associate customer mutation with the stored checkout token.
 *
 * @param handler result handler
 */
fun associateCustomerWithCheckout(handler: ResultCallback) {
    // get token
    val realm = Realm.getDefaultInstance()
    val token: String? = OrderReviewPrefs.checkoutFor(realm)?.checkoutToken
    realm.close()
    // Nothing is sent when the stored token is empty or there is no cart. The case is logged and
    // the handler gets false at once.
    if (TextUtils.isEmpty(token) || BelritoApplication.instance.cart == null) {
        ShopifyErrorLogger.logError(
            "token is empty or checkout is null",
            "didn't call service",
            "Shopify",
            "checkoutCustomerAssociateV2",
            null
        )
        handler.onResult(false)
        return
    }

    // Use the token to send an associate customer query.
    val fields: List<fa.c> = AppNavigationUtils.queryFields()
    val callback = ReviewCallback(token)
    val checkoutQuery =
        ca.o_2.a(fields, callback)
    (BelritoApplication.instance.client().b(checkoutQuery) as da.e_2)
        .d(PostToMainThread(handler, checkoutQuery))
}

/**
 * Build a node query for the given id.
 *
 * @param checkoutId checkout id
 */
fun buildQueryForId(checkoutId: fa.e_2): ca.o_2.fa_2 {
    val fields: List<fa.c> = AppNavigationUtils.queryFields()
    val builder = StringBuilder("query")
    for (field in fields) {
        androidx.constraintlayout.core.state.m_2.appendPrefixed(field, StringUrlUtils.newBuilder(" "), builder)
    }
    builder.append(" {")
    val data = ca.o_2.fa_2(builder)
    data.e(checkoutId, NodeDefinitions.checkoutByIdNode)
    builder.append('}')
    return data
}

/**
 * Send checkout mutation to set line items in a checkout
 */
fun createCheckout(handler: ResultCallback) {
    val variantLines: MutableList<ca.o_2.g2_2> = ArrayList()
    val items: Map<String, Int> = BelritoApplication.instance.variantQuantities()
    for (id in items.keys) {
        // The value cannot be null here because the id comes from this same map's keys.
        val qty: Int = items[id]!!
        // Zero or negative quantities are left out of the line items.
        if (qty > 0) {
            variantLines.add(ca.o_2.g2_2(qty, fa.e_2(id)))
        }
    }
    // Without shop settings no mutation is sent and the handler is never invoked; without a
    // buyer country the checkout is made without a buyer identity.
    if (BelritoApplication.instance.shopSettings() != null) {
        val input = ca.o_2.t1_2()
        if (BelritoApplication.instance.shopSettings().shop != null) input.n = fa.f_2.a(ca.o_2.p1_2(ca.o_2.k3_2.fromGraphQl(BelritoApplication.instance.shopSettings().shop)))
        input.h = fa.f_2.c(variantLines)
        // run query
        val fields: List<fa.c> = AppNavigationUtils.queryFields()
        val callback = ProductsRequest(input)
        val query = ca.o_2.a(fields, callback)
        (BelritoApplication.instance.client().b(query) as da.e_2).d(
            UpdateShippingLinesCallback(
                query,
                handler
            )
        )
    }
}

/**
 * Run a query for the given pair of values.
 *
 * @param blogHandle    first value
 * @param articleHandle second value
 * @param handler       response callback
 */
fun queryArticle(
    blogHandle: String?,
    articleHandle: String?,
    handler: ResultCallback?
) {
    var query: ca.o_2.fa_2 = ca.o_2.c(
        AppNavigationUtils.queryFields(),
        ArticleQueryBuilder(blogHandle, articleHandle)
    )
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .e(ArticleFetchHandler(handler))
}

/**
 * Run a query for the given value.
 *
 * @param blogHandle query value
 * @param handler    response callback
 */
fun fetchArticle(blogHandle: String?, handler: ResultCallback?) {
    var query: ca.o_2.fa_2 = ca.o_2.c(
        AppNavigationUtils.queryFields(),
        BlogViewListener(blogHandle)
    )
    // execute the Checkout request
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .e(CartIdCallback(handler))
}

/**
 * Send a query for the given input.
 *
 * @param input   input value
 * @param handler success or failure
 */
fun sendCheckoutRequest(input: String, handler: BoolCallback) {
    // This list starts empty and is handed to the result handler together with the query.
    val params: MutableList<Any?> = ArrayList<Any?>()

    val query: ca.o_2.fa_2 =
        ca.o_2.c(
            AppNavigationUtils.queryFields(),
            RuleFileLoader(input)
        )
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .e(
            CollectionByHandleCallback(
                query,
                handler,
                params
            )
        )
}

/**
 * Fetch nodes for the given ids, in batches of at most 50.
 *
 * @param clientIdList client ids
 * @param handler      batch callback
 */
fun fetchProductsInBatches(clientIdList: ArrayList<String>?, handler: BoolCallback) {
    // A null or empty list counts as success and no query is sent.
    if (clientIdList == null || clientIdList.size <= 0) {
        handler.onDone(true)
        return
    }
    val variantIds: MutableList<fa.e_2> = ArrayList<fa.e_2>()
    for (clientId in clientIdList) {
        variantIds.add(fa.e_2(clientId))
    }
    // Up to 50 ids go in a single query. More than that are split into near-equal batches.
    if (variantIds.size > 50) {
        // Example: 101 ids give 101 / 50 = 2 plus a remainder, so 3 batches. Each batch then holds
        // (101 + 2) / 3 = 34 ids, giving slices of 34, 34 and 33.
        var batchCount: Int = variantIds.size / 50
        if (variantIds.size % 50 > 0) batchCount++
        // rounded up so that the last batch takes the remaining ids
        val effectiveBatchSize: Int = (variantIds.size + batchCount - 1) / batchCount

        // One counter is shared by every BatchCallback, each of which also gets batchCount and the
        // same handler.
        val latch = AtomicInteger()

        for (b in 0 until batchCount) {
            // Each batch collects its results in its own list.
            val all = ArrayList<OrderOption>()
            // Math.min keeps the last slice inside the list. subList is a view over variantIds,
            // which is not changed after this point.
            val batch: List<fa.e_2> = variantIds.subList(
                effectiveBatchSize * b, Math.min(effectiveBatchSize * (b + 1), variantIds.size)
            )
            // run query
            val fields: List<fa.c> = AppNavigationUtils.queryFields()
            val builder = StringBuilder("query")
            for (field in fields) {
                androidx.constraintlayout.core.state.m_2.appendPrefixed(field, StringUrlUtils.newBuilder(" "), builder)
            }
            builder.append(" {")
            val query = ca.o_2.fa_2(builder)
            // Batched queries use VariantQueries.batchNodes, while the single-query path below
            // uses CollectionQueries.nodeFields.
            val creator = VariantQueries.batchNodes
            query.f(batch, creator)
            builder.append('}')
            (BelritoApplication.instance.client().c(query) as da.f_2)
                .e(
                    CollectionsByIdsHandler(
                        query,
                        latch,
                        batchCount,
                        handler,
                        all
                    )
                )
        }
    } else {
        val all = ArrayList<OrderOption>()
        // run query
        val fields: List<fa.c> = AppNavigationUtils.queryFields()
        val builder = StringBuilder("query")
        for (field in fields) {
            androidx.constraintlayout.core.state.m_2.appendPrefixed(field, StringUrlUtils.newBuilder(" "), builder)
        }
        builder.append(" {")
        val query = ca.o_2.fa_2(builder)
        val creator = CollectionQueries.nodeFields
        query.f(variantIds, creator)
        builder.append('}')
        (BelritoApplication.instance.client().c(query) as da.f_2)
            .e(
                CollectionsByIdsCallback(
                    query,
                    handler,
                    all
                )
            )
    }
}

/**
 * Run a query for the given value.
 *
 * @param uuid    query value
 * @param handler response callback
 */
fun fetchWithFilter(uuid: String?, handler: ResultCallback) {
    // A null id is reported as failure with an empty message, and no query is sent.
    if (uuid == null) {
        handler.onResult(false, "")
        return
    }
    // run query
    val fields: List<fa.c> = AppNavigationUtils.queryFields()
    val builder = StringBuilder("query")
    for (field in fields) {
        androidx.constraintlayout.core.state.m_2.appendPrefixed(field, StringUrlUtils.newBuilder(" "), builder)
    }
    builder.append(" {")
    val query = ca.o_2.fa_2(builder)
    val creator = androidx.constraintlayout.core.state.CustomerAddressFields.customerAddresses
    query.d(uuid, creator)
    builder.append('}')
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .e(
            DefaultAddressCallback(
                query,
                handler
            )
        )
}

/**
 * Fetch delivery options.
 *
 * @param context Activity context
 * @param handler Response callback
 */
fun fetchDeliveryOptions(context: Context?, handler: ResultCallback?) {
    // Without a cart there is no checkout to ask about: failure.
    if (BelritoApplication.instance.cart == null) {
        handler?.onResult(false)
        return
    }
    // A new Volley request queue is created on every call.
    val requestQueue = Volley.newRequestQueue(context)
    val realm = Realm.getDefaultInstance()
    val domain = OrderReviewPrefs.shopFor(realm).domain
    realm.close()
    val cartId: fa.e_2? = BelritoApplication.instance.cart.id
    val numericCartId: String = AppNavigationUtils.extractNumericId(cartId)
    val url: String =
        StringUrlUtils.newBuilder("https://").append(domain).append("/api/checkouts/")
            .append(numericCartId)
            .append("/delivery_options.json").toString()
    val request: JsonObjectRequest = object : JsonObjectRequest(
        Request.Method.GET, url, null, ListAdapterTask(
            handler, 6
        ),
        androidx.core.view.inputmethod.RequestErrorListener(
            handler
        )
    ) {
        // Headers are built whenever Volley asks for them, so the storefront token is read from
        // the stored shop at send time.
        public override fun getHeaders(): MutableMap<String, String> {
            val headers =
                androidx.emoji2.text.flatbuffer.a_2.mapOf("content-type", "application/json", "accepts", "*/*")
            headers["x-shopify-checkout-version"] = "2019-03-18"
            val realm = Realm.getDefaultInstance()
            val storefrontToken = OrderReviewPrefs.shopFor(realm).storefrontToken
            realm.close()
            headers["X-Shopify-Storefront-Access-Token"] = storefrontToken
            @Suppress("UNCHECKED_CAST")
            return headers as MutableMap<String, String>
        }
    }
    requestQueue.addRequestFinishedListener(RequestQueue.RequestFinishedListener<Any> { requestQueue.stop() })
    requestQueue.add(request)
}

/**
 * Fetch nodes by ids.
 *
 * @param ids     ids
 * @param handler response callback
 */
fun fetchByIds(ids: ArrayList<String>, handler: ResultCallback) {
    val variantIds: MutableList<fa.e_2> = ArrayList<fa.e_2>()
    for (clientId in ids) {
        variantIds.add(fa.e_2(clientId))
    }
    val fields: List<fa.c> = AppNavigationUtils.queryFields()
    val builder = StringBuilder("query")
    for (field in fields) {
        androidx.constraintlayout.core.state.m_2.appendPrefixed(field, StringUrlUtils.newBuilder(" "), builder)
    }
    builder.append(" {")
    val query = ca.o_2.fa_2(builder)
    val creator = ProductQueries.productFields
    query.f(variantIds, creator)
    builder.append('}')
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .e(
            UpdateShippingLinesCallback(
                handler,
                query
            )
        )
}

/**
 * Fetch a node by id.
 *
 * @param checkoutIdWrapper id
 * @param handler           response callback
 */
fun fetchById(checkoutIdWrapper: fa.e_2, handler: ResultCallback) {
    val query: ca.o_2.fa_2 =
        ca.o_2.c(
            AppNavigationUtils.queryFields(),
            app.click.ReviewCallback(checkoutIdWrapper)
        )
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .e(
            CheckoutByIdHandler(
                query,
                handler
            )
        )
}

/**
 * Authenticate a user with email and password.
 *
 * @param email    user email
 * @param password user password
 * @param handler  response callback
 */
fun authenticate(email: String?, password: String?, handler: ResultCallback) {
    // create the request
    val request = ca.o_2.s3_2(email, password)
    val callback = com.facebook.login.CustomerAccessTokenMutation(request)
    val queryFields: List<fa.c> = AppNavigationUtils.queryFields()
    val query = ca.o_2.a(queryFields, callback)
    (BelritoApplication.instance.client().b(query) as da.e_2)
        .d(AuthCallback(handler, query))
}

/**
 * Send a mutation with the stored checkout token and the address id.
 *
 * @param address customer address
 * @param handler response callback
 */
fun refreshCheckout(address: ca.o_2.f6_2, handler: ResultCallback) {
    val addressId: fa.e_2? = address.id
    // Without a stored checkout the token falls back to an empty string rather than null.
    val realm = Realm.getDefaultInstance()
    val token: String? =
        if (OrderReviewPrefs.checkoutFor(realm) == null) "" else OrderReviewPrefs.checkoutFor(
            realm
        ).checkoutToken
    realm.close()
    val query = ca.o_2.a(
        AppNavigationUtils.queryFields(),
        CustomerDefaultAddressMutation(token, addressId)
    )
    (BelritoApplication.instance.client().b(query) as da.e_2)
        .d(CheckoutMutationHandler(query, handler, 0))
}

/**
 * Build an account request.
 *
 * @param input address input
 * @return GraphQL mutation, or null when there is no cart
 */
fun buildAccountRequest(input: ca.o_2.i6_2?): ca.o_2.v7_2? {
    // the look up query
    var query: ca.o_2.v7_2
    // AddressInputHandler is used only when cart.v() is non-null and false. A null or true v()
    // takes the AddressHandler path.
    if (BelritoApplication.instance.cart != null && BelritoApplication.instance.cart.v() != null && !BelritoApplication.instance
            .cart.v()
    ) {
        query = ca.o_2.a(
            AppNavigationUtils.queryFields(),
            AddressInputHandler(input)
        )
    } else {
        // With no cart, initCart is started and null is returned, so the caller has nothing to
        // send.
        if (BelritoApplication.instance.cart == null) {
            BelritoApplication.instance.initCart()
            return null
        } else {
            query = ca.o_2.a(
                AppNavigationUtils.queryFields(),
                AddressHandler(input)
            )
        }
    }
    return query
}

/**
 * Send a checkout lookup mutation; calls initCart instead when there is no cart.
 *
 * @param input   lookup value
 * @param handler response callback
 */
fun fetchCheckout(input: String?, handler: ResultCallback) {
    // With no cart, initCart is started and the handler is not called.
    if (BelritoApplication.instance.cart == null) {
        BelritoApplication.instance.initCart()
        return
    }

    // create the request
    val builder = CheckoutEmailUpdate(input)
    val checkoutQuery = ca.o_2.a(AppNavigationUtils.queryFields(), builder)
    (BelritoApplication.instance.client().b(checkoutQuery) as da.e_2)
        .c(
            null,
            UpdateEmailResult(
                checkoutQuery,
                handler
            )
        )
}

/**
 * Send a customer mutation for the given token.
 *
 * @param customerToken token
 * @param handler       response callback
 */
fun fetchCustomer(customerToken: String?, handler: ResultCallback) {
    // create the request
    val input = RenewCustomerTokenMutation(customerToken)
    val checkoutQuery = ca.o_2.a(AppNavigationUtils.queryFields(), input)
    (BelritoApplication.instance.client().b(checkoutQuery) as da.e_2)
        .d(
            AuthCallback(
                checkoutQuery,
                handler
            )
        )
}

/**
 * Execute a checkout request.
 *
 * @param data    checkout mutation
 * @param handler response callback
 */
fun executeRequest(data: ca.o_2.v7_2, handler: ResultCallback) {
    (BelritoApplication.instance.client().b(data) as da.e_2)
        .d(
            PostToMainThread(
                data,
                handler
            )
        )
}

/**
 * Send in an order option.
 *
 * @param orderOption order option
 * @param handler     response callback
 */
fun submitOrderOption(orderOption: ca.o_2.ob_2?, handler: ResultCallback) {
    // the look up query
    var query: ca.o_2.v7_2? =
        null
    // Without a cart the query stays null, so nothing is sent and the handler is not called.
    // initCart runs instead.
    if (BelritoApplication.instance.cart == null) {
        BelritoApplication.instance.initCart()
    } else {
        query = ca.o_2.a(
            AppNavigationUtils.queryFields(),
            OrderOptionHandler(orderOption)
        )
    }
    if (query != null) {
        (BelritoApplication.instance.client().b(query) as da.e_2)
            .c(null, UpdateShippingLinesCallback(query, handler))
    }
}

/**
 * Load pages by their ids and store them.
 *
 * @param ids     page ids
 * @param handler response callback
 */
fun loadPages(ids: List<String>, handler: ResultCallback) {
    val pageIds: MutableList<fa.e_2> = ArrayList<fa.e_2>()
    for (id in ids) {
        pageIds.add(fa.e_2(id))
    }
    val query = ca.o_2.c(AppNavigationUtils.queryFields(), object : ca.o_2.ga {
        override fun g(query: ca.o_2.fa_2) {
            query.f(pageIds, object : ca.o_2.z7_2 {
                override fun h(node: ca.o_2.y7_2) {
                    node.c("Page")
                    val page = ca.o_2.PageQuery(node.a)
                    page.b("id")
                    page.b("body")
                    page.b("handle")
                    page.b("title")
                    page.b("onlineStoreUrl")
                    node.a.append('}')
                }
            })
        }
    })
    (BelritoApplication.instance.client().c(query) as da.f_2)
        .e { result: Any? ->
            android.os.Handler(android.os.Looper.getMainLooper())
                .post(SavePagesRunnable(result as ca.b_2, handler, query))
            Unit
        }
}

/**
 * Set the shipping address of the current checkout.
 *
 * @param address shipping address
 * @param handler response callback
 */
fun updateShippingAddress(address: ca.o_2.f6_2, handler: ResultCallback) {
    val checkoutId: fa.e_2 = BelritoApplication.instance.cart.id
    val query = ca.o_2.a(AppNavigationUtils.queryFields(), object : ca.o_2.w7_2 {
        override fun d(mutation: ca.o_2.v7_2) {
            val input = ca.o_2.i6_2()
            input.address1 = fa.f_2.c(address.o())
            input.address2 = fa.f_2.c(address.p())
            input.city = fa.f_2.c(address.v())
            input.company = fa.f_2.c(address.e("company") as String?)
            input.country = fa.f_2.c(address.r())
            input.firstName = fa.f_2.c(address.q())
            input.lastName = fa.f_2.c(address.n())
            input.phone = fa.f_2.c(address.x())
            input.province = fa.f_2.c(address.w())
            input.zip = fa.f_2.c(address.y())
            mutation.b("checkoutShippingAddressUpdateV2")
            mutation.a.append("(shippingAddress:")
            input.appendTo(mutation.a)
            mutation.a.append(",checkoutId:")
            fa.g_2.a(mutation.a, checkoutId.a)
            mutation.a.append("){checkout{id,email,totalPrice{amount,currencyCode},shippingAddress{")
            val shippingAddress = ca.o_2.j6_2(mutation.a)
            shippingAddress.d()
            for (field in arrayOf("address1", "address2", "city", "company", "country", "countryCodeV2",
                    "firstName", "lastName", "name", "phone", "province", "zip")) {
                shippingAddress.b(field)
            }
            mutation.a.append("}},checkoutUserErrors{code,field,message}}")
        }
    })
    (BelritoApplication.instance.client().b(query) as da.e_2)
        .d(ShippingAddressUpdateHandler(query, handler))
}

/**
 * The stock of the basket's variants: VariantQuantityRunnable (on the main thread) tells the
 * handler which quantities must be lowered.
 *
 * @param quantities variant id to the quantity in the basket
 * @param handler    result handler
 */
fun checkVariantStock(quantities: LinkedHashMap<String, Int>, handler: ResultCallback) {
    val variantIds: MutableList<fa.e_2> = ArrayList<fa.e_2>()
    for (variantId in quantities.keys) {
        variantIds.add(fa.e_2(variantId))
    }
    val query = ca.o_2.c(AppNavigationUtils.queryFields()) { root ->
        root.f(variantIds) { node ->
            node.c("ProductVariant")
            node.b("id")
            node.b("availableForSale")
            node.b("quantityAvailable")
            node.a.append('}')
        }
    }
    (BelritoApplication.instance.client().c(query) as da.f_2).e { result ->
        android.os.Handler(android.os.Looper.getMainLooper())
            .post(VariantQuantityRunnable(result as ca.b_2, quantities, handler, query))
    }
}

/**
 * Apply a discount code to the current checkout (the mutation that ShippingCallback defines);
 * ApplyDiscountCodeResult stores the answered checkout and tells the handler.
 *
 * @param code     the discount code
 * @param activity the screen whose UI thread hears the errors
 * @param handler  result handler
 */
fun applyDiscountCode(code: String, activity: Activity, handler: ResultCallback) {
    val mutation = ca.o_2.a(AppNavigationUtils.queryFields(), app.callbacks2.ShippingCallback(code))
    (BelritoApplication.instance.client().b(mutation) as da.e_2)
        .d(ApplyDiscountCodeResult(mutation, activity, handler))
}

/**
 * Puts the order note on the current checkout (checkoutAttributesUpdateV2).
 *
 * @param note    the note
 * @param handler result handler
 */
fun updateOrderNote(note: String, handler: ResultCallback) {
    val mutation = ca.o_2.a(AppNavigationUtils.queryFields(), ca.o_2.w7_2 { m ->
        val arguments = StringBuilder(CheckoutFields.checkoutIdArgument()).append(",input:{note:")
        fa.g_2.a(arguments, note)
        CheckoutFields.writeMutation(m, "checkoutAttributesUpdateV2", arguments.append('}').toString())
    })
    (BelritoApplication.instance.client().b(mutation) as da.e_2)
        .d(UpdateShippingLinesCallback(mutation, handler))
}

/**
 * Applies a gift card to the current checkout (checkoutGiftCardsAppend); GiftCardHandler keeps
 * the applied cards.
 *
 * @param code    the gift card code
 * @param handler result handler
 */
fun applyGiftCard(code: String, handler: ResultCallback) {
    val mutation = ca.o_2.a(AppNavigationUtils.queryFields(), ca.o_2.w7_2 { m ->
        val arguments = StringBuilder(CheckoutFields.checkoutIdArgument()).append(",giftCardCodes:[")
        fa.g_2.a(arguments, code)
        CheckoutFields.writeMutation(m, "checkoutGiftCardsAppend", arguments.append(']').toString())
    })
    (BelritoApplication.instance.client().b(mutation) as da.e_2)
        .d(GiftCardHandler(mutation, handler, ArrayList<Any?>()))
}
