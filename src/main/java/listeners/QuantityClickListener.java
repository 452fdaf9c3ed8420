package listeners;

import com.belrito.base.adapter.CommonBasketAdapter2;

import app.model.CartLine;
import app.ui.DialogHelper;

/** A tap on a basket line's amount: the quantity dialog; the value entered becomes the line's quantity. */
public final class QuantityClickListener extends BasketLineListener {

    public QuantityClickListener(CommonBasketAdapter2 adapter, int position, CartLine cartLine) {
        super(adapter, position, cartLine);
    }

    @Override
    protected void onLineClick(String key) {
        new DialogHelper(adapter.context).showQuantityDialog(quantity -> setQuantity(key, quantity));
    }
}
