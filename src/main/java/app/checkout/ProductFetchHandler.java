package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.BooleanCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductFetchHandler implements Function1 {
   public final ca.o_2.fa_2 query;
   public final AtomicInteger counter;
   public final int total;
   public final BooleanCallback callback;

   @Override
   public final Object invoke(Object result) {
      // counter and callback are shared by every fetch, while total is the number of fetches. The
      // response is processed on the main thread.
      new Handler(Looper.getMainLooper()).post(new ProductsByIdsTask((ca.b_2)result, this.query, this.counter, this.total, this.callback));
      return Unit.INSTANCE;
   }

   public ProductFetchHandler(ca.o_2.fa_2 query, AtomicInteger counter, int total, BooleanCallback callback) {
      this.query = query;
      this.counter = counter;
      this.total = total;
      this.callback = callback;
   }
}
