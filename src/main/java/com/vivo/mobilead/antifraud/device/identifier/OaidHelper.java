/*
 * Chooses one IdSource subclass at construction by matching keys against the lowercased
 * Build.MANUFACTURER, and getOaid hands the request to that source with a fixed timeout. When no
 * key matches or the context is null, provider stays null and getOaid returns an empty string. The
 * branches are tried in order, so the first matching key wins if a manufacturer name contains more
 * than one. A separate static method takes a battery snapshot from the application context in
 * AppContextHolder, without using the chosen source.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.core.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import stringguard.runtime.internal.codec.text.StringDecoder;
import stringguard.runtime.internal.codec.text.StringDecoder2;

public class OaidHelper {

    /**
     * The no-argument constructor leaves this and provider null, so getOaid on such an instance
     * returns an empty string.
     */
    private Context context;
    private IdSource provider;
    /**
     * Passed to the chosen source on every getOaid call.
     */
    private static final long TIMEOUT_MS = 150;

    public OaidHelper() {
    }

    // Picks the id source that matches the device manufacturer.
    public OaidHelper(Context context) {
        this.context = context;
        IdSource source;
        if (context != null) {
            // Lowercased so keys match regardless of case; contains accepts a key anywhere in the
            // name.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 67))) {
                source = new OemProviderA(context);
            } else if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 172))) {
                source = new OemProviderB(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 206))) {
                source = new OemProviderC(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 212))) {
                source = new OemProviderD(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 204))) {
                source = new OemProviderE(context);
            } else if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 167))) {
                source = new OemProviderF(context);
            } else if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 106))) {
                source = new OemProviderG(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 235))) {
                source = new OemProviderH(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 27))) {
                source = new ContentOaidProvider(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 245))) {
                source = new ReflectOaidProvider(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 223))) {
                source = new ServiceOaidProvider(context);
            } else {
                // An unrecognised manufacturer leaves no source, which getOaid turns into an empty
                // string.
                source = null;
            }
        } else {
            source = null;
        }
        // provider is assigned only here and not changed later in this class.
        this.provider = source;
    }

    // Picks the id source that matches the device manufacturer.
    private IdSource selectProvider() {
        // Builds a new source on each call and does not touch the provider field.
        if (context == null) return null;
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 100))) {
            return new OemProviderA(context);
        }
        if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 136))) {
            return new OemProviderB(context);
        }
        if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 169))) {
            return new OemProviderC(context);
        }
        if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 17))) {
            return new OemProviderD(context);
        }
        if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 144))) {
            return new OemProviderE(context);
        }
        if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 246))) {
            return new OemProviderF(context);
        }
        if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 207))) {
            return new OemProviderG(context);
        }
        if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 154))) {
            return new OemProviderH(context);
        }
        if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 221))) {
            return new ContentOaidProvider(context);
        }
        if (manufacturer.contains(StringDecoder2.decode(new byte[]{}, 106))) {
            return new ReflectOaidProvider(context);
        }
        if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 4))) {
            return new ServiceOaidProvider(context);
        }
        return null;
    }

    public final String getOaid() {
        // A null provider, from a null context or no manufacturer match, gives an empty string
        // instead of an exception.
        if (provider == null) return "";
        return provider.getOaid(TIMEOUT_MS);
    }

    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> batteryInfo = new HashMap<String, Integer>();
        // Without an application context the map comes back empty.
        Context appContext = AppContextHolder.context;
        if (appContext == null) {
            return batteryInfo;
        }

        try {
            // Reads the current sticky broadcast without registering a receiver
            Intent intent = appContext.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, 10)));
            if (intent == null) {
                return batteryInfo;
            }
            // Each missing extra falls back to its default (100 for the third, 0 for the rest), so
            // the map gets five entries unless an exception interrupts.
            int level = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 0), 0);
            int scale = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 5), 0);
            int percentage = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 149), 100);
            int status = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 118), 0);
            int plugged = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 255), 0);

            batteryInfo.put(StringDecoder2.decode(new byte[]{}, 198), level);
            batteryInfo.put(StringDecoder2.decode(new byte[]{}, 90), scale);
            batteryInfo.put(StringDecoder.decode(new byte[]{}, 55), percentage);
            batteryInfo.put(StringDecoder.decode(new byte[]{}, 79), status);
            batteryInfo.put(StringDecoder.decode(new byte[]{}, 192), plugged);
        } catch (Exception e) {
            // Return whatever was collected so far
        }
        // Callers always get a mutable HashMap, possibly empty but never null.
        return batteryInfo;
    }
}
