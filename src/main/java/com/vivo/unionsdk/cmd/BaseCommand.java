package com.vivo.unionsdk.cmd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// A command sent to the vivo game-service app: a key (the command's name) and its JSON argument.
public abstract class BaseCommand {
    protected final JSONObject args = new JSONObject();

    public String getCommandKey() {
        return getClass().getSimpleName();
    }

    public String getJsonArg() {
        return args.toString();
    }

    protected void put(String key, Object value) {
        try {
            args.put(key, value instanceof Map ? new JSONObject((Map) value) : value);
        } catch (JSONException e) {
            com.vivo.unionsdk.utils.Logger.e("BaseCommand", "put " + key, e);
        }
    }

    public void setParams(Map params) {
        if (params == null) return;
        for (Object key : params.keySet()) {
            put(String.valueOf(key), params.get(key));
        }
    }

    @Override
    public String toString() {
        return getCommandKey() + getJsonArg();
    }
}
