/*
 * Background loop for one view holder: every second it posts a new ElapsedTimeTicker to the
 * adapter's activity UI thread. It stops when interrupted, either at the flag check or during
 * sleep; an interrupt during sleep is only logged.
 */
package app.orders;

import android.util.Log;

// Refreshes the waiting time shown for an arrived order once a second.
class ElapsedTimeThread extends Thread {

    final OrderAdapter adapter;
    final OrderAdapter.OrderViewHolder holder;

    ElapsedTimeThread(OrderAdapter orderAdapter, OrderAdapter.OrderViewHolder orderViewHolder) {
        adapter = orderAdapter;
        holder = orderViewHolder;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                Thread.sleep(1000);
                adapter.activity.runOnUiThread(new ElapsedTimeTicker(this));
            }
        } catch (InterruptedException e) {
            Log.d("Exception", "-----------OA: " + e.getMessage());
        }
    }
}
