/*
 * Static bitmap and string slots, shared by all code in the process.
 */
package com.gizwits.maikeweier.qrcode.camera;

import android.graphics.Bitmap;

public class Comm {
	
	public static Bitmap barcode;
	public static String result;
}
