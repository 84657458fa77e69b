package com.gizwits.maikeweier.utils;

import java.util.regex.Pattern;

/**
 * Input rules for accounts, passwords and group names.
 */
public class PhoneNoUtil {

    /** Mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Printable ASCII without spaces; the 8-16 length is checked by the caller. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]+$");
    /** Chinese characters, letters, digits, spaces, '_' and '-'; no emoji or other symbols. */
    private static final Pattern GROUP_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_\\- ]+$");

    public static boolean isPhoneNo(String phone) {
        return PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    public static boolean isPasswordNo(String password) {
        return PASSWORD.matcher(password).matches();
    }

    public static boolean isGroupNameNo(String name) {
        return GROUP_NAME.matcher(name).matches();
    }
}
