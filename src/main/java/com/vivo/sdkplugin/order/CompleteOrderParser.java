package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.ParsedData;

import org.json.JSONObject;

// The answer to a delivered-orders report carries no orders; it is kept as it came.
public class CompleteOrderParser extends DataParser {
    public final OrderManager manager;

    public CompleteOrderParser(OrderManager orderManager) {
        manager = orderManager;
    }

    @Override
    public ParsedData parseData(JSONObject json) {
        ParsedData data = new ParsedData();
        data.setData(json);
        return data;
    }
}
