package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.BooleanCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductFetchHandler implements Function1 {
   public final ca.o_2.fa_2 client;
   public final AtomicInteger counter;
   public final int index;
   public final BooleanCallback callback;

   @Override
   public final Object invoke(Object result) {
      // counter and callback are shared by every fetch, while index identifies this one. The
      // response is processed on the main thread.
      new Handler(Looper.getMainLooper()).post(new ProductsByIdsTask((ca.b_2)result, this.client, this.counter, this.index, this.callback));
      return Unit.INSTANCE;
   }

   public ProductFetchHandler(ca.o_2.fa_2 client, AtomicInteger counter, int index, BooleanCallback callback) {
      this.client = client;
      this.counter = counter;
      this.index = index;
      this.callback = callback;
   }
}
