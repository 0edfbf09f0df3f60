/*
 * Holds the data object of every staff API answer as one flat Serializable class. Each endpoint
 * fills only its own fields and leaves the rest null, or 0 for the int field, so a reader should
 * only trust the fields of the answer it asked for. The comments group the fields by the request
 * that fills them.
 */
package com.dorronor.shbstaff.model;

import java.io.Serializable;
import java.util.List;

/**
 * The data object of a StaffResponse. One class holds the fields of every answer; each answer
 * fills the ones it has.
 */
public class Data implements Serializable {
    // session (staff/entry/login)
    public String token;
    public String from;
    public String staff_id;
    // account (staff/account/index)
    public String name;
    public String mobile;
    public String sex;
    public String face;
    public String intro;
    /**
     * This is the account's status; order rows and order details use order_status instead.
     */
    public String status;
    public String verify;
    public String bank_name;
    public String bank_number;
    public String group_name;
    // agreements (staff/entry/protocol)
    public String protocol;
    public String privacy_protocol;
    public String privacy_policy;
    // version (staff/entry/version)
    public String version;
    public String download;
    // order detail
    public String order_id;
    public String order_status;
    public String aide_order_status;
    public String order_status_label;
    public String log_link;
    public String cui_time;
    /**
     * The only int field: it reads 0 when an answer leaves it out, while the String fields stay
     * null.
     */
    public int overtime;
    public String overtime_label;
    public String paidan_intro;
    public String day_num;
    public Shop shop;
    public String pei_time_label;
    public String staff_amount;
    public String amount;
    public String juli_qidian;
    public String juli_zhongdian;
    public String addr;
    public String house;
    public String contact;
    public String dateline;
    public List<Products> products;
    public String pei_type;
    public String online_pay;
    public String daishou_money;
    public String o_lat;
    public String o_lng;
    public String lat;
    public String lng;
    /**
     * Read by DeliveryCompleteLogicUtils, where "1" makes it ask the courier before sending the
     * completion again as forced.
     */
    public String is_forced;
    public String type;
    // lists
    public List<Items> items;
    public CountObj count_obj;
    public String total_count;
    // comment (staff/comment/detail)
    public String comment_id;
    public String content;
    public String score;
    public List<String> photos;
    public String reply;
}
