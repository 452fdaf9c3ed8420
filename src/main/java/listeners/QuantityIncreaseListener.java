/*
 * Handles "+" on a basket line. It reads the line's stored quantity from the adapter, shows one
 * more in the row at once, then stores it through BasketLineListener.setQuantity.
 */
package listeners;

import com.belrito.base.adapter.CommonBasketAdapter2;

import app.model.CartLine;

/** "+" on a basket line: one more of the line's variant. */
public final class QuantityIncreaseListener extends BasketLineListener {
    public final CommonBasketAdapter2.BasketHolder holder;

    public QuantityIncreaseListener(CommonBasketAdapter2 adapter, int position, CommonBasketAdapter2.BasketHolder holder, CartLine cartLine) {
        super(adapter, position, cartLine);
        this.holder = holder;
    }

    @Override
    protected void onLineClick(String key) {
        int quantity = adapter.basketQuantities.get(key) + 1;
        // The text is set before setQuantity, so the row already shows the new amount while the
        // basket is redrawn.
        holder.amountTv.setText(String.valueOf(quantity));
        setQuantity(key, quantity);
    }
}
