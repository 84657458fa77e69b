/*
 * Decides whether the country code is CN. The SIM's country ISO code is tried first, and the
 * default locale's country is used when that is null or empty. Any code that contains CN after
 * upper-casing returns true; for example, locale zh_CN gives "CN".
 */
package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class CountryCodeUnit {

	public boolean isCN(Context context){


		Log.d("时区时区时区0","没有运行到这里吗");
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String countryCode = tm.getSimCountryIso();

		Log.d("时区时区时区1",""+countryCode);


		if (TextUtils.isEmpty(countryCode)){

			countryCode = Locale.getDefault().getCountry();
		}
		if (countryCode.toUpperCase(Locale.US).contains("CN")) {

			return true;
		}else {

			return false;
		}
	}
	
}
