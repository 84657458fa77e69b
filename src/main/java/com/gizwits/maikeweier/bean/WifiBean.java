/*
 * Plain holder for one scanned Wi-Fi network's name, state, capabilities and signal level, all
 * kept as strings, whose natural order sorts by the numeric level.
 */
package com.gizwits.maikeweier.bean;

/**
 * One row of the Wi-Fi list in ConfigPreActivity. level holds WifiSupport.getLevel(rssi) as text.
 */
public class WifiBean implements Comparable<WifiBean> {

    private String wifiName;
    private String state;
    private String capabilities;
    private String level;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Strongest signal first.
     */
    @Override
    public int compareTo(WifiBean o) {
        // Subtracting this level from the other's puts higher levels first: with levels "2" here
        // and "4" there, 4 − 2 = 2, so this row sorts after. A null or non-numeric level makes
        // parseInt throw.
        return Integer.parseInt(o.level) - Integer.parseInt(level);
    }
}
