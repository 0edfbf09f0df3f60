package com.dorronor.shbstaff.model;

/**
 * Every answer of the staff API: error "0" is success, any other code comes with a message.
 */
public class StaffResponse {
    public String error;
    public String message;
    public Data data;
}
