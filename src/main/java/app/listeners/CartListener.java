package app.listeners;

import com.bellevan.app.models.Product;

/**
 * Hears a product row's count change: the product, its row, its new count; the last value is 0
 * when a unit was added and -1 when one was removed.
 */
public interface CartListener {

    void onCartUpdated(Product product, int position, int quantity, int a, int b, int c, int d);
}
