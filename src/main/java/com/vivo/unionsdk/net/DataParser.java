package com.vivo.unionsdk.net;

import org.json.JSONException;
import org.json.JSONObject;

// Turns a server answer into the data a DataLoadListener gets.
public abstract class DataParser {
    public abstract ParsedData parseData(JSONObject json) throws JSONException;

    public boolean ignorResultCodeCheck() {
        return false;
    }
}
