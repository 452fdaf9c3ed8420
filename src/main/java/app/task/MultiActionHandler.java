/*
 * Groups several unrelated callbacks behind one class. Only g() depends on mode: mode 9 writes a
 * localization selection into a log builder's buffer, and every other mode looks up the current
 * checkout by id. The other callbacks ignore mode. They wrap a database-open error as a
 * SynchronizationException, rebuild FormatInfo from a Bundle, schedule CheckTask on enable, wrap a
 * typed key in a KeyPrimitive, and call n() on a player listener.
 */
package app.task;

import android.os.Bundle;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;

import java.security.GeneralSecurityException;

import checks.CheckTask;
import checks.Checks;
import features.Functions.Function;
import features.Tasks;
import keys.CryptoKey;
import keytypes.TypedKey;
import listeners.Event;
import listeners.Listeners.Binder;
import listeners.Listeners.Factory;
import media.FormatInfo;
import persistence.Mappers.Mapper;
import primitives.KeyPrimitive;
import safety.Sanitizer;

public final class MultiActionHandler implements Function, Mapper, Factory, Binder,
        com.google.android.exoplayer2.f_2.a_2, com.google.crypto.tink.internal.p_2.a_2, ca.o_2.ga {
    public static final MultiActionHandler INSTANCE_0 = new MultiActionHandler(0);
    public static final MultiActionHandler INSTANCE_2 = new MultiActionHandler(2);
    public static final MultiActionHandler INSTANCE_3 = new MultiActionHandler(3);
    public static final MultiActionHandler INSTANCE_4 = new MultiActionHandler(4);
    public static final MultiActionHandler INSTANCE_5 = new MultiActionHandler(5);
    public static final MultiActionHandler INSTANCE_9 = new MultiActionHandler(9);
    public static final MultiActionHandler INSTANCE_12 = new MultiActionHandler(12);
    /** The checkout lookup (write() in any mode but 9), as LiveConfigRunnable names it. */
    public static final MultiActionHandler INSTANCE = INSTANCE_0;
    /**
     * Only g() reads this. A value of 9 selects the localization branch, and 0, 2, 3, 4, 5 and 12
     * all take the checkout branch.
     */
    public final int mode;

    public MultiActionHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object error) {
        // This always throws; error must be a Throwable, and it becomes the cause.
        throw new SynchronizationException("Timed out while trying to open db.", (Throwable) error);
    }

    @Override
    public com.google.android.exoplayer2.f_2 e(Bundle bundle) {
        // Keys 0 to 2 are read as ints with -1 when absent, and key 3 as a byte array that is null
        // when absent. For example, a bundle holding only key 0 = 44100 gives FormatInfo(44100,
        // -1, -1, null).
        return new FormatInfo(bundle.getInt(FormatInfo.fieldKey(0), -1), bundle.getInt(FormatInfo.fieldKey(1), -1), bundle.getInt(FormatInfo.fieldKey(2), -1), bundle.getByteArray(FormatInfo.fieldKey(3)));
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Only true acts. Any throwable thrown out of Tasks.execute is passed to Sanitizer.handle
        // rather than propagating.
        if (enabled) {
            if (!Sanitizer.isBlocked(Checks.class)) {
                try {
                    Tasks.execute(CheckTask.INSTANCE);
                } catch (Throwable th) {
                    Sanitizer.handle(th, Checks.class);
                }
            }
        }
    }

    @Override
    public void g(ca.o_2.fa_2 logBuilder) {
        switch (this.mode) {
            case 9:
                // Localization selection
                logBuilder.b("localization");
                // This brace opens the localization object. It is closed at 322 through
                // logBuilder.a, which is the same buffer held in sb.
                logBuilder.a.append('{');
                StringBuilder sb = logBuilder.a;
                // The helper calls and direct appends below share sb, and the text comes out
                // strictly in call order. Fields, commas and braces must stay in this sequence for
                // the selection to keep its shape.
                androidx.constraintlayout.core.state.p_2.append(sb, "availableCountries", '{', "name", ',');
                androidx.constraintlayout.core.state.p_2.append(sb, "isoCode", ',', "availableLanguages", '{');
                androidx.constraintlayout.core.state.p_2.append(sb, "name", ',', "endonymName", ',');
                androidx.constraintlayout.core.motion.a_2.append(sb, "isoCode", '}', ',', "currency");
                androidx.constraintlayout.core.state.n_2.append(sb, '{', "name", ',', "isoCode");
                // Manual appends finish the currency block with its "symbol" field before the list
                // continues with unitSystem and country.
                sb.append(',');
                sb.append("symbol");
                sb.append('}');
                sb.append(',');
                androidx.constraintlayout.core.motion.a_2.append(sb, "unitSystem", '}', ',', "country");
                androidx.constraintlayout.core.state.n_2.append(sb, '{', "name", ',', "isoCode");
                androidx.constraintlayout.core.state.n_2.append(sb, ',', "availableLanguages", '{', "name");
                androidx.constraintlayout.core.state.n_2.append(sb, ',', "endonymName", ',', "isoCode");
                // The country block repeats the available-language and currency fields written
                // above, again by a mix of helpers and direct appends.
                sb.append('}');
                sb.append(',');
                sb.append("currency");
                sb.append('{');
                androidx.constraintlayout.core.state.p_2.append(sb, "name", ',', "isoCode", ',');
                androidx.constraintlayout.core.motion.a_2.append(sb, "symbol", '}', ',', "unitSystem");
                sb.append('}');
                logBuilder.a.append('}');
                return;
            default:
                // Looks up the current checkout by its id
                // BelritoApplication.instance.checkout must be set.
                // DeepLinkCheckoutHandler.FIFTH_INSTANCE supplies the nested selection, whose
                // configure writes the order totals.
                logBuilder.e(BelritoApplication.instance.checkout.getId(), DeepLinkCheckoutHandler.FIFTH_INSTANCE);
                return;
        }
    }

    @Override
    public Object a(CryptoKey cryptoKey) throws GeneralSecurityException {
        // cryptoKey must be a TypedKey, and any other key type fails with ClassCastException.
        return new KeyPrimitive((TypedKey) cryptoKey);
    }

    @Override
    public void onEvent(Object obj, Event event) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.c) listener).n();
    }
}
