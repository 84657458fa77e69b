// Stand-in for the device-cloud SDK (not served): kind of user account.
package com.gizwits.gizwifisdk.enumration;

public enum GizUserAccountType {
    GizUserPhone, GizUserEmail
}
