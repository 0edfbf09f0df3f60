/*
 * Maps an order's staff_id, status and dispatchType strings to one of six state codes, 105 to 110.
 * The checks run in a fixed order and the first match wins: unassigned or an incoming transfer
 * gives 105, then come in-store, start-send, request-transfer and will-complete. Anything else
 * gives 108.
 */
package com.dorronor.shbstaff.utils;

import com.dorronor.shbstaff.model.Api;

public class JudgeWaimaiOrderStatus {
    public static final int STATUS_RECEIVE = 105;
    public static final int STATUS_START_SEND = 106;
    public static final int STATUS_WILL_COMPLETE_SEND = 107;
    public static final int STATUS_SHOW_LABEL = 108;
    public static final int STATUS_IN_STORE = 109;
    public static final int STATUS_REQUEST_TRANSFER = 110; // 请求转派订单


    /**
     * Example: staff_id "7", status "2", dispatchType "0". The transfer check needs dispatchType
     * "2", so it fails and 109 is returned. With dispatchType "2" and a staff_id that differs from
     * the token prefix, 105 is returned before the 110 branch is reached.
     */
    public static int result(String staff_id, String status, String dispatchType) {

        if ("0".equals(staff_id) || isDaijieAndzhuanpai(staff_id, status, dispatchType)) {
            return STATUS_RECEIVE;
        } else if ("2".equals(status) && "0".equals(dispatchType)) {
            return STATUS_IN_STORE;
        } else if ("1".equals(status) || ("2".equals(status) && "1".equals(dispatchType))) {
            return STATUS_START_SEND;
        } else if ("2".equals(status) && "2".equals(dispatchType)) {
            return STATUS_REQUEST_TRANSFER;
        } else if ("3".equals(status)) {
            return STATUS_WILL_COMPLETE_SEND;
        } else {
            return STATUS_SHOW_LABEL;
        }
    }


    /**
     * 是否是代接且转派单过来的
     *
     * @param staff_id
     * @param status
     * @param dispatchType
     * @return
     */
    public static boolean isDaijieAndzhuanpai(String staff_id, String status, String dispatchType) {
        // Compares staff_id with the part of Api.TOKEN before its first dash; for example, token
        // "12-x" gives "12". The result is true only when status is at most 2, dispatchType is "2"
        // and staff_id differs from that prefix.
        boolean isFromZhuanPai = false;
        if (staff_id.equals(Api.TOKEN.split("-")[0])) {
            isFromZhuanPai = true;
        }
        if (Utils.parseInt(status) <= 2 && "2".equals(dispatchType) && !isFromZhuanPai) {
            return true;
        }
        return false;
    }
}
