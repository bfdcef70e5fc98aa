/*
 * Performs one UI-thread tick. While the holder still references this ticker's thread and the
 * order is not flagged as picked up, it shows the time elapsed since the order's arrival.
 * Otherwise it interrupts the thread, so the loop ends.
 */
package app.orders;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class ElapsedTimeTicker implements Runnable {

    final ElapsedTimeThread thread;

    ElapsedTimeTicker(ElapsedTimeThread elapsedTimeThread) {
        thread = elapsedTimeThread;
    }

    @Override
    public void run() {
        if (thread.holder.countUpTimer == thread && thread.holder.order.getIs_order_pickup() != 1) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String currentTime = sdf.format(cal.getTime());

            String differenceTime = thread.adapter.formatDuration(thread.holder.order.getOrder_arrived_date_time(), currentTime);
            thread.holder.timeText.setText("Waiting : " + differenceTime);
        } else {
            thread.interrupt();
        }
    }
}
