/*
 * Stand-in for the vivo ad SDK's shake detector (outside product, not served): while started (after its show
 * delay) it listens to the accelerometer; a reading whose strength (m/s^2 beyond gravity) exceeds the set
 * strength is a shake, and shakes at least the interval apart reach the listener.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

public class ShakeManager implements SensorEventListener {

    public interface ShakeListener {
        void onShake(double x, double y);
    }

    private final SensorManager sensorManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long showDelay;
    private long interval;
    private float strength = 10f;
    private float threshold;
    private float angle;
    private float frequency;
    private long lastShake;
    private ShakeListener listener;

    private final Runnable register = new Runnable() {
        @Override
        public void run() {
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(ShakeManager.this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    };

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setShowDelay(long showDelay) {
        this.showDelay = showDelay;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void setShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.postDelayed(register, showDelay);
    }

    public void stop() {
        handler.removeCallbacks(register);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (force > strength && now - lastShake >= interval) {
            lastShake = now;
            if (listener != null) {
                listener.onShake(x, y);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
