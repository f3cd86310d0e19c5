/*
 * Takes a snapshot of integer extras from the current sticky broadcast for one decoded action and
 * returns them under decoded key names. getStickyIntentInfo reads the shared context from
 * AppContextHolder, so that holder must be set before the call; otherwise an empty map comes back.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import com.vivo.mobilead.antifraud.core.AppContextHolder;
import shield.runtime.runtime.strings.strings.StringDecoder;
import shield.runtime.runtime.strings.strings.StringDecoder2;

public final class StickyIntentInfo {

    public static Map<String, Integer> getStickyIntentInfo() {
        Map<String, Integer> map = new HashMap<String, Integer>();

        Context context = AppContextHolder.context;
        if (context == null) {
            return map;
        }

        try {
            // A null receiver only returns the current sticky intent without registering
            Intent intent = context.registerReceiver(null, new IntentFilter(StringDecoder.name(new byte[]{}, 56)));

            // A null intent means no sticky broadcast exists yet for this action, so there is
            // nothing to copy.
            if (intent == null) {
                return map;
            }

            int firstExtra = intent.getIntExtra(StringDecoder2.cacheHelper(new byte[]{}, 229), 0);
            int secondExtra = intent.getIntExtra(StringDecoder2.cacheHelper(new byte[]{}, 29), 0);
            // When this extra is absent it defaults to 100 rather than 0, so a missing value shows
            // up as 100 in the result.
            int thirdExtra = intent.getIntExtra(StringDecoder2.cacheHelper(new byte[]{}, 36), 100);
            int fourthExtra = intent.getIntExtra(StringDecoder2.cacheHelper(new byte[]{}, 28), 0);
            int fifthExtra = intent.getIntExtra(StringDecoder.name(new byte[]{}, 193), 0);

            // Result keys are decoded separately from the extra names. All five puts run only
            // after every read has succeeded, so an exception from registering or reading leaves
            // the map empty rather than partial.
            map.put(StringDecoder.name(new byte[]{}, 16), firstExtra);
            map.put(StringDecoder2.cacheHelper(new byte[]{}, 117), secondExtra);
            map.put(StringDecoder.name(new byte[]{}, 123), thirdExtra);
            map.put(StringDecoder.name(new byte[]{}, 151), fourthExtra);
            map.put(StringDecoder.name(new byte[]{}, 20), fifthExtra);
        } catch (Exception e) {
        }

        return map;
    }

}
