package com.vivo.mobilead.util.rom;

import android.content.Context;

import com.vivo.mobilead.oaid.source.ContentProviderIdSource;
import com.vivo.mobilead.oaid.source.ReflectIdSource;

/**
 * Asks the OAID sources in turn (the ROM's content provider, then the system's id class): a source that the
 * device doesn't support or that fails hands on to the next; when none answers the callback gets the failure
 */
public final class OaidRequest {

    private OaidRequest() {
    }

    public static void loadPlugins(Context context, IdCallback callback) {
        request(new IdSource[]{new ContentProviderIdSource(context), new ReflectIdSource(context)}, 0, callback,
                new IdSourceException("no OAID source on this device"));
    }

    private static void request(final IdSource[] sources, final int index, final IdCallback callback, Exception last) {
        if (index >= sources.length) {
            callback.onFailure(last);
            return;
        }
        if (!sources[index].isSupported()) {
            request(sources, index + 1, callback, last);
            return;
        }
        sources[index].requestOaid(new IdCallback() {
            @Override
            public void onSuccess(String oaid) {
                callback.onSuccess(oaid);
            }

            @Override
            public void onFailure(Exception exception) {
                request(sources, index + 1, callback, exception);
            }
        });
    }
}
