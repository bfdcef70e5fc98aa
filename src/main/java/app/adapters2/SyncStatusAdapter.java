/*
 * Lists the synced modules the OrderRepository reports, one card per module showing its type, last
 * sync date and time, and an icon. Customer cards add total, synced and unsynced customer counts,
 * while Asset, SubmitRequest and Orders cards add a single count. Those four types also get a log
 * button that opens SyncLogViewFragment through MainActivity. The module list is read once in the
 * constructor, while the counts are queried from the repository on each bind.
 */
package app.adapters2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SyncStatusItemBinding;
import app.main.MainActivity;
import com.bellevan.app.fragments.SyncLogViewFragment;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;
import com.warehouse.ksa.R;
import data.OrderRepository;
import utils.ThemeColors;

import java.util.List;

public class SyncStatusAdapter extends RecyclerView.Adapter<SyncStatusAdapter.SyncStatusViewHolder> {
    /**
     * Fixed at construction; getItemCount and every bind read this list, so later repository
     * changes aren't seen through this field.
     */
    List<SyncedModule> syncedModules;
    /**
     * Must be a MainActivity for the log button, which casts it.
     */
    Activity activity;
    OrderRepository syncManager;

    public SyncStatusAdapter(OrderRepository syncManager, Activity activity) {
        syncedModules = syncManager.getSyncedModules();
        this.syncManager = syncManager;
        this.activity = activity;
    }
    @Override
    public SyncStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sync_status_item, parent, false);
        SyncStatusViewHolder holder = new SyncStatusViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SyncStatusViewHolder holder, int position) {
        holder.binding.moduleType.setText(syncedModules.get(position).getType());
        holder.binding.lastSyncDate.setText("Last Sync Date: " + syncedModules.get(position).getSynced_at_date());
        holder.binding.lastSyncTime.setText("Last Sync Time: " + syncedModules.get(position).getSynced_at_time());
        // Hidden first so a recycled holder from a counted type doesn't keep showing a count; the
        // branches below show it again where needed.
        holder.binding.countContainer.setVisibility(View.GONE);

        // is this customer module?
        if (syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Customer.toString())) {
            holder.binding.customerContainer.setVisibility(View.VISIBLE);
            List<Customer> customers = syncManager.getCustomers();
            holder.binding.customerSummaryText.setText(syncManager.getCustomerSummary());
            holder.binding.totalCustomersText.setText(""+customers.size());

            // A customer with a positive id counts as synced and any other id as unsynced; e.g.
            // ids 5, 0 and -2 give 1 synced, 2 unsynced and 3 in total.
            long unsyncedCount = 0;
            long syncedCount = 0;
            for (Customer customer: customers) {
                if (customer.getId() > 0)
                    syncedCount++;
                else
                    unsyncedCount++;
            }
            holder.binding.unsyncedCustomersText.setText(String.valueOf(unsyncedCount));
            holder.binding.syncedCustomersText.setText(String.valueOf(syncedCount));
        }
        else {
            // Non-customer types hide the customer block; types other than Asset, SubmitRequest
            // and Orders show neither block.
            holder.binding.customerContainer.setVisibility(View.GONE);

            if (syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Asset.toString())) {
                holder.binding.countContainer.setVisibility(View.VISIBLE);
                holder.binding.countText.setText(""+syncManager.getAssetCount());
            }
            else if (syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.SubmitRequest.toString())) {
                holder.binding.countContainer.setVisibility(View.VISIBLE);
                holder.binding.countText.setText(""+syncManager.getSubmitRequestCount());
            }
            else if (syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Orders.toString())) {
                holder.binding.countContainer.setVisibility(View.VISIBLE);
                holder.binding.countText.setText(""+syncManager.getOrderCount());
            }
        }

        holder.binding.moduleImage.setImageResource(syncedModules.get(position).getImage());
        // A log is offered only for the four types that have counts; other types get a null
        // listener, so a reused holder loses its old handler.
        if (syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Orders.toString())
                || syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Customer.toString())
                || syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Asset.toString())
                || syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.SubmitRequest.toString())) {
            // The handler looks the type string up in SyncModuleType.values() and replaces the
            // current fragment with that module's log; position is captured at bind time.
            holder.binding.viewLogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)activity).replaceFragment(SyncLogViewFragment.newInstance(SyncModuleType.find(syncedModules.get(position).getType(), SyncModuleType.values())), true, true);
                }
            });
        }
        else {
            holder.binding.viewLogButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return syncedModules.size();
    }

    public class SyncStatusViewHolder extends RecyclerView.ViewHolder {
        SyncStatusItemBinding binding;
        public SyncStatusViewHolder(View itemView) {
            super(itemView);
            // Theme colours are applied once per holder, when it is created.
            binding = DataBindingUtil.bind(itemView);
            ThemeColors.applyTitleColor(binding.moduleType);
            ThemeColors.applyTextColor(binding.lastSyncDate);
            ThemeColors.applyTextColor(binding.lastSyncTime);
            ThemeColors.applyButtonColor(binding.moduleCard);
            ThemeColors.applyTextColor(binding.customerSummaryText);
            ThemeColors.applyTextColor(binding.totalCustomersText);
            ThemeColors.applyTextColor(binding.unsyncedCustomersText);
            ThemeColors.applyTextColor(binding.syncedCustomersText);
            ThemeColors.applyTextColor(binding.countText);
            ThemeColors.applyAccentColor(binding.iconOne);
            ThemeColors.applyAccentColor(binding.iconTwo);
            ThemeColors.applyAccentColor(binding.iconThree);
            ThemeColors.applyAccentColor(binding.iconFour);
            ThemeColors.applyAccentColor(binding.iconFive);
        }
    }
}
