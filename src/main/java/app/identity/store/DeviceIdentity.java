/*
 * Builds a stable device id by trying several hardware and system sources in turn, turning the
 * first usable value into a name-based UUID and persisting it with the raw source value. One
 * shared instance holds the current uuid, the raw id and retry state. getUuid and refreshId read
 * the persisted id first and only call generateId when it is missing or invalid, either because a
 * caller passed no usable server id or because one is needed. isValidId gates every step.
 */
package app.identity.store;

import android.os.Build;
import android.text.TextUtils;

import com.appstarter.DeviceInfo;

import java.util.UUID;
import java.util.regex.Pattern;

import app.asset.loader.Base64Utils;
import app.asset.loader.PrefsStore;
import app.asset.loader.LogHelper;
import app.ads.core.ActivityHolder;
import app.secure.text.codec.strings.StringCipher;
import app.secure.text.codec.strings.StringVault;

public class DeviceIdentity {
    /**
     * Lazily created by getInstance on first call and shared from then on.
     */
    public static DeviceIdentity instance;
    public String uuid;// UUID
    /**
     * Read only by refreshId, where a value of zero or less makes the first empty-id refresh count
     * up and return. getUuid also increments it.
     */
    public int failCount;
    /**
     * Set once, on the first getUuid call that finds no stored id, and never moved afterwards.
     */
    public long lastAttemptTime;
    public String rawId;// 唯一标识Id原始数据

    public static DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    // 多种来源获取唯一设备Id，前一个来源得到的Id无效时才尝试下一个
    public final void generateId() {
        // 8.0以下系统获取的Id
        if (Build.VERSION.SDK_INT < 26) {
            // This step is not guarded by isValidId, so on older systems it runs on every call and
            // may overwrite an id from an earlier call. The emptiness check is on the device id
            // alone, not on the combined string.
            String id = DeviceInfo.getDeviceId2() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(DeviceInfo.getDeviceId2())) {
                rawId = DeviceInfo.getHardware() + StringCipher.decode(new byte[]{}, 143);
                uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            String message = StringCipher.decode(new byte[]{}, 3) + id;
            LogHelper.info(StringVault.decode(new byte[]{}, 194), message);
        }

        // Each later source runs only while uuid still fails isValidId. UUID.nameUUIDFromBytes is
        // deterministic, so the same source value always yields the same uuid.
        if (!isValidId(uuid)) {
            String id = DeviceInfo.getCachedId();
            if (!TextUtils.isEmpty(id)) {
                rawId = id + StringCipher.decode(new byte[]{}, 4);
                uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            String message = StringVault.decode(new byte[]{}, 147) + id;
            LogHelper.info(StringCipher.decode(new byte[]{}, 252), message);
        }

        if (!isValidId(uuid)) {
            String id = DeviceInfo.getAdvertisingId();
            if (!TextUtils.isEmpty(id)) {
                rawId = id + StringVault.decode(new byte[]{}, 130);
                uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            String message = StringVault.decode(new byte[]{}, 86) + id;
            LogHelper.info(StringCipher.decode(new byte[]{}, 37), message);
        }

        // 按品牌匹配的部分机型Id
        if (!isValidId(uuid)) {
            String brand = DeviceInfo.getBrand();
            // Compared lowercased, so brand case does not matter.
            if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(StringVault.decode(new byte[]{}, 16)) || brand.toLowerCase().equals(StringCipher.decode(new byte[]{}, 216)))) {
                String id = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(DeviceInfo.getSystemProperty(""))) {
                    rawId = DeviceInfo.getHardware() + StringCipher.decode(new byte[]{}, 233);
                    uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                }
                String message = StringVault.decode(new byte[]{}, 174) + id;
                LogHelper.info(StringCipher.decode(new byte[]{}, 238), message);
            }
        }

        // 8.0及以上系统
        if (!isValidId(uuid) && (Build.VERSION.SDK_INT >= 26)) {
            String serialDevice = DeviceInfo.getSerial();
            // Serial values equal to the decoded sentinel are treated as unavailable, and the step
            // is skipped.
            if (!TextUtils.isEmpty(serialDevice) && !serialDevice.equals(StringCipher.decode(new byte[]{}, 253))) {
                String id = DeviceInfo.getSerial() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(id)) {
                    rawId = DeviceInfo.getBuildId() + StringVault.decode(new byte[]{}, 156);
                    uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                }
                String message = StringCipher.decode(new byte[]{}, 67) + id;
                LogHelper.info(StringVault.decode(new byte[]{}, 227), message);
            }
        }

        if (!isValidId(uuid)) {
            String id = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(id)) {
                rawId = DeviceInfo.getHardware() + StringVault.decode(new byte[]{}, 214);
                uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            String message = StringCipher.decode(new byte[]{}, 95) + id;
            LogHelper.info(StringCipher.decode(new byte[]{}, 188), message);
        }

        // 所有来源均无效时使用默认Id
        if (!isValidId(uuid)) {
            LogHelper.info(StringVault.decode(new byte[]{}, 15), StringVault.decode(new byte[]{}, 77));
            // The fallback constant is assigned without passing through isValidId.
            uuid = StringCipher.decode(new byte[]{}, 197);
        }

        // 本地持久化生成的设备Id
        if (!uuid.equals(StringCipher.decode(new byte[]{}, 1))) {
            PrefsStore.getMMKV().putString(StringCipher.decode(new byte[]{}, 1), uuid);
            PrefsStore.getMMKV().putString(StringVault.decode(new byte[]{}, 134), rawId);
        }
    }

    // 更新Id
    public void updateId(String serverId) {
        refreshId(serverId, false);
    }

    // 刷新本地缓存的Id
    public void refreshId(String id, boolean mustSave) {
        // Starts from the persisted id. If that is already valid, nothing below runs and the
        // passed id is ignored.
        uuid = PrefsStore.getString(StringVault.decode(new byte[]{}, 115), "");
        // 本地Id无效
        if (!isValidId(uuid)) {
            // 首次传入空Id时只计数
            if (failCount <= 0 && TextUtils.isEmpty(id)) {
                // The first call with failCount at zero and an empty id only records the attempt.
                // Once failCount is positive, empty ids fall through to regeneration.
                failCount++;
                return;
            }

            String message = StringVault.decode(new byte[]{}, 240) + id;
            LogHelper.info(StringVault.decode(new byte[]{}, 44), message);

            // 判断更新的Id是否无效
            if (!isValidId(id)) {
                // An invalid id triggers a full regeneration only while an activity is current or
                // the caller forces it, as getUuid does.
                if (ActivityHolder.getInstance().getCurrentActivity() != null || mustSave) {
                    // 重新遍历所有来源生成Id
                    generateId();
                }
            } else {
                rawId = StringVault.decode(new byte[]{}, 120);
                // A valid server id replaces the source-derived one and is hashed the same way
                // before being stored.
                uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                PrefsStore.getMMKV().putString(StringVault.decode(new byte[]{}, 126), uuid);
                PrefsStore.getMMKV().putString(StringCipher.decode(new byte[]{}, 94), rawId);
            }

        }
    }

    public String getUuid() {
        // The returned value is this field, which refreshId may replace within this call.
        uuid = PrefsStore.getString(StringCipher.decode(new byte[]{}, 244), "");
        // 本地Id为空时，距首次尝试超过1500毫秒后重新获取
        if (TextUtils.isEmpty(uuid) && ActivityHolder.getInstance().isEnabled()) {

            long thisAttemptTime = System.currentTimeMillis();
            if (lastAttemptTime == 0) {
                lastAttemptTime = thisAttemptTime;
            } else {
                // Example: the first empty read at 1000 ms sets lastAttemptTime. A call at 2600 ms
                // gives 1600 > 1500, so a refresh runs, and since the anchor never moves, every
                // later call past the window refreshes again.
                if (thisAttemptTime - lastAttemptTime > 1500) {
                    failCount++;
                    String authorizedId = DeviceInfo.getAuthorizedId();
                    refreshId(authorizedId, true);

                }
            }
        }

        return uuid;
    }

    public String getEncodedId() {
        // 原始Id为空时先读本地缓存，仍为空则使用默认值
        if (TextUtils.isEmpty(rawId)) {
            // Falls back to the persisted raw id, then to a decoded default, so the encoder always
            // receives a non-null string.
            rawId = PrefsStore.getMMKV().getString(StringCipher.decode(new byte[]{}, 85), "");
            if (TextUtils.isEmpty(rawId)) {
                rawId = StringCipher.decode(new byte[]{}, 84);
            }
        }

        // String.getBytes uses the platform default charset before Base64 encoding.
        String encoded = Base64Utils.encode(rawId.getBytes());
        String message = StringCipher.decode(new byte[]{}, 7) + encoded;
        LogHelper.info(StringCipher.decode(new byte[]{}, 236), message);
        return encoded;
    }


    // 唯一Id有效性检测
    public boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // The pattern is compiled on every call. An id is valid only if it is non-empty and does
        // not fully match the pattern, which acts as a rejection list.
        Pattern idPattern = Pattern.compile(StringCipher.decode(new byte[]{}, 125));
        return !idPattern.matcher(id).matches();
    }
}
