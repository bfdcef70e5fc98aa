package multipickup;

import com.warehouse.ksa.R;

import app.about.MultiPickupFragment;

/** The Journey Plan tile of a multi-pickup company: its pickups in the journey's sequence. */
public class MultiPickupJourneyPlanFragment extends MultiPickupFragment {

    public static MultiPickupJourneyPlanFragment newInstance() {
        return new MultiPickupJourneyPlanFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.title_pickup_journey_plan;
    }
}
