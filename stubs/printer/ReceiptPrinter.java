package printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bluetooth receipt printer (a device that can't be had): it keeps each job it is
 * given (the receipt's text and its images, as PNG bytes) and reports it printed.
 */
public final class ReceiptPrinter {

    /** One printed job. */
    public static final class Job {
        public final String text;
        public final List<byte[]> images;

        Job(String text, List<byte[]> images) {
            this.text = text;
            this.images = images;
        }
    }

    private static final List<Job> printed = new ArrayList<>();

    /** Sends one job; the printer reports it printed. */
    public static synchronized boolean print(String text, List<byte[]> images) {
        printed.add(new Job(text, new ArrayList<>(images)));
        return true;
    }

    public static synchronized List<Job> printed() {
        return new ArrayList<>(printed);
    }
}
