package listeners;

import com.bellevan.app.models.Product;

/**
 * A tap on a product row or its quantity buttons: the quantity after the change, 0 for a tap on
 * the row itself and -1111 to remove the product.
 */
public interface ProductActionListener {
    void onProductAction(Product product, int position, int quantity);
}
