package com.dorronor.shbstaff.model;

import java.io.Serializable;

/**
 * One goods row of a takeaway order.
 */
public class Products implements Serializable {
    public String product_name;
    public String product_number;
    public String product_price;
}
