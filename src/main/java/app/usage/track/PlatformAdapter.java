/*
 * Defines what each analytics backend subclass must supply: setup, event reporting in three forms,
 * payment reporting and handling of activity lifecycle callbacks.
 */
package app.usage.track;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Abstract base for analytics platform adapters.
 * Each platform implements its own initialization, tracking, and lifecycle hooks.
 */
public abstract class PlatformAdapter {
    /**
     * The only non-abstract method; it does nothing unless a subclass overrides it.
     */
    public void trackEvent(Context context, String eventId, HashMap<String, String> params) {}
    public abstract boolean init(Context context);
    /**
     * The three overloads report an event with no value, with a single string value, or with a map
     * of parameters.
     */
    public abstract void event(Context context, String eventId);
    public abstract void event(Context context, String eventId, String eventValue);
    public abstract void event(Context context, String eventId, HashMap<String, String> params);
    /**
     * The shorter payment overload leaves out the currency and type arguments.
     */
    public abstract void pay(double amount, double level, int currencyAmount);
    public abstract void pay(double amount, String currency, int type, double level, int currencyAmount);
    public abstract void onCreate(Activity activity);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onDestroy(Activity activity);
}
