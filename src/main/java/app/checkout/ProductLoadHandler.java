/*
 * Receives a fetch result and hands it to the main looper as an AutomaticProductsLoader. The
 * loader also gets the query, load flag, callback, Realm list, showcase settings, product list and
 * map this handler was built with. invoke returns Unit before that work runs.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import model.ShowcaseSettings;
import app.ui.BoolCallback;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductLoadHandler implements Function1 {
   public final ca.o_2.fa_2 query;
   public final AtomicBoolean loaded;
   public final BoolCallback callback;
   public final RealmList realm;
   public final ShowcaseSettings settings;
   public final List products;
   public final HashMap map;

   @Override
   public final Object invoke(Object result) {
      // The flag, list and map are passed on as the same objects, so any changes the loader makes
      // are seen by whoever passed them in.
      new Handler(Looper.getMainLooper()).post(new AutomaticProductsLoader((ca.b_2)result, this.query, this.loaded, this.callback, this.realm, this.settings, this.products, this.map));
      return Unit.INSTANCE;
   }

   public ProductLoadHandler(ca.o_2.fa_2 query, AtomicBoolean loaded, BoolCallback callback, RealmList realm, ShowcaseSettings settings, List products, HashMap map) {
      this.query = query;
      this.loaded = loaded;
      this.callback = callback;
      this.realm = realm;
      this.settings = settings;
      this.products = products;
      this.map = map;
   }
}
