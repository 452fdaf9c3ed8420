package listeners;

import com.belrito.base.adapter.CommonBasketAdapter2;

import app.model.CartLine;

/** "-" on a basket line: one less of the line's variant, down to 1 (delete takes the line out). */
public final class QuantityDecreaseListener extends BasketLineListener {
    public final CommonBasketAdapter2.BasketHolder holder;

    public QuantityDecreaseListener(CommonBasketAdapter2 adapter, int position, CommonBasketAdapter2.BasketHolder holder, CartLine cartLine) {
        super(adapter, position, cartLine);
        this.holder = holder;
    }

    @Override
    protected void onLineClick(String key) {
        int quantity = adapter.basketQuantities.get(key);
        if (quantity > 1) {
            holder.amountTv.setText(String.valueOf(quantity - 1));
            setQuantity(key, quantity - 1);
        }
    }
}
