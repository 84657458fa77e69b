/*
 * Plain holder for an error response: a message, a code and a detail message, each a String with
 * its own getter and setter pair. The code is kept as a String, not a number.
 */
package com.gizwits.maikeweier.bean;

public class OpenApiErrRes {

    private String error_message;
    private String error_code;
    private String detail_message;

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setDetail_message(String detail_message) {
        this.detail_message = detail_message;
    }

    public String getDetail_message() {
        return detail_message;
    }

}
