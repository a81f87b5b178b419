/*
 * Generic envelope Gson fills from each wrapped reply. Code and message also accept the keys
 * errorcode and msg, and the result key is read into data of type T.
 */
package com.elvotec.kris.easyrent.api;

import com.google.gson.annotations.SerializedName;

public class MyApiResponse<T> {

    @SerializedName(value = "success")
    public boolean success;
    @SerializedName(value = "code",alternate = "errorcode")
    public int code;
    @SerializedName(value = "message",alternate = "msg")
    public String message;

    @SerializedName(value = "result")
    public T data;


}
