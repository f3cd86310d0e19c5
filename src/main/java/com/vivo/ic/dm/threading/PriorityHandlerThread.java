/*
 * Handler thread whose one-argument constructor takes its Process priority from the shared
 * PriorityThread.priorityEnabled flag, 10 when set and 0 otherwise, while the two-argument
 * constructor passes the given priority through.
 */
package com.vivo.ic.dm.threading;

import android.os.HandlerThread;

import com.vivo.ic.VLog;

import stringguard.runtime.internal.text.codec.StringDecoder;
import stringguard.runtime.internal.text.codec.StringDecoder2;

public class PriorityHandlerThread extends HandlerThread {
    private static final String TAG = null;

    /**
     * The name only appears in the debug log; the result is the global flag.
     */
    private static boolean isHighPriority(String name) {
        boolean enabled = PriorityThread.priorityEnabled;
        String log = (StringDecoder2.decode(new byte[]{}, 169) + enabled +
                StringDecoder.decode(new byte[]{}, 116) + name);
        VLog.d(StringDecoder2.decode(new byte[]{}, 183), (log));
        return enabled;
    }

    public PriorityHandlerThread(String name) {
        super(name, isHighPriority(name)?10:0);
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
