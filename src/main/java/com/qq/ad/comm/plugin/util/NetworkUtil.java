/*
 * Answers network questions using Android's ConnectivityManager and TelephonyManager.
 * getNetworkType2 reports the mobile radio type as a string, and for LTE on API 29 and above it
 * may pass the value through refineNetworkType, which can replace it with 10013 based on the cell
 * ServiceState text. followRedirects follows 301/302/303 responses by hand up to a configured
 * limit and reports redirect counts through ReportDispatcher.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.report.ReportDispatcher;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stringcodec.runtime.internal.decode.impl.StringDecoder;
import stringcodec.runtime.internal.decode.impl.StringDecoder2;

public class NetworkUtil {
    /**
     * Returns networkType unchanged unless hasReadPhoneStatePermission() is true. Otherwise it
     * fetches a ServiceState and returns 10013 when isNoSignalState matches its toString text. Any
     * Throwable leaves the input as the result, so 13 in gives 13 out.
     */
    private static int refineNetworkType(Context context, int networkType) {
        if (!GDTADManager.getInstance().getDeviceStatus().hasReadPhoneStatePermission()) {
            return networkType;
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{},5));
                int subscriptionId = getDataSubscriptionId();
                ServiceState serviceState = null;
                // With a data subscription id, a TelephonyManager method looked up by reflection
                // with an int parameter is tried first. If that call fails or returns null, the
                // default getServiceState() is used.
                if (subscriptionId != -1) {
                    try {
                        Method method = TelephonyManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},197), Integer.TYPE);
                        method.setAccessible(true);
                        serviceState = (ServiceState)method.invoke(telephonyManager, subscriptionId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    if (serviceState == null) {
                        serviceState = telephonyManager.getServiceState();
                    }
                } else {
                    serviceState = telephonyManager.getServiceState();
                }

                if (serviceState != null && isNoSignalState(serviceState.toString())) {
                    networkType = 10013;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return networkType;
        }
    }

    /**
     * Returns null when there is no active network, when it is not mobile (type 0 is
     * ConnectivityManager.TYPE_MOBILE), or when anything throws. The radio type comes from
     * TelephonyManager, and the NetworkInfo subtype is used instead when it reads 0 (unknown).
     */
    public static String getNetworkType2() {
        Context context = GDTADManager.getInstance().getAppContext();

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{},110));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
                int networkType;
                defaultFormat: {
                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder2.decode(new byte[]{},29));
                    networkType = telephonyManager.getNetworkType();
                    if (networkType == 0) {
                        networkType = activeNetworkInfo.getSubtype();
                    }

                    // Type 13 is LTE. Below API 29 the labeled break returns "13". On API 29 and
                    // above, with the setting at its default of 1, the value goes through
                    // refineNetworkType and can come back as "10013". Both plain return paths
                    // yield the same decimal string.
                    if (networkType == 13) {
                        if (Build.VERSION.SDK_INT < 29) {
                            break defaultFormat;
                        }

                        if (GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{},181), 1) == 1) {
                            return String.valueOf(refineNetworkType(context, networkType));
                        }
                    }

                    return "" + networkType;
                }

                return String.valueOf(networkType);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static HttpURLConnection followRedirects(HttpURLConnection connection) throws IOException {
        HttpURLConnection current = connection;
        if (connection == null) {
            return connection;
        } else {
            int maxRedirects = GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{},25), 3);
            int connectTimeout = connection.getConnectTimeout();
            int readTimeout = connection.getReadTimeout();
            // Timeouts and request properties are captured before the first connect, because
            // getRequestProperties throws IllegalStateException once a connection is connected.
            // They are replayed on every new hop.
            Map<String, List<String>> requestProperties = connection.getRequestProperties();

            int redirectCount;
            // Each pass connects and reads the status, and a non-redirect status exits with
            // redirectCount below the limit. With the default limit of 3, a chain of three
            // redirects ends with redirectCount 3 before the fourth URL is connected, so it is
            // reported and thrown as too many. A limit of 0 throws without connecting.
            for(redirectCount = 0; redirectCount < maxRedirects; ++redirectCount) {
                current.connect();

                try {
                    int responseCode = current.getResponseCode();
                    if (!isRedirectStatus(responseCode)) {
                        break;
                    }
                } catch (IndexOutOfBoundsException e) {
                    throw new IOException(e.getMessage());
                }

                String redirectUrl = current.getHeaderField(StringDecoder2.decode(new byte[]{},197));
                // The old connection is disconnected before the next is opened, so only the
                // returned one is left for the caller to close. A missing redirect header makes
                // new URL throw MalformedURLException, which is an IOException.
                current.disconnect();
                current = (HttpURLConnection)(new URL(redirectUrl)).openConnection();
                current.setConnectTimeout(connectTimeout);
                current.setReadTimeout(readTimeout);
                if (requestProperties != null) {
                    Iterator<Map.Entry<String, List<String>>> entryIterator = requestProperties.entrySet().iterator();

                    while(entryIterator.hasNext()) {
                        Map.Entry<String, List<String>> entry = entryIterator.next();
                        String key = entry.getKey();
                        List<String> values = entry.getValue();
                        if (values != null && !values.isEmpty()) {
                            Iterator<String> valueIterator = values.iterator();

                            while(valueIterator.hasNext()) {
                                String value = valueIterator.next();
                                current.addRequestProperty(key, value);
                            }
                        }
                    }
                }
            }

            if (redirectCount == maxRedirects) {
                ReportDispatcher.report(100322, null, maxRedirects);
                throw new IOException(StringDecoder.decode(new byte[]{},56) + maxRedirects + StringDecoder.decode(new byte[]{},158) + current.getURL());
            } else {
                // Event 100342 is reported only when at least one redirect was followed, with the
                // count and the starting and final URLs.
                if (redirectCount > 0) {
                    ReportParams params = new ReportParams();
                    params.put(StringDecoder.decode(new byte[]{},104), connection.getURL().toString());
                    params.put(StringDecoder2.decode(new byte[]{},45), current.getURL().toString());
                    ReportDispatcher.reportWithParams(100342, null, redirectCount, params);
                }

                return current;
            }
        }
    }

    public static boolean isRedirectStatus(int responseCode) {
        // Only 301, 302 and 303 count as redirects. Any other status, including 307 and 308, ends
        // the walk and that connection is returned as is.
        return responseCode == 302 || responseCode == 301 || responseCode == 303;
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager, no active network, a
     * network not in CONNECTED state, or any Throwable from the query.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder2.decode(new byte[]{},254));
            if (connectivityManager != null) {
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                    }
                } catch (Throwable e) {
                }
            }
        }

        return connected;
    }

    private static int getDataSubscriptionId() {
        // SubscriptionManager.getDefaultDataSubscriptionId exists from API 24. Older devices get
        // -1, which sends refineNetworkType down the plain getServiceState() path.
        return Build.VERSION.SDK_INT >= 24 ? SubscriptionManager.getDefaultDataSubscriptionId() : -1;
    }

    private static boolean isNoSignalState(String state) {
        // Null or empty text never matches; otherwise either of two marker substrings is enough.
        if (!TextUtils.isEmpty(state)) {
            return state.contains(StringDecoder2.decode(new byte[]{},156)) || state.contains(StringDecoder.decode(new byte[]{},64));
        } else {
            return false;
        }
    }
}
