/*
 * Holds two raw, untyped lists from a batch response, one of failed and one of successful entries;
 * both stay null until set.
 */
package com.gizwits.maikeweier.bean;

import java.util.ArrayList;

public class OpenApiRes {

    private ArrayList failed;
    private ArrayList success;

    public ArrayList getFailed() {
        return failed;
    }

    public void setFailed(ArrayList failed) {
        this.failed = failed;
    }

    public ArrayList getSuccess() {
        return success;
    }

    public void setSuccess(ArrayList success) {
        this.success = success;
    }

}
