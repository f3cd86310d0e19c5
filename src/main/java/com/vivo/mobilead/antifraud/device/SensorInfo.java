/*
 * Lists every sensor the device reports, each as its integer type, a decoded separator and its
 * vendor. The SensorManager comes from AppContextHolder.context by a decoded service name. With no
 * context the list is empty. If anything throws, entries added so far are kept and the rest are
 * skipped.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.vivo.mobilead.antifraud.core.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import strings.codec.codec.cipher.cipher.StringDecoder;
import strings.codec.codec.cipher.cipher.StringDecoder2;

public final class SensorInfo {
    public static List<String> listSensors() {
        ArrayList<String> results = new ArrayList<String>();

        try {
            Context context = AppContextHolder.context;

            if (context != null) {
                // A null manager here would throw on the next line, and the catch below absorbs
                // it.
                SensorManager sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 92));

                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
    
                for (Sensor sensor : sensors) {
                    results.add(sensor.getType() + StringDecoder2.decode(new byte[]{125}, 81) + sensor.getVendor());
                }
            }
        } catch (Exception ignored) {
        }
        
        return results;
    }

}
