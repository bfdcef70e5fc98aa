/*
 * Shows the day end summary fetched from the server as two lists, one of products and one of
 * coupons. The first company in the local store, or null when there is none, goes to both adapters
 * along with the summary's lists. One request fills both lists; on failure only the server's
 * message is shown and the lists get no adapter.
 */
package app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.dto.dayend.DayEndSummary;
import com.warehouse.ksa.R;

import java.util.List;

import app.adapters2.DayEndCouponAdapter;
import app.adapters2.DayEndProductAdapter;
import base.BaseFragment;

/**
 * The water company's day end (the Day End tile): each product of the day's loadout with what was
 * loaded, sold and is left, and the route's coupons, available or redeemed.
 */
public class ConnectivityChecker extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_end_new;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_day_end);
        RecyclerView products = view.findViewById(R.id.rv_products);
        RecyclerView coupons = view.findViewById(R.id.rv_coupons);
        products.setLayoutManager(new LinearLayoutManager(getActivity()));
        coupons.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<Company> companies = getDatabase().getCompanies();
        // Only the first stored company is used; with none stored, both adapters receive null.
        Company company = companies.isEmpty() ? null : companies.get(0);
        showLoading(getString(R.string.loading), false);
        getApiClient().getDayEndSummary((DayEndSummary summary, boolean success, String message) -> {
            hideLoading();
            if (!success) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                return;
            }
            // Both adapters are set only after the single request succeeds, so the two lists
            // always fill together.
            products.setAdapter(new DayEndProductAdapter(getActivity(), summary.getProducts(), company));
            coupons.setAdapter(new DayEndCouponAdapter(getActivity(), summary.getCoupons(), company));
        });
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, since their callback sets adapters
        // on its lists.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
