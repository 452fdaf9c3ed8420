package app.handlers;

import app.checkout.ArticlesCallback;
import app.listeners.FeaturedProductUpdater;
import io.realm.RealmList;
import app.ui.ProductMapper;

/**
 * Runs on the UI thread with a loaded collection. Kind 3: the basket's featured widget gets the
 * collection's products and its title (ArticlesCallback -> SearchResultRunnable).
 */
public final class CategoryUpdateRunnable implements Runnable {
    public final ca.o_2.r2_2 category;
    public final Object target;
    public final int kind;

    public CategoryUpdateRunnable(ca.o_2.r2_2 category, Object target, int kind) {
        this.category = category;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ArticlesCallback(category, new RealmList(), (FeaturedProductUpdater) target)
                .onResult(true, new Object[]{ProductMapper.mapProducts(category.getProducts().n())});
    }
}
