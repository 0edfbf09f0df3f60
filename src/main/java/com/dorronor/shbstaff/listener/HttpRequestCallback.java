package com.dorronor.shbstaff.listener;

import com.dorronor.shbstaff.model.StaffResponse;

public interface HttpRequestCallback {
    /** The server answered error "0". */
    void onSuccess(StaffResponse response);

    /** The server's error code and message, or -1 when the request did not get through. */
    void onFailure(int code, String message);
}
