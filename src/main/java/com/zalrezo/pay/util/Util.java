/*
 * Small Android helpers: the jar's private preferences, a device id, the app's label and short
 * toasts.
 */
package com.zalrezo.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Toast;

/**
 * @类说明：工具类
 */
public class Util {

	public static SharedPreferences getJarSp(Context context) {
		// Every call opens the same preferences file, so keys stored by start-up, such as
		// sendkey_sp_key, are seen by every later reader.
		return context.getSharedPreferences("cyjhpay_jar_sp", Context.MODE_PRIVATE);
	}

	/**
	 * The IMEI needs READ_PRIVILEGED_PHONE_STATE from Android 10 on, so the id is ANDROID_ID
	 * ("" where there is none).
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null id becomes an empty string so callers never get null.
		return id == null ? "" : id;
	}

	public static String getApplicationName(Context context) {
		// String.valueOf turns the CharSequence label into a String.
		return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
