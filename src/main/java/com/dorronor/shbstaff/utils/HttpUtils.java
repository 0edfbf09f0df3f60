/*
 * Sends every staff API call as a JSON POST through one lazily built Retrofit service.
 * Api.BASE_URL and Api.TOKEN are read on each call, so a new login or address takes effect at
 * once. httpRequest sorts each answer into the HttpRequestCallback: success, a server error with
 * its code, an HTTP failure with its status, or -1 when no usable response came.
 */
package com.dorronor.shbstaff.utils;

import android.os.Handler;
import android.os.Looper;

import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.StaffResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts JSON to the staff API. Every call goes to Api.BASE_URL + path with the session token in
 * the "token" header; callbacks run on the main thread.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    interface StaffService {
        @POST
        Call<StaffResponse> post(@Url String url, @Header("token") String token, @Body RequestBody body);
    }

    private static StaffService service;

    /**
     * Synchronized, so concurrent first calls build only one service.
     */
    private static synchronized StaffService service() {
        if (service == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1/")
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(StaffService.class);
        }
        return service;
    }

    /**
     * Returns the call without sending it, so a caller can execute or enqueue it itself.
     */
    public static Call<StaffResponse> requestData(String path, String json) {
        return service().post(Api.BASE_URL + path, Api.TOKEN, RequestBody.create(JSON, json));
    }

    /**
     * Error "0" reaches onSuccess. Any other error shows the server's message and reaches
     * onFailure with its code; a request that fails to get through reaches onFailure with -1.
     */
    public static void httpRequest(String path, String json, final HttpRequestCallback callback) {
        requestData(path, json).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                StaffResponse body = response.body();
                // Retrofit gives no body for a non-2xx status or an empty body. The HTTP status
                // code and reason then go to onFailure, and no toast is shown.
                if (body == null) {
                    callback.onFailure(response.code(), response.message());
                } else if ("0".equals(body.error)) {
                    callback.onSuccess(body);
                } else {
                    ToastUtil.show(com.dorronor.shbstaff.widget.BaseApplication.getContext(), body.message);
                    callback.onFailure(Utils.parseInt(body.error), body.message);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // Network errors and answers that cannot be parsed end here with -1.
                callback.onFailure(-1, t.getMessage());
            }
        });
    }
}
