/*
 * Keeps process-wide maps of container values, configuration and timestamped records, and mirrors
 * each to preference storage as one JSON string through PrefsStore. Load methods parse a stored
 * JSON object and merge its top-level entries into the matching map. Save methods serialize a
 * whole map under one key, so each save replaces the stored copy. prepare fills config and
 * containerCache and hands stored counters to EventSender, while records is filled only by
 * loadRecords. The class also offers gzip helpers, asset reading, an asset decryption chain
 * (readAsset, gunzip, AesCipher), event reporting that reshapes parameters for AdEvent, and
 * readers for stored settings with fixed defaults.
 */
package app.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.appstarter.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import app.asset.loader.AesCipher;
import app.asset.loader.AssetHelper;
import app.asset.loader.DigestUtils;
import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.asset.loader.ServerClock;
import app.ads.core.ActivityHolder;
import app.ads.core.LaunchReporter;
import app.state.CounterState;
import app.cache.store.EventSender;
import app.sdk.core.stats.event.AdEvent;
import app.strings.StringLoader2;
import messaging.codec.StringDecoder;
import messaging.codec.StringDecoder2;

public class CacheManager {

    public static CacheManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares the three maps below.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Filled by loadValues and saveJsonData and written back whole by saveValues.
     */
    public HashMap<String, Object> containerCache = new HashMap<>();
    /**
     * Filled by loadSavedData, replaced wholesale by updateConfig and written back by saveConfig.
     */
    public HashMap<String, Object> config = new HashMap<>();
    /**
     * Keys are a caller prefix joined to a millisecond timestamp, and each value is one parameter
     * map.
     */
    public HashMap<String, Map<String, Object>> records = new HashMap<>();

    /**
     * Inflates gzip data into a growing in-memory buffer. On a failure it logs and returns
     * whatever was assigned to uncompressed. Both the failure path and the normal path close the
     * three streams.
     */
    public static byte[] gunzip(byte[] compressed) {
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gunzip = null;
        ByteArrayOutputStream baos = null;
        byte[] uncompressed = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(compressed);
            gunzip = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[1024];
            int offset;
            baos = new ByteArrayOutputStream();
            // read returns how many bytes it actually filled, and only that many are copied. A
            // short final read, such as 452 of 1024, therefore adds no leftover bytes from the
            // previous pass.
            while ((offset = gunzip.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, offset);
            }
            uncompressed = baos.toByteArray();
            baos.flush();
        } catch (Throwable e) {
            // every path closes the streams and logs its own close failure
            try {
                e.printStackTrace();
                LogHelper.info(StringDecoder.decode(new byte[]{}, 224), StringDecoder2.decode(new byte[]{}, 105) + e);
            } catch (Throwable logError) {
                // If logging itself throws, the streams are still closed before that logging error
                // is rethrown.
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (gunzip != null) {
                        gunzip.close();
                    }
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                } catch (Throwable closeError) {
                    closeError.printStackTrace();
                    LogHelper.info(StringDecoder.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 134) + closeError);
                }
                throw logError;
            }
            try {
                if (baos != null) {
                    baos.close();
                }
                if (gunzip != null) {
                    gunzip.close();
                }
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            } catch (Throwable closeError) {
                closeError.printStackTrace();
                LogHelper.info(StringDecoder2.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 8) + closeError);
            }
            // uncompressed is assigned only after the read loop finishes, so a failure while
            // reading returns null.
            return uncompressed;
        }
        // Reaching here means all three streams were constructed, so none is null.
        try {
            baos.close();
            gunzip.close();
            byteArrayInputStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.info(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 96) + e);
        }
        return uncompressed;
    }


    /**
     * The read, add and write run under the instance lock, so concurrent callers cannot both start
     * from the same old value. A missing key starts at 0. For example, a stored 3 with d = 2
     * stores and returns 5, and a negative d decrements.
     */
    public synchronized int addToInt(String key, int d) {
        int value = PrefsStore.getInt(key, 0);
        value = value + d;
        PrefsStore.putInt(key, value);
        return value;
    }

    /**
     * Null or empty maps are ignored. The key is the prefix plus the current milliseconds, so two
     * saves with the same prefix in the same millisecond overwrite each other. After each accepted
     * save the entire records map is rewritten as one JSON string, and the debug log runs in every
     * case.
     */
    public void saveRecord(String first, Map<String, Object> json) {
        try {
            if (json != null && json.size() > 0) {
                if (records != null) {
                    long timestamp = System.currentTimeMillis();
                    records.put(first + timestamp, json);
                    JSONObject jsonObject = new JSONObject(records);
                    PrefsStore.putString(StringDecoder.decode(new byte[]{}, 239), jsonObject.toString());
                }
            }
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 189),
                    StringDecoder.decode(new byte[]{}, 44) + first);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges into config without clearing it, so stored keys overwrite matching entries and other
     * entries stay. Values remain raw org.json types such as JSONObject, JSONArray, strings and
     * numbers.
     */
    public void loadSavedData() {
        try {
            String json = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 223), "");
            if (!TextUtils.isEmpty(json)) {
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 183),
                        StringDecoder.decode(new byte[]{}, 211) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = jsonObject.get(key);
                    config.put(key, obj);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 223) + e);
        }
    }

    /**
     * Copies top-level entries into a new map, with nested objects and arrays left as org.json
     * values. Text that does not parse gives an empty map. A failure partway keeps the entries
     * already copied.
     */
    public final HashMap<String, Object> parseJsonMap(String response) {
        HashMap<String, Object> json = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                json.put(key, jsonObject.get(key));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * An empty map is skipped, so clearing containerCache leaves the previously stored copy in
     * place.
     */
    public void saveValues() {
        if (containerCache != null && containerCache.size() > 0) {
            JSONObject jsonObject = new JSONObject(containerCache);
            String jsonString = jsonObject.toString();
            PrefsStore.putString(StringDecoder.decode(new byte[]{}, 75), jsonString);
        }
    }

    /**
     * Encodes with the platform default charset and uses the raw length as the initial buffer
     * capacity. It returns null on an IOException.
     */
    public byte[] gzip(String jsonString) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(jsonString.getBytes().length);
            GZIPOutputStream gzipStream = new GZIPOutputStream(baos);
            gzipStream.write(jsonString.getBytes());
            // Closing the gzip stream writes its trailer, which is why the bytes are taken only
            // after close. Reading them earlier would give an incomplete stream.
            gzipStream.close();
            byte[] compressed = baos.toByteArray();
            baos.close();
            return compressed;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to the DeviceInfo default when nothing is stored or the stored text is empty.
     */
    public String getStoredString() {
        String align = PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 171), "");
        if (TextUtils.isEmpty(align)) {
            return DeviceInfo.getDefaultValue(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 199));
        } else {
            return align;
        }
    }

    /**
     * Defaults to false when the key was never written.
     */
    public boolean getStoredFlag() {
        return PrefsStore.getBoolean(StringDecoder.decode(new byte[]{}, 226), false);
    }

    /**
     * Defaults to 1 when the key was never written.
     */
    public int getStoredInt() {
        return PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 99), 1);
    }

    /**
     * etime is the milliseconds since AdEvent's launchTime by the server clock, clamped to 0 if
     * negative. A track of 0 is replaced by seconds since LaunchReporter's stored time. Values
     * above 40 are capped. For example, 95,000 ms gives 95, and both entries become 40 plus a
     * third marker entry, while 12,000 ms gives 12 stored under the other branch's two keys.
     */
    public HashMap<String, Object> buildStatsMap(String key, int track) {
        HashMap<String, Object> statsMap = new HashMap<String, Object>();
        int etime = (int) (ServerClock.getInstance().getCurrentDate().getTime() - AdEvent.getInstance().launchTime);
        if (etime < 0) etime = 0;
        statsMap.put(StringDecoder.decode(new byte[]{}, 35), etime);
        if (track == 0)
            track = (int) (ServerClock.getInstance().getCurrentDate().getTime() - LaunchReporter.getContainerCache()) / 1000;
        if (track > 40) {
            statsMap.put(StringDecoder.decode(new byte[]{}, 76), 40);
            statsMap.put(StringDecoder2.decode(new byte[]{}, 204), 40);
            statsMap.put(StringDecoder2.decode(new byte[]{}, 28), StringDecoder2.decode(new byte[]{}, 191));
        } else {
            // A negative track, whether passed in or derived, is not clamped and lands in this
            // branch.
            statsMap.put(StringDecoder.decode(new byte[]{}, 197), track);
            statsMap.put(StringDecoder2.decode(new byte[]{}, 89), track);
        }
        return statsMap;
    }

    /**
     * Returns null when the asset is absent or opening fails. The buffer is sized from available()
     * and filled with a single read.
     */
    public byte[] readAsset(String fileName, Context context) {
        byte[] assetData = null;
        if (AssetHelper.assetExists(fileName, context)) {
            try {
                InputStream inputStream = context.getAssets().open(fileName);
                assetData = new byte[inputStream.available()];
                inputStream.read(assetData);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return assetData;
    }

    /**
     * Returns the cached id when one is stored. Otherwise it asks UMConfigure and stores a
     * non-empty answer. An empty answer returns "" and stores nothing, so the next call asks
     * again.
     */
    public String getUmengId(Context context) {
        String umengId = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 77), "");
        try {
            if (TextUtils.isEmpty(umengId)) {
                umengId = UMConfigure.getUmengZID(context);
                if (TextUtils.isEmpty(umengId)) {
                    return "";
                } else {
                    PrefsStore.putString(StringDecoder2.decode(new byte[]{}, 56), umengId);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return umengId;
    }


    public void putInt(String varName, int varValue) {
        PrefsStore.putInt(varName, varValue);
    }

    /**
     * Maps six known event types to an object name, and any other type gets an empty name.
     * Parameters are copied with one key dropped and numeric-looking ones converted. A non-empty
     * name reports a composed view name, plus an extra composed event for three other types. An
     * empty name reports eventType unchanged.
     */
    public void reportEvent(String eventType, HashMap<String, String> params) {
        HashMap<String, Object> eventParams = new HashMap<>();
        String objName;
        if (eventType.equals(StringDecoder2.decode(new byte[]{}, 37))) {
            objName = StringDecoder.decode(new byte[]{}, 4);
        } else if (eventType.equals(StringDecoder.decode(new byte[]{}, 197))) {
            objName = StringDecoder.decode(new byte[]{}, 53);
        } else if (eventType.equals(StringDecoder.decode(new byte[]{}, 153))) {
            objName = StringDecoder.decode(new byte[]{}, 56);
        } else if (eventType.equals(StringDecoder2.decode(new byte[]{}, 69))) {
            objName = StringDecoder2.decode(new byte[]{}, 114);
        } else if (eventType.equals(StringDecoder.decode(new byte[]{}, 201))) {
            objName = StringDecoder2.decode(new byte[]{}, 112);
        } else if (eventType.equals(StringDecoder2.decode(new byte[]{}, 164))) {
            objName = StringDecoder.decode(new byte[]{}, 132);
        } else {
            objName = "";
        }
        Set<String> keys = params.keySet();
        for (String key : keys) {
            if (StringDecoder.decode(new byte[]{}, 198).equals(key)) {
                continue;
            }
            String value = params.get(key);
            // Only keys containing the marker are converted. For example, "12" becomes the Integer
            // 12, while "abc" fails to parse and is kept as the string.
            if (key.contains(StringDecoder.decode(new byte[]{}, 206))
                    && !TextUtils.isEmpty(value)) {
                try {
                    int id = Integer.valueOf(value);
                    eventParams.put(key, id);
                } catch (Exception e) {
                    eventParams.put(key, value);
                }
            } else {
                eventParams.put(key, value);
            }
        }
        if (objName.length() > 0) {
            // This extra report happens before, and in addition to, the view report below.
            if (eventType.equals(StringDecoder.decode(new byte[]{}, 144)) ||
                    eventType.equals(StringDecoder2.decode(new byte[]{}, 6)) ||
                    eventType.equals(StringDecoder.decode(new byte[]{}, 59))) {
                String eventName = StringDecoder2.decode(new byte[]{}, 239) + params.get(StringDecoder.decode(new byte[]{}, 155)) + StringDecoder2.decode(new byte[]{}, 154) + objName;
                AdEvent.getInstance().reportEvent(eventName, eventParams);
            }
            String objType = params.get(StringDecoder.decode(new byte[]{}, 1));
            // When the object name contains the marker text, a fixed type replaces the type taken
            // from params.
            if (objName.contains(StringDecoder2.decode(new byte[]{}, 109))) {
                objType = StringDecoder.decode(new byte[]{}, 30);
            }
            String viewName = StringDecoder.decode(new byte[]{}, 79) + params.get(StringDecoder.decode(new byte[]{}, 101)) + StringDecoder.decode(new byte[]{}, 157) + objType + StringDecoder2.decode(new byte[]{}, 231) + objName;
            AdEvent.getInstance().reportEvent(viewName, eventParams);
        } else {
            AdEvent.getInstance().reportEvent(eventType, eventParams);
        }
    }

    public String getStoredValue() {
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, 171), "");
    }

    /**
     * Falls back to StringLoader2.text when nothing is stored.
     */
    public String getBaseUrl() {
        String baseUrl = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 231), "");
        if (TextUtils.isEmpty(baseUrl)) {
            return StringLoader2.text;
        } else {
            return baseUrl;
        }
    }

    /**
     * An empty config is not written, so the stored copy keeps its last non-empty content.
     */
    public void saveConfig() {
        if (config != null && config.size() > 0) {
            JSONObject jsonObject = new JSONObject(config);
            String jsonString = jsonObject.toString();
            PrefsStore.putString(StringDecoder.decode(new byte[]{}, 213), jsonString);
        }
    }

    /**
     * Replaces config entirely by clearing it, copying the input in and persisting. Null or empty
     * input leaves both the in-memory and the stored config untouched.
     */
    public void updateConfig(Map<String, Object> array) {
        try {
            if (array != null && array.size() > 0) {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 88), StringDecoder2.decode(new byte[]{}, 130) + array);
                if (config != null) {
                    config.clear();
                    config.putAll(array);
                    saveConfig();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 174) + e);
        }
    }

    /**
     * Stores wall-clock milliseconds in CounterState.
     */
    public void recordLaunchTime() {
        CounterState.getInstance().counter = System.currentTimeMillis();
    }

    /**
     * Returns false when there is no ConnectivityManager or no available active network. Any
     * exception returns true, so an error counts as connected.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 244));
            if (cm == null) {
                return false;
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.info(StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 63) + e);
        }
        return true;
    }

    /**
     * Each stored entry is re-parsed into a map and handed to EventSender, keyed by one of its own
     * fields through String.valueOf. A missing field therefore gives the text null. The
     * empty-string write runs only after every entry is handed over, and a failure midway skips
     * it.
     */
    public void loadCounters() {
        try {
            String jsonData = PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 210), "");
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject jsonObject = new JSONObject(jsonData);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String strValues = jsonObject.get(key).toString();
                    HashMap<String, Object> values = parseJsonMap(strValues);
                    EventSender.getInstance().putValue(String.valueOf(values.get(StringDecoder2.decode(new byte[]{}, 58))), new JSONObject(values).toString());
                }
                PrefsStore.putString(StringDecoder.decode(new byte[]{}, 211), "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to 30 when unset.
     */
    public int getRefreshInterval() {
        return PrefsStore.getInt(StringDecoder2.decode(new byte[]{}, 137), 30);
    }

    /**
     * Merges stored records into the map, re-parsing each value so top-level entries become
     * HashMaps again. prepare does not call this.
     */
    public void loadRecords() {
        try {
            String json = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 7), "");
            if (!TextUtils.isEmpty(json)) {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 62),
                        StringDecoder2.decode(new byte[]{}, 205) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = jsonObject.get(key);
                    HashMap<String, Object> map = parseJsonMap(obj.toString());
                    if (records != null) {
                        records.put(key, map);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 157) + e);
        }
    }

    /**
     * Defaults to 60 when unset.
     */
    public int getStoredPeriod() {
        int storedPeriod = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 68), 60);
        return storedPeriod;
    }

    /**
     * Merges the response's top-level entries into containerCache and then persists the whole map.
     * Invalid JSON throws before saveValues, so nothing is written. An empty response still
     * persists the existing map if it has entries.
     */
    public void saveJsonData(String response) {
        LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 131), StringDecoder2.decode(new byte[]{}, 28) + response);
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = jsonObject.get(key);
                    containerCache.put(key, obj);
                    LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 133),
                            StringDecoder.decode(new byte[]{}, 105) + key + StringDecoder2.decode(new byte[]{}, 9) + obj);
                }
            }
            saveValues();
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 142) + e);
        }
    }

    /**
     * The asset name is a digest of the app key. The bytes are read through the held activity
     * context, inflated, turned into a String with the default charset and decrypted with the
     * given key. A missing asset gives "", and so does a null gunzip result, since new String then
     * throws and is caught.
     */
    public String loadDecodedAsset(String key) {
        String assetName = DigestUtils.digest(DeviceInfo.getAppKey());
        byte[] data = null;
        try {
            Context context = ActivityHolder.getInstance().getContext();
            data = readAsset(assetName, context);
            if (data != null) {
                data = gunzip(data);
                String decodedString = AesCipher.decryptString(new String(data), key);
                return decodedString;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 74), StringDecoder2.decode(new byte[]{}, 6) + e);
        }
        return "";
    }

    /**
     * Merges stored entries into containerCache without clearing existing ones.
     */
    public void loadValues() {
        try {
            String jsonString = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 227), "");
            if (!TextUtils.isEmpty(jsonString)) {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 50),
                        StringDecoder.decode(new byte[]{}, 15) + jsonString);
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = jsonObject.get(key);
                    containerCache.put(key, obj);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 227) + e);
        }
    }

    // 读回上次保存的用户参数、页面数据与未发出的事件
    public void prepare() {
        // records is not part of this sequence and stays empty until loadRecords is called
        // separately.
        loadSavedData();
        loadValues();
        loadCounters();
    }

    /**
     * Only records the launch time.
     */
    public void initApplication() {
        recordLaunchTime();
    }
}
