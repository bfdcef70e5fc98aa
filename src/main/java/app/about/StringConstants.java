package app.about;

/** Names shared by the van-sales screens. */
public class StringConstants {

    /** The asset kind with id 2 (the serial list names 1, 3 and 4 itself): the cooler. */
    public static final String Ok = "Cooler";
}
