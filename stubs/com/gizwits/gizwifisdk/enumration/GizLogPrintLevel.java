// Stand-in for the device-cloud SDK (not served): log level (logging is a no-op here).
package com.gizwits.gizwifisdk.enumration;

public enum GizLogPrintLevel {
    GizLogPrintI
}
