package com.dorronor.shbstaff.model;

/**
 * Server address, session and the values the screens share.
 */
public class Api {
    /**
     * The staff API's address. The system property shbstaff.base_url sets it; by default it is
     * the backend stand-in on this machine.
     */
    public static String BASE_URL = System.getProperty("shbstaff.base_url", "http://127.0.0.1:8090/");
    public static String TOKEN = "";
    public static String FROM = "";
    public static String registrationID;
    public static String protocol;
    public static String privacy_protocol;
    public static String privacy_policy;
    public static final String GAODE = "gaode";
    public static final String GOOGLE = "google";
    /**
     * The courier's last known position, kept current by MainActivity.
     */
    public static double lat;
    public static double lng;
}
