/*
 * Forwards analytics events to the Analytics singleton, always passing the Application held by
 * ActivityHolder. Each reporting method catches Throwable and only prints it, so a reporting
 * failure never reaches the caller.
 */
package com.evrifen;

import android.text.TextUtils;

import com.cat.nn.Analytics;
import com.config.Util2;

import java.util.HashMap;
import java.util.Map;

import app.core.util.text.codec.StringDecoder;
import app.core.util.text.codec.StringDecoder2;
import app.ads.core.ActivityHolder;

public final class EventReporter {
	
	private static boolean enabled;

	/**
	 * Utility class should not be instantiated.
	 */
	private EventReporter() {
	}

	/**
	 * 事件上报
	 *
	 * @param eventName 事件名称
	 * @param paramMap  事件参数
	 */
	public static void trackEventWithParams(final String eventName, final Map<String, Object> paramMap) {
		try {
			HashMap<String, String> hashMap = new HashMap<>();
			if (paramMap != null) {
				for (String key : paramMap.keySet()) {
					// String concatenation turns every value into text: objects go through
					// toString, and a null value becomes the string "null".
					hashMap.put(key, "" + paramMap.get(key));
				}
			}
			Analytics.getInstance().event(ActivityHolder.getInstance().getApplication(),eventName , hashMap);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void checkEnabled(){
		// only reads the flag, nothing is reported here
		boolean isEnabled = enabled;
	}


	public static void trackStartupEvent(String event) {
		try {
			// One specific event name gets a parameter map of four values read through
			// Util2.getConfigValue; any other name is sent with no parameters.
			if (TextUtils.equals(event, StringDecoder.decode(new byte[]{},157))) {
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put(StringDecoder.decode(new byte[]{},66) ,Util2.getConfigValue(StringDecoder2.decode(new byte[]{},10)));
				hashMap.put(StringDecoder.decode(new byte[]{},203) ,Util2.getConfigValue(StringDecoder.decode(new byte[]{},210)));
				hashMap.put(StringDecoder2.decode(new byte[]{},11) ,Util2.getConfigValue(StringDecoder2.decode(new byte[]{},91)));
				hashMap.put(StringDecoder2.decode(new byte[]{},209) ,Util2.getConfigValue(StringDecoder2.decode(new byte[]{},218)));
				Analytics.getInstance().event(ActivityHolder.getInstance().getApplication(),event, hashMap);
			} else {
				Analytics.getInstance().event(ActivityHolder.getInstance().getApplication(),event);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 事件上报
	 *
	 * @param eventName 事件名称
	 * @param paramMap  事件参数
	 */
	public static void trackEvent(final String eventName, final HashMap<String, String> paramMap) {
		try {
			// The caller's map is passed on as given. Unlike trackEventWithParams, the values are
			// not converted here, and a null map is not replaced.
			Analytics.getInstance().event(ActivityHolder.getInstance().getApplication(),eventName , paramMap);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
