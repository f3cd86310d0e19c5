package com.vivo.mobilead.antifraud.device.identifier;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * One way of reading the device's OAID; the timed read gives up after the given time
 */
public abstract class IdSource {

    public abstract String getOaid();

    public String getOaid(long timeoutMs) {
        FutureTask<String> task = new FutureTask<String>(this::getOaid);
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        try {
            String oaid = task.get(timeoutMs, TimeUnit.MILLISECONDS);
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            task.cancel(true);
            return "";
        }
    }
}
