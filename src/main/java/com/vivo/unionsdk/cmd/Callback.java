package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

// A result command that the service app sends back; CommandClient hands it to the Callback of its id.
public abstract class Callback {
    private final int id;
    private JSONObject params = new JSONObject();

    public Callback(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public abstract void doExec(Context context, boolean success);

    public String getParam(String key) {
        return params.optString(key, null);
    }

    void exec(Context context, String jsonArg) {
        boolean parsed = true;
        try {
            params = jsonArg == null ? new JSONObject() : new JSONObject(jsonArg);
        } catch (JSONException e) {
            parsed = false;
        }
        doExec(context, parsed);
    }
}
