/*
 * The shop of an order detail: its title, address and phone.
 */
package com.dorronor.shbstaff.model;

import java.io.Serializable;

public class Shop implements Serializable {
    public String title;
    public String addr;
    public String phone;
}
