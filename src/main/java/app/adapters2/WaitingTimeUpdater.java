/*
 * Runs on the UI thread for each tick of an ArrivalTimerThread, showing time elapsed since the
 * order's arrival, or interrupting that thread once the order has is_order_pickup 1.
 */
package app.adapters2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class WaitingTimeUpdater implements Runnable {
        final  ArrivalTimerThread timer;

        WaitingTimeUpdater( ArrivalTimerThread timer) {
            this.timer =timer;
        }

             public void run() {
                if (timer.holder.order.getIs_order_pickup() != 1) {
                    Calendar calendar = Calendar.getInstance();

                    String myFormat = "dd-MM-yyyy HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                    // Arrival to now; "00:00:00" when the arrival text fails to parse or is not
                    // earlier than now.
                    final String finishTimeFormatted = timer.adapter.formatElapsedTime(timer.holder.order.getOrder_arrived_date_time(), sdf.format(calendar.getTime()));
                 timer.holder.timeText.setText("Waiting : " + finishTimeFormatted);
            } else {
            timer.interrupt();
            }
            }
        }
