// Stand-in for the device-cloud SDK (not served): the one in-memory store behind it (accounts, devices,
// bindings, gateway groups and scenes, share codes), guarded by one lock; nothing is persisted.
package com.gizwits.gizwifisdk.api;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final Object LOCK = new Object();

    static final class User {
        final String uid;
        final String phone;
        final String email;
        String password;

        User(String uid, String phone, String email, String password) {
            this.uid = uid;
            this.phone = phone;
            this.email = email;
            this.password = password;
        }
    }

    static final Map<String, User> users = new HashMap<String, User>();                      // uid -> user
    static final Map<String, String> tokens = new HashMap<String, String>();                 // token -> uid
    static final Map<String, String> smsCodes = new HashMap<String, String>();               // phone -> code
    static final Map<String, GizWifiDevice> devices = new LinkedHashMap<String, GizWifiDevice>(); // did -> device
    static final Map<String, List<GizDeviceGroup>> groups = new HashMap<String, List<GizDeviceGroup>>(); // gateway did
    static final Map<Integer, GizDeviceGroup> groupsById = new HashMap<Integer, GizDeviceGroup>();
    static final Map<String, List<GizDeviceScene>> scenes = new HashMap<String, List<GizDeviceScene>>(); // gateway did
    static final Map<String, String> shareCodes = new HashMap<String, String>();             // code -> did
    /** The user who signed in (or registered) last; isBind() and unasked device-list reports are for this user. */
    static String sessionUid;
    static int lastId;

    private static final SecureRandom random = new SecureRandom();

    private Store() {
    }

    /** Every callback reaches the app on the main thread, after the request has returned. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    static String randomHex(int length) {
        return randomText("0123456789abcdef", length);
    }

    static User userByAccount(String account) {
        for (User u : users.values()) {
            if (account != null && (account.equals(u.phone) || account.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    static String newToken(String uid) {
        String token = randomHex(32);
        tokens.put(token, uid);
        return token;
    }

    static boolean isToken(String uid, String token) {
        return uid != null && uid.equals(tokens.get(token));
    }

    /** Bindings are held by the top-level device; a sub-device belongs to its gateway's users. */
    static GizWifiDevice root(GizWifiDevice d) {
        return d.gateway != null ? d.gateway : d;
    }

    /** The first user to bind becomes the owner; later ones are added as guests. */
    static void bind(GizWifiDevice d, String uid) {
        if (d.owner == null) {
            d.owner = uid;
        } else if (!d.boundTo(uid)) {
            d.guests.add(uid);
        }
    }

    /** Top-level devices in the cloud that are bound to the user, or on the phone's LAN (then unbound ones too). */
    static List<GizWifiDevice> discovered(String uid) {
        List<GizWifiDevice> list = new ArrayList<GizWifiDevice>();
        for (GizWifiDevice d : devices.values()) {
            if (d.inCloud && d.gateway == null && (d.boundTo(uid) || d.lan)) {
                list.add(d);
            }
        }
        return list;
    }

    static Bitmap qrBitmap(String text) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int w = m.getWidth();
        int h = m.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
