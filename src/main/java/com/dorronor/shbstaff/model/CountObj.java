package com.dorronor.shbstaff.model;

import java.io.Serializable;

/**
 * The order counts that come with every page of the order list.
 */
public class CountObj implements Serializable {
    private String wait_qiang;
    private String wait_pei;
    private String wait_complete;

    public String getWait_qiang() {
        return wait_qiang;
    }

    public String getWait_pei() {
        return wait_pei;
    }

    public String getWait_complete() {
        return wait_complete;
    }
}
