// Stand-in for the device-cloud SDK (not served): a sharing message (no member is used).
package com.gizwits.gizwifisdk.api;

public class GizMessage {
}
