/*
 * Builds the parameter map for an ad-list request and runs it as a Callable. The constructor
 * gathers caller arguments, stored preferences, app client info, screen size and device id into
 * one HashMap. It then wraps that map in an EncryptedRequest aimed at ApiRoot.AD_LIST_ROOT with an
 * AdListParser. call() hands the prepared request to an HttpRequestTask, reports the list or the
 * DownloadException to the optional listener, and returns the list or null.
 */
package com.vivo.mobilead.http;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.device.DeviceIdUtils;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.DisplaySize;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.ScreenInfoManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.model.ApiRoot;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.ActKeyProvider;
import com.vivo.mobilead.util.AppInfoManager;
import com.vivo.mobilead.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

/**
 * 用于获取广告列表
 */
public class AdListLoader implements Callable<List<AdModel>> {
    /**
     * Built once in the constructor; each call() wraps it in a new HttpRequestTask.
     */
    private EncryptedRequest request;
    /**
     * May be null, in which case call() only returns its result.
     */
    private AdListListener listener;

    public AdListLoader(String jsonParams,
                        String extParams, int sourceType, int firstRsp, int requestParams,
                        int cdOffDown, int uniqueId, Map<String, String> requestIds, HashMap<String, String> block,
                        AdListListener listener, int timeOut, int bindId,
                        String adtoken, String customData, int batchTime, int requestFlag) {
        this.listener = listener;

        // A put with a key already present replaces the earlier value, so the order of puts below
        // decides what is sent; for example requestIds is merged after the first two entries and
        // can override them.
        final HashMap<String, String> needEncryptParams = new HashMap<String, String>();
        needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 218), jsonParams);
        needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 161), adtoken);

        if (requestIds != null) {
            needEncryptParams.putAll(requestIds);
        }

        // -1 means no bind id; any other value, including 0, is sent as its decimal string.
        if (bindId != -1) {
            needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 252), bindId + "");
        }

        // Null and empty customData are both left out.
        if (!TextUtils.isEmpty(customData)) {
            needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 169), customData);
        }

        // A batchTime of 0 counts as unset and is omitted.
        if (0 != batchTime) {
            needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 74), batchTime + "");
        }

        needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 246), requestFlag + "");

        // Unlike the optional fields above, this entry is always sent: null or empty extParams
        // becomes an empty string.
        String extParamsEnc = "";
        if (!TextUtils.isEmpty(extParams)) {
            extParamsEnc = extParams;
        }

        // Exactly one source-specific entry is added. Type 2 sends the stored int preference (1
        // when absent) plus a fixed value; type 5 sends timeOut, so 3000 becomes "3000"; type 4
        // sends firstRsp; any other type sends the display time.
        switch (sourceType) {
            case 2:
                String adCount = SettingsManager.getPreferences().getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 108), 1) + "";
                needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 179), adCount);
                needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 17), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 181));
                break;
            case 5:
                String sourceId = timeOut + "";
                needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 19), sourceId);
                break;
            case 4:
                String totalCount = firstRsp + "";
                needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 159), totalCount);
                break;
            default:
                String displayTime = DisplayUtils.getDisplayTime() + "";
                needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 238), displayTime);
                break;
        }

        needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 116), requestParams + "");
        needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 229), extParamsEnc);

        // The block map is turned into JSON and then Base64-encoded; an empty JSON string skips
        // the entry.
        String blockStr = UrlUtils.mapToJson(block);
        if (!TextUtils.isEmpty(blockStr)) {
            blockStr = UrlUtils.base64Encode(blockStr);
            needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 230), blockStr);
        }

        String appIdUrlParams = AppInfoManager.getInstance().getClientInfo();
        needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 120), appIdUrlParams);

        if (SystemUtils.isVivoPhone() && AppInfoManager.getInstance().isExtendedInfoEnabled()) {
            String actKey = ActKeyProvider.getInstance().getActKey(sourceType);
            needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 118), actKey);
        }

        // With no SDK context, both screen size and uuid are skipped; the size is also skipped
        // when ScreenInfoManager returns null.
        Context context = SdkManager.getInstance().getContext();
        if (context != null) {
            DisplaySize displaySizeTemp = ScreenInfoManager.getInstance().getDisplaySize(context);
            if (displaySizeTemp != null) {
                int width = displaySizeTemp.getWidth();
                int height = displaySizeTemp.getHeight();
                needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 0), width + "");
                needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 252), height + "");
            }
            if (SystemUtils.isVivoPhone()) {
                String uuid = DeviceIdUtils.getUuid(context);
                needEncryptParams.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 194), uuid);
            }
        }

        // cdOffDown is sent only for sourceType 5 combined with requestParams 2.
        if (2 == requestParams && 5 == sourceType) {
            needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 202), cdOffDown + "");
        }

        needEncryptParams.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 108), uniqueId + "");
        // The parser gets the same sourceType and timeOut that chose the entries above.
        request = new EncryptedRequest(2, ApiRoot.AD_LIST_ROOT, needEncryptParams, null,
                new AdListParser(sourceType, timeOut));
    }

    /**
     * Runs the request synchronously on the calling thread, calling onSuccess before returning the
     * list. A DownloadException becomes onFailure with its code and message plus a null return;
     * any other exception escapes without notifying the listener.
     */
    @Override
    public List<AdModel> call() throws Exception {
        List<AdModel> data;
        final HttpRequestTask httpTask = new HttpRequestTask(request);
        try {
            data = (List<AdModel>) httpTask.execute();
            if (listener != null) {
                listener.onSuccess(data);
            }
            return data;
        } catch (DownloadException e) {
            if (null != listener) {
                listener.onFailure(e.getErrorCode(), e.getErrorMsg());
            }
        }
        return null;
    }
}
