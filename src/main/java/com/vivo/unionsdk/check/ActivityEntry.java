/*
 * Holds one activity-like component read from the package: its name, kept by ComponentEntry, a
 * theme resource id and the intent filters declared for it, and prints the name and filter list
 * between fixed text pieces in toString.
 */
package com.vivo.unionsdk.check;

import android.content.IntentFilter;

import java.util.ArrayList;

import encrypted.strings.runtime.support.decoder.StringDecoder;
import encrypted.strings.runtime.support.decoder.TextDecoder;

public class ActivityEntry extends ComponentEntry {
    /**
     * addIntentFilter skips null filters, but getIntentFilters returns this same list instance, so
     * callers can add to or clear it directly.
     */
    private ArrayList intentFilters = new ArrayList();
    private int theme;

    public ActivityEntry(String str) {
        super(str);
    }

    @Override
    public String toString() {
        return StringDecoder.name(new byte[]{}, 95) + getName()
                + TextDecoder.decode(new byte[]{}, 212) + this.intentFilters
                + StringDecoder.name(new byte[]{}, 157);
    }

    public ArrayList getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }

    public void setTheme(int i) {
        this.theme = i;
    }

    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.intentFilters.add(intentFilter);
        }
    }
}
