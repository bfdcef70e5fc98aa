/*
 * Fills a spinner with merchant categories, and each row shows the category's getName().
 * NamedSpinnerAdapter supplies the rows, the company colours and the position-based ids.
 */
package app.adapters2;

import android.content.Context;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.MerchantCategory;

import java.util.List;

/**
 * Spinner adapter for a merchant's product categories.
 */
public class MerchantCategoryAdapter extends NamedSpinnerAdapter<MerchantCategory> {

    public MerchantCategoryAdapter(Context context, List<MerchantCategory> categories, Company company) {
        super(categories, company);
    }

    @Override
    String name(MerchantCategory category) {
        return category.getName();
    }
}
