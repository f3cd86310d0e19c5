package com.umeng.analytics.game;

import android.util.Log;

/**
 * Stand-in for Umeng's game analytics module (not served by Maven Central; the served Umeng common SDK is on the
 * class path). It sends nothing: each call is written to the log, so a run shows what the game reported.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    private static void log(String what) {
        Log.i(TAG, what);
    }

    public static void setPlayerLevel(int level) { log("level " + level); }
    public static void startLevel(String level) { log("startLevel " + level); }
    public static void finishLevel(String level) { log("finishLevel " + level); }
    public static void failLevel(String level) { log("failLevel " + level); }
    public static void pay(double money, double coin, int source) { log("pay " + money + " " + coin + " " + source); }
    public static void pay(double money, String item, int number, double price, int source) { log("pay " + money + " " + item + " x" + number + " " + price + " " + source); }
    public static void buy(String item, int number, double price) { log("buy " + item + " x" + number + " " + price); }
    public static void use(String item, int number, double price) { log("use " + item + " x" + number + " " + price); }
    public static void bonus(double coin, int trigger) { log("bonus " + coin + " " + trigger); }
    public static void bonus(String item, int number, double price, int trigger) { log("bonus " + item + " x" + number + " " + price + " " + trigger); }
}
