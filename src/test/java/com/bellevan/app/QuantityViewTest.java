package com.bellevan.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bellevan.app.base.ui.views.PQuantityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuantityViewTest {

    /** + and − show the new quantity and tell the listener; − stops at 0 and tells nobody. */
    @Test
    public void plusAndMinusShowAndReportTheQuantity() {
        PQuantityView view = new PQuantityView(RuntimeEnvironment.getApplication());
        List<Double> reported = new ArrayList<>();
        view.setQuantity(1, false);
        view.setOnChangeListener(reported::add);
        TextView minus = (TextView) view.getChildAt(0), shown = (TextView) view.getChildAt(1), plus = (TextView) view.getChildAt(2);

        plus.performClick();
        plus.performClick();
        assertEquals("3", shown.getText().toString());
        minus.performClick();
        minus.performClick();
        minus.performClick();
        minus.performClick();

        assertEquals("0", shown.getText().toString());
        assertEquals(0.0, view.getQuantity(), 0);
        assertEquals(List.of(2.0, 3.0, 2.0, 1.0, 0.0), reported);
    }
}
