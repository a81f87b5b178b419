package com.xw.ext.http.retrofit.api.error;

/**
 * The server answered, but with a failure code; code and message are the server's.
 */
public class ServerResultError extends RuntimeException {
    public int code;
    public String message;

    public ServerResultError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
