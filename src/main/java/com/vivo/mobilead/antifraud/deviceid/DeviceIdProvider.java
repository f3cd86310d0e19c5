package com.vivo.mobilead.antifraud.deviceid;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.core.AppContextHolder;
import com.vivo.mobilead.antifraud.core.ConfigManager;
import com.vivo.mobilead.antifraud.core.ErrorFormatter;
import com.vivo.mobilead.antifraud.core.RemoteConfig;
import com.vivo.mobilead.antifraud.core.cache.RequestCache;
import com.vivo.mobilead.antifraud.core.settings.ServerSettings;
import com.vivo.mobilead.antifraud.device.DeviceState;
import com.vivo.mobilead.antifraud.io.IoUtils;
import com.vivo.mobilead.antifraud.io.StringUtils2;
import com.vivo.mobilead.antifraud.network.callback.ResponseCallback;
import com.vivo.mobilead.antifraud.task.BackgroundTask;
import com.vivo.mobilead.antifraud.thread.HandlerThreadManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import textcodec.runtime.support.decoder.impl.StringDecoder;
import textcodec.runtime.support.decoder.impl.StringDecoder2;

public class DeviceIdProvider implements DeviceIdProvider.Request2.DeviceIdSource, DeviceIdProvider.Request2.AppIdSource {
    private ResponseCallback<Object> serverCallback;
    private static final int ERROR_CODE_STATE = -2;
    private BackgroundTask retryTask;
    private AtomicInteger retryCount;

    //构造方法，处理serverCallback的回调，转化为api回调给用户
    private DeviceIdProvider() {
        this.retryCount = new AtomicInteger(0);
        this.retryTask = new BackgroundTask(true, 1) {
            @Override
            public final void run() {
                try {
                    RemoteConfig struct = ConfigManager.getInstance().getConfig();
                    if (struct != null && struct.getRetryLimit() > 0
                            && !DeviceState.isReady()
                            && DeviceIdProvider.getRetryCount(DeviceIdProvider.this).incrementAndGet() <= struct.getRetryLimit()) {
                        HandlerThreadManager.getInstance().postDelayed(this, 1, 1000L, false);
                        return;
                    }
                    DeviceIdProvider.getRetryCount(DeviceIdProvider.this).set(0);
                    Request2 request2 = DeviceIdProvider.getRequest(DeviceIdProvider.this);
                    boolean z = request2.enabled;
                    VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;
                    if (vivoOption.isReportEnabled()) {
                        new ReportTask(request2, z, request2.maxRetries, false, 0, false).start();
                    }
                } catch (Exception e) {
                }
            }
        };
        this.serverCallback = new ResponseCallback<Object>(true, 2) {
            @Override
            public final void onResponse(String data) {
                try {
                    JSONObject jSONObject = new JSONObject(data);
                    int code = jSONObject.getInt(StringDecoder2.cacheHelper(new byte[]{}, 184));
                    if (code != 1100) {
                        onFailure("", code);
                    } else if (this.state.cancelled) {
                        VivoAntiFraud.getServerIdCallback().onError(-3);
                    } else if (!DeviceIdProvider.this.handleResponse(jSONObject)) {
                        onFailure("", code);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public final boolean onFailure(String prepareData, int statusCode) {
                if (statusCode == 1902) {
                    if (this.state.attempt + 1 < this.state.maxAttempts) {
                        VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
                        int i = option.isDetailedInfoEnabled() ? 1 : 0;
                        this.state.body = DeviceInfoBuilder.getInstance().build(i).getBytes();
                    }
                }
                boolean handled = super.onFailure(prepareData, statusCode);
                if (handled) {
                    RequestCache.getInstance().save(new String(this.state.body), this.state.requestTag);
                    int i = ERROR_CODE_GENERAL;
                    if (statusCode != 0 && statusCode != 1) {
                        i = (statusCode == 2 || statusCode == 3) ? ERROR_CODE_STATE : ERROR_CODE_UNKNOWN;
                    }
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(i);
                    }
                }
                return handled;
            }
        };
        this.request = new Request2(this, this, true, 1, serverCallback, "");
    }

    public DeviceIdProvider(byte b) {
        this();
    }


    //发起服务端反作弊id获取请求
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback iDeviceIdCallback, boolean z) {
        new Thread(new DeviceIdProvider$2(DeviceIdProvider.this, z, iDeviceIdCallback)).start();
    }

    public final boolean handleResponse(JSONObject deviceIdInfo) {
        boolean z = false;
        try {
            JSONObject jSONObject = deviceIdInfo.getJSONObject(StringUtils2.decode(StringDecoder.name(new byte[]{}, 113)));
            String optString = jSONObject.optString(StringUtils2.decode(StringDecoder.name(new byte[]{}, 126)));
            int optInt = jSONObject.optInt(StringDecoder2.cacheHelper(new byte[]{}, 151), -1);
            int optInt2 = jSONObject.optInt(StringDecoder.name(new byte[]{}, 14), -1);
            if (optInt >= 0 && optInt2 >= 0) {
                ServerSettings.getInstance().update(optInt2, optInt);
            }
            if (TextUtils.isEmpty(optString)) {
                return false;
            }
            try {
                DeviceIdentifiers.getInstance().storeId(optString);
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    AppContextHolder.serverId = optString;
                    VivoAntiFraud.getServerIdCallback().onSuccess(StringDecoder2.cacheHelper(new byte[]{}, 141) + optString);
                }
                HandlerThreadManager.releaseAll();
                z = true;
                return true;
            } catch (Exception e) {
                z = true;
                return z;
            }
        } catch (Exception e2) {
            return z;
        }
    }

    //获取存储的反作弊id
    public final synchronized String resolveDeviceId() {
        if (!TextUtils.isEmpty(AppContextHolder.serverId)) {
            return StringDecoder.name(new byte[]{}, 227) + AppContextHolder.serverId;
        }
        String storedId = DeviceIdentifiers.getInstance().getHashedId();//获取存储的服务端返回id
        if (!TextUtils.isEmpty(storedId)) {
            AppContextHolder.serverId = storedId;
            return StringDecoder2.cacheHelper(new byte[]{}, 74) + AppContextHolder.serverId;
        }
        String encodeDeviceId = DeviceInfoBuilder.getInstance().getEncodedId();
        if (!TextUtils.isEmpty(encodeDeviceId)) {
            return StringDecoder.name(new byte[]{}, 45) + encodeDeviceId;
        }
        VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;
        if (vivoOption == null) {
            String decode = StringUtils2.decode(StringDecoder.name(new byte[]{}, 99));
            try {
                return StringDecoder2.cacheHelper(new byte[]{}, 100) + IoUtils.encode(ErrorFormatter.getInstance().format(new IllegalAccessException(decode)).getBytes());
            } catch (Exception e) {
                return StringDecoder2.cacheHelper(new byte[]{}, 212) + Base64.encodeToString((decode + StringDecoder.name(new byte[]{}, 16) + e).getBytes(), 0);
            }
        } else {
            int i = vivoOption.isDetailedInfoEnabled() ? 1 : 0;
            String deviceInfo = DeviceInfoBuilder.getInstance().build(i);
            if (!TextUtils.isEmpty(deviceInfo)) {
                try {
                    return StringDecoder2.cacheHelper(new byte[]{}, 148) + IoUtils.encode(deviceInfo.getBytes());
                } catch (Exception e2) {
                    try {
                        return StringDecoder2.cacheHelper(new byte[]{}, 168) + IoUtils.encode(ErrorFormatter.getInstance().format(e2).getBytes());
                    } catch (Exception e3) {
                        return StringDecoder.name(new byte[]{}, 243) + Base64.encodeToString(e3.toString().getBytes(), 0);
                    }
                }
            }
            try {
                return StringDecoder.name(new byte[]{}, 242) + IoUtils.encode(ErrorFormatter.getInstance().format(new IllegalStateException()).getBytes());
            } catch (IOException e4) {
                return StringDecoder2.cacheHelper(new byte[]{}, 147) + Base64.encodeToString(e4.toString().getBytes(), 0);
            }
        }
    }

    @Override
    public String getDeviceId() {
        RemoteConfig config = ConfigManager.getInstance().getConfig();
        int i = config != null && !config.isExtraInfoEnabled() ? 0 : 1;
        VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;
        int flags = (vivoOption.isDetailedInfoEnabled() ? 1 : 0) | (i != 0 ? 2 : 0);
        return DeviceInfoBuilder.getInstance().build(flags);
    }

    @Override
    public String getAppId() {
        VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;
        return vivoOption.getAppId();
    }//获取appid

    public final void startRetryTask() {
        this.retryTask.start();
    }

    //发起反作弊请求
    public static class Request2 {
        public boolean enabled;
        public int maxRetries;
        public ResponseCallback<?> callback;
        private static String sdkPackage = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";
        private static String flavor = "";
        private static int versionCode = -1;
        private static String channel = "";
        private static boolean debugMode;
        private static boolean testMode;
        private DeviceIdSource deviceIdSource;
        private AppIdSource appIdSource;
        // 设备id与appid，由ReportTask在发送前填充
        private String deviceId = null;
        private String appId = null;
        private String tag;

        public interface DeviceIdSource {
            String getDeviceId();
        }

        public interface AppIdSource {
            String getAppId();
        }

        public Request2() {
        }

        public Request2(DeviceIdSource deviceIdSource, AppIdSource appIdSource, boolean enabled, int maxRetries, ResponseCallback<?> callback, String tag) {
            this.deviceIdSource = deviceIdSource;
            this.appIdSource = appIdSource;
            this.enabled = true;
            this.maxRetries = 1;
            this.callback = callback;
            this.tag = tag;
        }

        public static DeviceIdSource getDeviceIdSource(Request2 request) {
            return request.deviceIdSource;
        }

        public static String setDeviceId(Request2 request, String deviceId) {
            request.deviceId = deviceId;
            return deviceId;
        }

        private void runTask(boolean z) {
            final VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;
            if (vivoOption.isReportEnabled()) {
                new ReportTask(this, z, maxRetries, false, 0, false).start();
            }
        }

        public static String getAppId(Request2 request) {
            return request.appId;
        }

        public static String getDeviceId(Request2 request) {
            return request.deviceId;
        }

        public static AppIdSource getAppIdSource(Request2 request) {
            return request.appIdSource;
        }

        public static String setAppId(Request2 request, String appId) {
            request.appId = appId;
            return appId;
        }

        public final void execute() {
            runTask(this.enabled);
        }
    }

    private static final String nullValue = null;
    private static final int ERROR_CODE_GENERAL = -1;
    private static final int ERROR_CODE_UNKNOWN = -3;
    private static int errorCode = -4;

    //指令器对象
    private Request2 request;

    //拼接id前缀与服务端返回的id
    public static String joinParts(String str, String str2, boolean stateSuffix) {
        if (TextUtils.isEmpty(str2)) {
            return null;
        }

        if (TextUtils.isEmpty(str)) {
            str = StringDecoder2.cacheHelper(new byte[]{}, 199);
        }

        if (str2.startsWith(StringDecoder2.cacheHelper(new byte[]{}, 186))) {
            return str2;
        }

        StringBuilder prefix;
        if (str.startsWith(StringDecoder.name(new byte[]{}, 56))) {
            prefix = new StringBuilder();
        } else {
            if (str.equals(str2)) {
                str = StringDecoder2.cacheHelper(new byte[]{}, 227);
            }

            prefix = stateSuffix
                ? new StringBuilder(StringDecoder2.cacheHelper(new byte[]{}, 151))
                : new StringBuilder(StringDecoder2.cacheHelper(new byte[]{}, 189));
        }

        return prefix.append(str)
                     .append(str2)
                     .toString();
    }

    public static AtomicInteger getRetryCount(DeviceIdProvider deviceIdProvider) {
        return deviceIdProvider.retryCount;
    }

    public static DeviceIdProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        private static final DeviceIdProvider INSTANCE = new DeviceIdProvider((byte) 0);

        private InstanceHolder() {
        }

        public static DeviceIdProvider getInstance() {
            return INSTANCE;
        }
    }

    public static Request2 getRequest(DeviceIdProvider deviceIdProvider) {
        return deviceIdProvider.request;
    }

    private static void applyConfig(JSONObject config) {
        int optInt = config.optInt(StringDecoder.name(new byte[]{}, 56), -1);
        int optInt2 = config.optInt(StringDecoder.name(new byte[]{}, 179), -1);
        if (optInt >= 0 && optInt2 >= 0) {
            ServerSettings.getInstance().update(optInt2, optInt);
        }
    }
}
