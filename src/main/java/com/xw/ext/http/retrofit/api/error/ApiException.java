package com.xw.ext.http.retrofit.api.error;

/**
 * The form in which every request failure reaches a subscriber: a code, a text to show, and the
 * original failure as the cause.
 */
public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        this.message = cause == null ? null : cause.getMessage();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
