/*
 * String constants used as lookup keys elsewhere in the app; each value is distinct, so no two
 * keys name the same entry.
 */
package com.gizwits.maikeweier.utils;

/**
 * 说明: 默认key文件
 */
public class Keys {
    public static final String USER_ACCOUNT = "user_account";//用户账号
    public static final String USER_PASSWORD = "user_password";//用户密码
    public static final String LANGUAGE = "language";//当前语言
    public static final String DEVICE_CHECK = "device_check";
    public static final String CHECKKey = "check_Key";
    public static final String VOICE = "voice";
    public static final String SHAKE ="shake";
}
