package com.dorronor.shbstaff.model;

public class Global {
    /** The new-order notification vibrates. */
    public static boolean vibrator;
    /** Pushes are read aloud. */
    public static boolean speech;
}
