/*
 * On each start, saves Api.registrationID under "register_id" in Hawk and, when a token exists,
 * posts it to staff/account/set_register_id. Each start stops itself by its own startId when done,
 * so a later start keeps the service running until its own request ends.
 */
package com.dorronor.shbstaff.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the push registration id and, when someone is logged in, sends it to the server so that
 * pushes reach this device.
 */
public class RegisterService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Saved before the token check, so the id is kept even when nobody is logged in.
        Hawk.put("register_id", Api.registrationID);
        if (TextUtils.isEmpty(Api.TOKEN)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("register_id", Api.registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.httpRequest("staff/account/set_register_id", json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // Success and failure both stop this start; the answer itself is not used.
                stopSelf(startId);
            }

            @Override
            public void onFailure(int code, String message) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
