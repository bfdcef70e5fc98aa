/*
 * Background loop that, once a second until interrupted, posts a WaitingTimeUpdater for one view
 * holder to the adapter's activity UI thread.
 */
package app.adapters2;

import android.util.Log;

class ArrivalTimerThread extends Thread {
        final OrderAdapter adapter;
        final OrderAdapter.OrderViewHolder holder;
    ArrivalTimerThread(OrderAdapter adapter, OrderAdapter.OrderViewHolder holder) {
    super();
            this.adapter = adapter;
            this.holder = holder;
    }

    public void run() {
        try {
            // An interrupt ends the loop at this check or, if it comes during sleep, through the
            // catch below.
            while (!isInterrupted()) {
                Thread.sleep(1000);
                adapter.activity.runOnUiThread(new WaitingTimeUpdater(this));
            }
        } catch (InterruptedException e) {
            Log.d("Exception", "-----------OA: "+ e.getMessage());
        }
    }

}
