package com.bellevan.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.databinding.SyncStatusItemBinding;

/** A row that the sync status screen inflates binds through the app's mapper by its root tag. */
public class DataBindingTest extends ScreenTest {

    @Test
    public void syncStatusRowBindsToItsBindingClass() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.sync_status_item, null);

        SyncStatusItemBinding binding = DataBindingUtil.bind(row);

        assertSame(row, binding.moduleCard);
        assertSame(row.findViewById(R.id.type), binding.moduleType);
        assertSame(row.findViewById(R.id.cvTotal), binding.iconOne);
        assertSame(row.findViewById(R.id.totalPendingOther), binding.countText);
        assertSame(row.findViewById(R.id.pendingOthersView), binding.countContainer);
        // The holder of a recycled row binds the same view again and gets the same binding.
        assertSame(binding, DataBindingUtil.bind(row));
    }

    @Test
    public void aViewWithoutALayoutTagIsNotBound() {
        TextView plain = new TextView(RuntimeEnvironment.getApplication());

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(plain));
        assertTrue(e.getMessage(), e.getMessage().startsWith("View is not a binding layout"));
    }
}
