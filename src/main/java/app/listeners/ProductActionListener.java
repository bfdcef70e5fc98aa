package app.listeners;

import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Product;

/** Hears that a unit of a product (its row and unit number) is to be measured. */
public interface ProductActionListener {

    void onMeasureRequested(Product product, ObjectMeasures measures, int position, int row, int type);
}
