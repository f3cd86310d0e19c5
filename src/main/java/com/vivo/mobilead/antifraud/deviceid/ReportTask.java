package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.network.RequestConfig;
import com.vivo.mobilead.antifraud.network.RequestSender;
import com.vivo.mobilead.antifraud.task.BackgroundTask;

import textcodec.runtime.support.decoder.impl.StringDecoder;

public final class ReportTask extends BackgroundTask {
    private DeviceIdProvider.Request2 request;

    public ReportTask(DeviceIdProvider.Request2 request, boolean enabled, int maxRetries, boolean retryOnFailure, long delayMillis, boolean runOnMainThread) {
        super(enabled, maxRetries, false, 0, false);
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // 如果请求中的 DeviceIdSource 不为空，则获取设备 ID
            if (DeviceIdProvider.Request2.getDeviceIdSource(request) != null) {
                DeviceIdProvider.Request2.setDeviceId(request, DeviceIdProvider.Request2.getDeviceIdSource(request).getDeviceId());
            }
            // 如果请求中的 AppIdSource 不为空，则获取应用 ID
            if (DeviceIdProvider.Request2.getAppIdSource(request) != null) {
                DeviceIdProvider.Request2.setAppId(request, DeviceIdProvider.Request2.getAppIdSource(request).getAppId());
            }
            // 获取请求配置
            RequestConfig requestConfig = RequestConfig.create(DeviceIdProvider.Request2.getAppId(request), 
                VivoAntiFraud.option.getRequestOptions(), 
                VivoAntiFraud.option.getRequestExtras());
            // 判断设备 ID 是否包含特定标记
            boolean z = DeviceIdProvider.Request2.getDeviceId(request).contains(StringDecoder.name(new byte[]{}, 61));
            // 创建请求
            RequestSender sender = new RequestSender();
            // 设置请求配置并发送请求
            sender.withConfig(requestConfig).send(DeviceIdProvider.Request2.getDeviceId(request).getBytes(StringDecoder.name(new byte[]{}, 1)), z, null, request.callback);
        } catch (Exception unused) {
        }
    }
}
