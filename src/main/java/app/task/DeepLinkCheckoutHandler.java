/*
 * Supplies a container extractor, starts Tracker when enabled, writes a Checkout selection of
 * order totals into a schema builder's buffer, and stores an incoming deep-link value on the
 * application instance. The class has no fields, so its five static instances behave the same.
 */
package app.task;

import android.net.Uri;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.exoplayer2.extractor.Extractor;
import com.belrito.BelritoApplication;

import java.util.Map;

import container.ContainerExtractor;
import extractors.ExtractorSource;
import features.Functions.Function;
import safety.Sanitizer;
import tracking.Tracker;

public final class DeepLinkCheckoutHandler implements Function, ExtractorSource,
        com.google.crypto.tink.internal.l_2.a_2, DeepLinkListener, ca.o_2.z7_2 {
    public static final DeepLinkCheckoutHandler FIRST_INSTANCE = new DeepLinkCheckoutHandler();
    public static final DeepLinkCheckoutHandler SECOND_INSTANCE = new DeepLinkCheckoutHandler();
    public static final DeepLinkCheckoutHandler THIRD_INSTANCE = new DeepLinkCheckoutHandler();
    public static final DeepLinkCheckoutHandler FOURTH_INSTANCE = new DeepLinkCheckoutHandler();
    public static final DeepLinkCheckoutHandler FIFTH_INSTANCE = new DeepLinkCheckoutHandler();

    public Extractor[] createExtractors() {
        ContainerExtractor containerExtractor = new ContainerExtractor();
        return new Extractor[]{containerExtractor};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and map are ignored, and each call builds a new ContainerExtractor.
        return createExtractors();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (enabled) {
            if (!Sanitizer.isBlocked(Tracker.class)) {
                try {
                    // The atomic flag is set before initialize(). A throwable from initialize() is
                    // passed to Sanitizer.handle and leaves the flag set.
                    Tracker.enabled.set(true);
                    Tracker.initialize();
                } catch (Throwable th) {
                    Sanitizer.handle(th, Tracker.class);
                }
            }
        }
    }

    @Override
    public void h(ca.o_2.y7_2 schemaBuilder) {
        schemaBuilder.c("Checkout");
        // objectBuilder and nestedSink are built on this same StringBuilder. Their writes and the
        // direct appends below therefore land in call order, and reordering any line changes the
        // emitted text.
        StringBuilder sb = schemaBuilder.a;
        ca.o_2.m2_2 objectBuilder = new ca.o_2.m2_2(sb);
        objectBuilder.b("order");
        // This brace opens the order object, which is closed at 163.
        sb.append('{');
        ca.o_2.k8_2 nestedSink = new ca.o_2.k8_2(sb);
        // Each call writes the field name through nestedSink, then appends '{' and "amount"
        // straight to sb, leaving the nested object open for the currencyCode that follows.
        NestedFieldWriter.writeNestedField(nestedSink, "totalPrice", sb, '{', "amount");
        androidx.constraintlayout.core.state.m_2.append(sb, ',', "currencyCode", '}');
        NestedFieldWriter.writeNestedField(nestedSink, "totalShippingPrice", sb, '{', "amount");
        androidx.constraintlayout.core.state.m_2.append(sb, ',', "currencyCode", '}');
        NestedFieldWriter.writeNestedField(nestedSink, "totalTax", sb, '{', "amount");
        // The last total, totalTax, is finished by hand: ',' then "currencyCode" then '}'.
        sb.append(',');
        sb.append("currencyCode");
        sb.append('}');
        sb.append('}');
        // schemaBuilder.a is the same buffer as sb, so this brace follows the order object's
        // close.
        schemaBuilder.a.append('}');
    }

    @Override
    public void onDeepLinking(DeepLinkResult deepLinkResult) {
        // The deep link and its value must both be non-null. Otherwise the previously stored
        // deepLinkValue is left as it was.
        if (deepLinkResult.getDeepLink() != null && deepLinkResult.getDeepLink().getDeepLinkValue() != null) {
            BelritoApplication.instance.deepLinkValue = deepLinkResult.getDeepLink().getDeepLinkValue();
        }
    }
}
