/*
 * Turns the stored "language" setting into a Locale, a short language code and product display
 * names. changeAppLanguage applies the locale by updating a context's Resources in place.
 * attachBaseContext instead returns a new configuration context on API 24 and up. currentLangage
 * reads the same preference key and maps it to "en", "zh-Hans" or a bare ISO code.
 * productNameAndLanguage uses that code to swap six product names between Chinese and English
 * identifiers.
 */
package com.gizwits.maikeweier.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import java.util.Locale;

import org.chromium.base.ContextUtils;

/**
 * 语言切换工具类
 */
public class LanguageUtil {


    private static final String TAG = "LanguageUtil";

    /**
     * A null or empty language leaves the configuration untouched. Otherwise the resolved locale
     * is written into the context's current Configuration and pushed back through
     * updateConfiguration with the existing display metrics.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void changeAppLanguage(Context context, String language) {
        if (!TextUtils.isEmpty(language)) {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();

            Locale targetLocale = getLocaleByLanguage(language, context);
            config.setLocale(targetLocale);
            DisplayMetrics dm = resources.getDisplayMetrics();
            resources.updateConfiguration(config, dm);
        }
    }

    /**
     * Maps a stored language choice to a Locale. "English" gives English, "跟随系统" gives the device
     * locale, and anything else, including "简体中文", gives simplified Chinese. language must not be
     * null.
     */
    public static Locale getLocaleByLanguage(String language, Context context) {
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        if (language.equals("English")) {
            locale = Locale.ENGLISH;
        } else if (language.equals("跟随系统")) {
            Locale newLocale;
            // API 24 and up exposes a locale list, whose first entry is the primary one. Older
            // versions only have the single locale field. Resources.getSystem() gives the device
            // configuration rather than the app's, so a locale set earlier through
            // changeAppLanguage does not leak into the follow-system result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                newLocale = Resources.getSystem().getConfiguration().locale;
            }
            String newlanguage = newLocale.getLanguage();
            String country = newLocale.getCountry();
            // Only language and country are kept, so any script or variant of the device locale is
            // dropped. For example, a device locale of zh_CN with a script tag becomes plain
            // zh_CN.
            locale = new Locale(newlanguage, country);
            Log.d(TAG, "newlanguage: " + newlanguage + "country: " + country);

        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        return locale;
    }

    /**
     * From API 24 the caller gets a new context carrying the chosen locale. Below that the same
     * context is returned with no locale applied.
     */
    public static Context attachBaseContext(Context context, String language) {
        Log.d(TAG, "attachBaseContext: " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;
    }

    /**
     * Sets both the single locale and a one-element LocaleList on the configuration. It then
     * builds a new context from it rather than changing the given context's resources.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Resources resources = context.getResources();

        Locale locale = getLocaleByLanguage(language, context);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * For the follow-system value, this reads the locale of the application context's current
     * configuration, not the device configuration that getLocaleByLanguage uses. Otherwise
     * "English" gives "en", "简体中文" gives "zh-Hans", and any other stored string is returned
     * unchanged.
     */
    public static String currentLangage() {
        String currentLangage = "";

        if (SharedPreferencesHelper.getInstance(ContextUtils.getApplicationContext()).getStringValue("language") != null && SharedPreferencesHelper.getInstance(ContextUtils.getApplicationContext()).getStringValue("language").equals("跟随系统")) {

            Resources res = ContextUtils.getApplicationContext().getResources();
            Configuration conf = res.getConfiguration();
            Locale locale = conf.locale;
            String language = locale.getLanguage();
            // Only the language code is checked, so every Chinese locale, whatever its region,
            // becomes "zh-Hans". For example, zh_TW gives "zh", which becomes "zh-Hans". Other
            // languages come back as their bare code, such as "fr".
            if (language.equals("zh")) {
                language = "zh-Hans";
            }
            currentLangage = language;
            Log.d("当前语言3333333", "ISOLanguages:-------" + Locale.getISOLanguages() + "language:-------" + language + "-----------" + locale.getDisplayLanguage() + "----" + locale.getDisplayName());
        } else {
            String lan = SharedPreferencesHelper.getInstance(ContextUtils.getApplicationContext()).getStringValue("language");

            if (lan.equals("English")) {
                currentLangage = "en";
            } else if (lan.equals("简体中文")) {
                currentLangage = "zh-Hans";
            } else {
                currentLangage = lan;
            }
        }
        return currentLangage;

    }

    /**
     * Uses the same mapping as currentLangage(), but both the preference and the follow-system
     * locale come from the given context, whose configuration may differ from the application
     * context's.
     */
    public static String currentLangage(Context context) {
        String currentLangage = "";

        if (SharedPreferencesHelper.getInstance(context).getStringValue("language") != null && SharedPreferencesHelper.getInstance(context).getStringValue("language").equals("跟随系统")) {

            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            Locale locale = conf.locale;
            String language = locale.getLanguage();
            if (language.equals("zh")) {
                language = "zh-Hans";
            }
            currentLangage = language;
            Log.d("当前语言3333333", "ISOLanguages:-------" + Locale.getISOLanguages() + "language:-------" + language + "-----------" + locale.getDisplayLanguage() + "----" + locale.getDisplayName());
        } else {
            String lan = SharedPreferencesHelper.getInstance(context).getStringValue("language");

            if (lan.equals("English")) {
                currentLangage = "en";
            } else if (lan.equals("简体中文")) {
                currentLangage = "zh-Hans";
            } else {
                currentLangage = lan;
            }
        }
        return currentLangage;

    }

    /**
     * The lookup is done in two steps: the name picks an index from 0 to 5, and the index picks
     * the translated name. An unmatched name keeps index -1 and is returned unchanged. For
     * example, "新风机" under "en" gives index 2 and then "FreshAirUnit". The language comes from
     * currentLangage(), so it follows the application context.
     */
    public static String productNameAndLanguage(String productname) {
        String currentLangage = LanguageUtil.currentLangage();
        String produtName = productname;
        // Only the exact code "en" selects English names. Every other code, such as "zh-Hans" or
        // "fr" under follow-system, takes the branch that maps English identifiers back to
        // Chinese.
        if (currentLangage.equals("en")) {
            int i = -1;
            switch (productname) {
                case "智能空调": {
                    i = 0;
                    break;
                }
                case "麦克维尔智能网关": {
                    i = 1;
                    break;
                }
                case "新风机": {
                    i = 2;
                    break;
                }
                case "多联机室内机": {
                    i = 3;
                    break;
                }
                case "中央空调室内机": {
                    i = 4;
                    break;
                }
                case "中央空调室外机": {
                    i = 5;
                    break;
                }
                default:
                    break;
            }
            // The index order here must match the first switch and the Chinese branch, so that
            // each position names the same product in both directions.
            switch (i) {
                case 0: {
                    produtName = "IntelligentAC";
                }
                break;
                case 1: {
                    produtName = "SmartGateway";
                }
                break;
                case 2: {
                    produtName = "FreshAirUnit";
                }
                break;
                case 3: {
                    produtName = "VRFIndoorUnit";
                }
                break;
                case 4: {
                    produtName = "CAC_IndoorUnit";
                }
                break;
                case 5: {
                    produtName = "CAC_OutdoorUnit";
                }
                break;
                default:
                    break;
            }

        } else {
            int i = -1;
            switch (productname) {
                case "IntelligentAC": {
                    i = 0;
                    break;
                }
                case "SmartGateway": {
                    i = 1;
                    break;
                }
                case "FreshAirUnit": {
                    i = 2;
                    break;
                }
                case "VRFIndoorUnit": {
                    i = 3;
                    break;
                }
                case "CAC_IndoorUnit": {
                    i = 4;
                    break;
                }
                case "CAC_OutdoorUnit": {
                    i = 5;
                    break;
                }
                default:
                    break;
            }
            switch (i) {
                case 0: {
                    produtName = "智能空调";
                }
                break;
                case 1: {
                    produtName = "麦克维尔智能网关";
                }
                break;
                case 2: {
                    produtName = "新风机";
                }
                break;
                case 3: {
                    produtName = "多联机室内机";
                }
                break;
                case 4: {
                    produtName = "中央空调室内机";
                }
                break;
                case 5: {
                    produtName = "中央空调室外机";
                }
                break;
                default:
                    break;
            }
        }
        return produtName;
    }
}
