package utils;

/**
 * Whether the journey plan is on screen (between its resume and the end of its view).
 */
public class MapState {

    public static boolean active;
}
