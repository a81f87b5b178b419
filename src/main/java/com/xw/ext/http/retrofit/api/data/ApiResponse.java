package com.xw.ext.http.retrofit.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Server envelope: code 200 or 0 means success, data is the payload.
 */
public class ApiResponse<T> {
    @SerializedName(value = "code", alternate = "errorcode")
    public int code;
    @SerializedName(value = "message", alternate = "msg")
    public String message;
    @SerializedName(value = "data", alternate = "result")
    public T data;

    public boolean isSuccess() {
        return code == 200 || code == 0;
    }
}
