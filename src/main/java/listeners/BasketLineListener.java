package listeners;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import app.model.CartLine;

/**
 * A tap on a part of one basket line (the adapter's row at position). Taps are ignored while the
 * basket's progress view shows; a changed quantity is stored in the application's basket and the
 * basket screen shows the lines and totals anew, then makes their checkout anew, as when it opens.
 */
public abstract class BasketLineListener implements View.OnClickListener {
    public final CommonBasketAdapter2 adapter;
    public final int position;
    public final CartLine cartLine;

    protected BasketLineListener(CommonBasketAdapter2 adapter, int position, CartLine cartLine) {
        this.adapter = adapter;
        this.position = position;
        this.cartLine = cartLine;
    }

    @Override
    public void onClick(View view) {
        if (adapter.progressBar == null || adapter.progressBar.getVisibility() != View.VISIBLE) {
            onLineClick(adapter.basketKeys.get(position));
        }
    }

    /** key: the line's basket key (its variant id). */
    protected abstract void onLineClick(String key);

    /** A quantity below 1 takes the line out of the basket. */
    protected void setQuantity(String key, int quantity) {
        BelritoApplication.instance.setBasketQuantity(key, quantity);
        CommonBasketActivity basket = (CommonBasketActivity) adapter.context;
        basket.refreshBasket();
        basket.loadingView.setVisibility(View.VISIBLE);
        basket.continueWithoutLogin(true);
    }
}
