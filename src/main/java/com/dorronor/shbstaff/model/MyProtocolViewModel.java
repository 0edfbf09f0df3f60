/*
 * Fetches the agreement links on the first getContent call and gives the same LiveData to every
 * later caller, so the request runs once per ViewModel. Observers get a ProtocolModel on success
 * or null on failure.
 */
package com.dorronor.shbstaff.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.utils.HttpUtils;

/**
 * Holds the agreement links, loaded once from staff/entry/protocol.
 */
public class MyProtocolViewModel extends ViewModel {
    private MutableLiveData<ProtocolModel> content;

    public LiveData<ProtocolModel> getContent() {
        if (content == null) {
            content = new MutableLiveData<>();
            HttpUtils.httpRequest("staff/entry/protocol", "", new HttpRequestCallback() {
                @Override
                public void onSuccess(StaffResponse response) {
                    // setValue is allowed here because HttpUtils runs its callbacks on the main
                    // thread.
                    content.setValue(new ProtocolModel(response.data.protocol,
                            response.data.privacy_protocol, response.data.privacy_policy));
                }

                @Override
                public void onFailure(int code, String message) {
                    // Observers get null and keep the links they had.
                    content.setValue(null);
                }
            });
        }
        return content;
    }
}
