package com.dorronor.shbstaff.model;

import java.io.Serializable;

/**
 * One row of any list the API returns: orders, staff members, messages and statistics.
 */
public class Items implements Serializable {
    // order rows
    public String order_id;
    public String type;
    public String from;
    public String staff_id;
    public String order_status;
    public String aide_order_status;
    public String order_status_label;
    public String day_num;
    public String title;
    public String addr;
    public String staff_amount;
    public String pei_time_label;
    public String dateline;
    // staff rows
    public String name;
    public String mobile;
    // message rows
    public String content;
    public String is_read;
    public String comment_id;
    // statistics rows
    public String day;
    public String value;
}
