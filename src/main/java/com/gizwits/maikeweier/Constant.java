package com.gizwits.maikeweier;

public class Constant {

    /**
     * Base that every H5 page path ("index.html#/...") is appended to. Not final: the debug dialog
     * in MainActivity replaces it at run time.
     */
    public static String TEST_IP = "file:///android_asset/html/";
}
