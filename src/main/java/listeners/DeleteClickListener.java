package listeners;

import com.belrito.base.adapter.CommonBasketAdapter2;

import app.model.CartLine;

/** The delete button of a basket line: the line leaves the basket. */
public final class DeleteClickListener extends BasketLineListener {

    public DeleteClickListener(CommonBasketAdapter2 adapter, int position, CartLine cartLine) {
        super(adapter, position, cartLine);
    }

    @Override
    protected void onLineClick(String key) {
        setQuantity(key, 0);
    }
}
