/*
 * Decides whether the current network can reach a configured probe URL and get an expected reply,
 * and caches the result per network. isOnline builds a network identity (the Wi-Fi SSID, else the
 * SIM operator digits) and compares it with the one the last probe recorded. When they differ, or
 * the last probe did not succeed, it calls startProbe and waits on a shared lock. The probe
 * runnable calls canProbe, which resolves the URL and checks the network type; probeWithRetries
 * then fetches the URL, following Location redirects through RedirectException. The two instances
 * differ only in their mode.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.HttpConnectionFactory;
import com.vivo.ic.dm.threading.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import stringcodec.runtime.internal.decode.impl.StringDecoder;
import stringcodec.runtime.internal.decode.impl.StringDecoder2;

public class PortalDetector {
    private static PortalDetector sInstance = null;
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCESS = 3;
    private static PortalDetector sSecondaryInstance = null;
    private static final int TIMEOUT_MS = 6000;
    private static final int MAX_TIMEOUT_RETRIES = 3;
    private static final int MAX_OPERATOR_LENGTH = 6;
    public static final int TYPE_MOBILE = 0;

    /**
     * Guards the state and networkIdentity updates at the end of a probe; isOnline waits on it and
     * the probe runnable calls notifyAll on it.
     */
    private final Object lock = new Object();
    /**
     * 0 idle, 1 running, 2 failed, 3 succeeded, matching the STATE_ constants; volatile so
     * isOnline and startProbe read the latest value without holding the lock.
     */
    private volatile int state = 0;
    /**
     * Identity of the network the last finished probe ran on; null until a probe completes, so the
     * first isOnline call after init starts a probe.
     */
    private String networkIdentity = null;
    /**
     * Probe URL: null means not yet resolved, so canProbe reads it from ConfigManager; an empty
     * string means none was configured, and later probes fail at once without rereading the
     * config.
     */
    public String portalUrl = null;
    /**
     * 1 for getInstance, 2 for getSecondaryInstance; passed to the connection factory, and 2 makes
     * canProbe skip the network-type checks.
     */
    private int mode;
    public static final int MAX_REDIRECTS = 7;

    /**
     * Expressions searched, case-insensitively, in a 200 or 204 response body; the probe succeeds
     * only if one of them is found.
     */
    private static final String[] PORTAL_PATTERNS = new String[0];
    public static final String LOG_TAG = StringDecoder2.decode(new byte[]{}, 105);
    private static final String PROBE_TAG = StringDecoder2.decode(new byte[]{}, 231);
    private static final String RESPONSE_TAG = StringDecoder2.decode(new byte[]{}, 214);

    /**
     * Thrown by handleRedirect to unwind checkResponseBody so probeWithRetries loops again; it
     * carries nothing, as the new target is already in RequestInfo.url.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * Mutable state of one probe: url is the next address to fetch, baseUrl the first one, against
     * which every Location header is resolved, and redirectCount the redirects followed so far.
     */
    public static class RequestInfo {
        public String url;
        public String baseUrl;
        public int redirectCount;

        private RequestInfo() {
        }
    }

    /**
     * Reads a system property through getSystemProperty; unless it equals a fixed value, portalUrl
     * is preset to the same string canProbe appends after the configured value, and canProbe then
     * skips the ConfigManager lookup.
     */
    private PortalDetector(int i) {
        mode = i;
        String str = StringDecoder2.decode(new byte[]{}, 207);
        String systemProperty = getSystemProperty(StringDecoder.decode(new byte[]{}, 38), str);
        if (!systemProperty.equals(StringDecoder2.decode(new byte[]{}, 205))) {
            portalUrl = StringDecoder2.decode(new byte[]{}, 33);
        }
    }

    /**
     * Lazily creates the mode-1 instance; the second null check inside the class lock keeps two
     * first callers from each building one.
     */
    public static PortalDetector getInstance() {
        if (sInstance == null) {
            synchronized (PortalDetector.class) {
                if (sInstance == null) {
                    sInstance = new PortalDetector(1);
                }
            }
        }
        return sInstance;
    }

    /**
     * Same as getInstance for the mode-2 instance, which probes on any network type.
     */
    public static PortalDetector getSecondaryInstance() {
        if (sSecondaryInstance == null) {
            synchronized (PortalDetector.class) {
                if (sSecondaryInstance == null) {
                    sSecondaryInstance = new PortalDetector(2);
                }
            }
        }
        return sSecondaryInstance;
    }

    // Leading digits of the SIM operator code, at most six of them.
    private String getOperatorCode(Context context) {
        // A null context, or a failure getting the service, yields null, while a missing manager
        // or an operator code shorter than five characters yields "0"; getNetworkIdentity passes
        // either on as the identity.
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 108));
                if (telephonyManager == null) {
                    return String.valueOf(0);
                }
                String simOperator = telephonyManager.getSimOperator();
                if (simOperator == null || simOperator.length() < 5) {
                    return String.valueOf(0);
                }
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    int length = simOperator.length();
                    if (length > 6) {
                        length = 6;
                    }
                    // Leading non-digits are skipped and the first non-digit after a digit stops
                    // the scan, e.g. "46001X" gives "46001" and "AB4600" gives "4600".
                    for (int i = 0; i < length; i++) {
                        if (Character.isDigit(simOperator.charAt(i))) {
                            stringBuilder.append(simOperator.charAt(i));
                        } else if (stringBuilder.length() > 0) {
                            break;
                        }
                    }
                    return stringBuilder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(0);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private String getWifiSsid(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 148));
                if (connectivityManager == null) {
                    return null;
                }
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Type 1 is ConnectivityManager.TYPE_WIFI, so no SSID is reported on any other
                // active network.
                if (activeNetworkInfo == null || 1 != activeNetworkInfo.getType()) {
                    return null;
                }
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder2.decode(new byte[]{}, 55));
                if (wifiManager == null) {
                    return null;
                }
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo == null) {
                    return null;
                }
                return connectionInfo.getSSID();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Key used to notice a network change between probes: the Wi-Fi SSID when on Wi-Fi, otherwise
     * what getOperatorCode returns, which may be "0" or null.
     */
    private String getNetworkIdentity(Context context) {
        String wifiSsid = getWifiSsid(context);
        return TextUtils.isEmpty(wifiSsid) ? getOperatorCode(context) : wifiSsid;
    }

    /**
     * Starts a probe only while state is still 0; this class never sets the state back to 0, so
     * after the first probe this does nothing.
     */
    public void ensureStarted(Context context) {
        if (this.state == 0) {
            startProbe(context);
        }
    }

    public boolean isOnline(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String networkIdentity = getNetworkIdentity(context);
        // Reprobes when no probe has finished, the network changed since the last one, or the last
        // result was not success, so a failed result is probed again on each call.
        if (this.networkIdentity == null || !this.networkIdentity.equals(networkIdentity) || this.state != 3) {
            startProbe(context);
            // If startProbe ran inline on this thread, the state is already 2 or 3 and the wait is
            // skipped; if a probe runs elsewhere, including one startProbe declined to duplicate,
            // this waits up to 5000 ms for its notifyAll.
            synchronized (this.lock) {
                if (this.state == 2 || this.state == 3) {
                } else {
                    try {
                        this.lock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // After a timed-out wait the state is still 1, so the call reports false even if that
        // probe later succeeds.
        return this.state == 3;
    }

    public void startProbe(final Context context) {
        if (DownloadManager.getInstance().isInit()) {
            // A second call while a probe is running only logs, so callers share the running
            // probe's result through the lock.
            if (this.state == 1) {
                VLog.i(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 197) + mode);
                return;
            }
            this.state = 1;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    boolean probe = canProbe(context, mode);
                    synchronized (lock) {
                        state = probe ? 3 : 2;
                        // The identity is read after the probe ends and under the lock, so waiters
                        // in isOnline see state and identity set together.
                        networkIdentity = getNetworkIdentity(context);
                        VLog.i(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 22) + networkIdentity + StringDecoder.decode(new byte[]{}, 229) + state);
                        lock.notifyAll();
                    }
                }
            };
            // From the main looper the network work goes to a ThreadManager thread, since Android
            // forbids network access on the main thread; from any other thread it runs inline and
            // the caller blocks until it ends.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadManager.getInstance().post2(runnable, StringDecoder.decode(new byte[]{}, 233));
            } else {
                runnable.run();
            }
        }
    }

    // Runs the probe when a probe URL is set and, outside mode 2, only on a connected Wi-Fi network.
    private boolean canProbe(Context context, int mode) {
        // Resolves portalUrl once: the configured value is wrapped in two fixed strings, and a
        // missing config stores an empty string so later calls fail here without asking
        // ConfigManager again.
        if (portalUrl == null) {
            String config = ConfigManager.getInstance().getString(StringDecoder2.decode(new byte[]{}, 176), null);
            if (config == null) {
                portalUrl = "";
            } else {
                portalUrl = StringDecoder2.decode(new byte[]{},
                        202) + config + StringDecoder2.decode(new byte[]{}, 33);
            }
        }
        boolean z = false;
        if (TextUtils.isEmpty(portalUrl)) {
            return false;
        }
        if (mode == 2) {
            return probeWithRetries(mode);
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 84)))
                .getActiveNetworkInfo();
        // Type 0 is TYPE_MOBILE, so a mobile connection fails at once; a null, disconnected or
        // non-Wi-Fi network also leaves z false.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
            return false;
        }
        if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED && activeNetworkInfo.getType() == 1) {
            // On Wi-Fi
            z = probeWithRetries(mode);
        }
        return z;
    }

    /**
     * Calls, through reflection, a static one-String-argument method on a class looked up by name;
     * any Throwable, or a null or empty result, returns defValue.
     */
    private static String getSystemProperty(String key, String defValue) {
        String value = null;
        try {
            Class<?> _class = Class.forName(StringDecoder.decode(new byte[]{}, 198));
            Method method = _class.getMethod(StringDecoder2.decode(new byte[]{}, 247), String.class);

            value = (String) method.invoke(null, key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (value != null && value.length() != 0) {
            return value;
        }
        return defValue;
    }

    /**
     * Each pass opens request.url and reads it. Redirects and timeouts share the retries counter,
     * capped at 10 passes, and a timeout ends the loop once the counter reaches 3, e.g. two
     * redirects then one timeout gives up with false.
     */
    private boolean probeWithRetries(int i) {
        RequestInfo request = new RequestInfo();
        request.url = request.baseUrl = this.portalUrl;
        boolean z = false;
        HttpURLConnection openConnection = null;
        boolean done = false;
        int retries = 0;
        boolean result = false;
        try {
            while (!done && retries < 10) {
                try {
                    openConnection = openConnection(request.url, i);
                    // A null connection from the factory ends the probe as failed without another
                    // pass.
                    if (openConnection == null) {
                        return false;
                    }
                    result = checkResponseBody(request, openConnection);
                    // Any response that does not throw RedirectException is final, including an
                    // eighth redirect, which handleRedirect declines to follow.
                    done = true;
                } catch (RedirectException e) {
                    // request.url now holds the redirect target
                    VLog.i(StringDecoder.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 48) + retries);
                    retries++;
                } catch (SocketTimeoutException e) {
                    VLog.i(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 105) + retries);
                    if (++retries >= 3) {
                        done = true;
                        result = false;
                    }
                } finally {
                    // Each pass disconnects its connection before the next one is opened.
                    if (openConnection != null) {
                        openConnection.disconnect();
                    }
                }
            }
            z = result;
        } catch (Exception e) {
            VLog.i(StringDecoder.decode(new byte[]{}, 255), StringDecoder2.decode(new byte[]{}, 19) + e);
            e.printStackTrace();
        }
        VLog.i(StringDecoder2.decode(new byte[]{}, 117), StringDecoder2.decode(new byte[]{}, 69) + z + StringDecoder.decode(new byte[]{}, 229) + this.mode);
        return z;
    }

    private HttpURLConnection openConnection(String str, int i) throws IOException {
        HttpURLConnection httpURLConnection;
        // The mode is handed to HttpConnectionFactory, which may return null.
        httpURLConnection = (HttpURLConnection) HttpConnectionFactory.getInstance().openConnection(new URL(str), null, i);
        if (httpURLConnection == null) {
            return null;
        }
        // Connect and read each get TIMEOUT_MS, 6000 ms.
        httpURLConnection.setConnectTimeout(TIMEOUT_MS);
        httpURLConnection.setReadTimeout(TIMEOUT_MS);
        httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 71));
        httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 144), StringDecoder2.decode(new byte[]{}, 37));

        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        return httpURLConnection;
    }

    private boolean checkResponseBody(RequestInfo request, HttpURLConnection httpURLConnection) throws RedirectException {
        // Starts true and is cleared by every failing branch, so success needs a 200 or 204 whose
        // body matches a pattern.
        boolean z = true;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            int responseCode = httpURLConnection.getResponseCode();
            VLog.d(StringDecoder2.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{},
                    43) + responseCode);
            // Only 301, 302, 303 and 307 are treated as redirects; any other status, including
            // other 3xx codes, is a failure.
            if (responseCode != 204 && responseCode != 200) {
                if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                    // When the redirect is followed this throws and the assignment below is
                    // skipped; when it is declined, the probe fails.
                    handleRedirect(request, httpURLConnection, responseCode);
                }
                z = false;
            } else {
                inputStream = httpURLConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder2.decode(new byte[]{}, 218)));
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    // Lines are joined without separators, so the patterns see the body as one
                    // line.
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                String stringBuilder2 = stringBuilder.toString();
                VLog.d(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 154) + stringBuilder2);
                // An empty body fails, even with status 204.
                if (TextUtils.isEmpty(stringBuilder2)) {
                    z = false;
                } else {
                    boolean matched = false;
                    for (String str : PORTAL_PATTERNS) {
                        // Flag 2 is Pattern.CASE_INSENSITIVE; the first pattern found ends the
                        // search.
                        Matcher matcher = Pattern.compile(str, 2).matcher(stringBuilder2);
                        if (matcher.find()) {
                            VLog.d(StringDecoder2.decode(new byte[]{}, 213), StringDecoder2.decode(new byte[]{}, 77) + matcher.group());
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        z = false;
                    }
                }
            }
        } catch (SSLPeerUnverifiedException e) {
            // Logged, and the probe counts as failed.
            VLog.i(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 0) + e);
            z = false;
        } catch (IOException e2) {
            VLog.i(StringDecoder.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 136) + e2);
            e2.printStackTrace();
            z = false;
        } finally {
            // The stream and the reader are closed separately; an error from either close is only
            // printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
        return z;
    }

    /**
     * Stops following after seven redirects by returning normally, which makes checkResponseBody
     * report failure; a missing, empty or unparsable Location header fails the same way.
     */
    private void handleRedirect(RequestInfo request, HttpURLConnection httpURLConnection, int i) throws RedirectException {
        VLog.i(StringDecoder2.decode(new byte[]{}, 138), StringDecoder2.decode(new byte[]{}, 59) + i);
        if (request.redirectCount >= 7) {
            return;
        }
        String headerField = httpURLConnection.getHeaderField(StringDecoder2.decode(new byte[]{}, 16));
        if (!TextUtils.isEmpty(headerField)) {
            VLog.d(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 181) + headerField);
            try {
                headerField = new URI(request.baseUrl).resolve(new URI(headerField)).toString();
            } catch (URISyntaxException unused) {
                VLog.d(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 237) + headerField + StringDecoder2.decode(new byte[]{}, 94) + request.baseUrl);
                return;
            }
            request.redirectCount++;
            request.url = headerField;
            throw new RedirectException();
        }
    }
}
