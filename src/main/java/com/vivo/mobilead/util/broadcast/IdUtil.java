/*
 * Makes random ids and attaches one to an ad model as extra data when its bid info meets one of
 * two conditions.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdModel;

import java.util.List;
import java.util.UUID;

import strguard.core.codec.text.decoder.StringDecoder2;

public class IdUtil {

    /**
     * Removes every occurrence of a decoded substring from the text of a random UUID.
     */
    public static String generateId() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace(StringDecoder2.decode(new byte[]{57}, 20), "");
        return uuid;
    }

    public static void assignIds(AdModel model) {
        if (model == null) {
            return;
        }
        if (model.getBidInfo() == null) {
            return;
        }
        AdConfig config = model.getBidInfo();
        // A nonzero close time or reward limit always sets a new id and replaces any extra data
        // already there.
        if (config.getCloseTime() != 0 || config.getRewardLimit() != 0) {
            model.setExtraData(generateId());
        }
        // Otherwise an id is added only when none is set and the first ad item's count is above
        // 10; for example, a count of 11 assigns an id and 10 does not.
        if (TextUtils.isEmpty(model.getExtraData())) {
            List<AdItem2> adItem2s = model.getBidInfo().getAdItems();
            if (adItem2s != null && adItem2s.size() > 0) {
                AdItem2 item2 = adItem2s.get(0);
                if (item2 != null) {
                    if (item2.getCount() > 10) {
                        model.setExtraData(generateId());
                    }
                }
            }
        }
    }
}
