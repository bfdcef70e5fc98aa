package app.about;

import com.bellevan.app.models.ObjectMeasures;

/** The last measures taken with the camera, waiting to be filled into the order form's rows. */
public class AboutPage {

    public static ObjectMeasures pendingMeasures;
}
