// Stand-in for the device-cloud SDK (not served): a user a device is shared with.
package com.gizwits.gizwifisdk.api;

public class GizUserInfo {
    private final String uid;
    private final String phone;
    private final String email;

    // A missing phone or email reads as the text "null".
    GizUserInfo(String uid, String phone, String email) {
        this.uid = uid;
        this.phone = String.valueOf(phone);
        this.email = String.valueOf(email);
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
