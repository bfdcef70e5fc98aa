package listeners;

import com.bellevan.app.models.Product;

/** Hears a product card's quantity change. */
public interface ProductChangeListener {
    void onProductChanged(Product product, int position, int quantity);
}
