/*
 * Turns a server JSON reply into a ChannelInfoData holding a channel string, an extra object and
 * an enabled flag, each read through JsonUtils under a fixed key.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;

public final class ChannelInfoParser extends DataParser {
    public ChannelInfoParser() {
    }

    @Override // com.vivo.unionsdk.net.DataParser
    public ParsedData parseData(JSONObject json) {
        ChannelInfoData data = new ChannelInfoData();
        data.setChannel(JsonUtils.getString(json,
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 106)));
        data.setExtra(JsonUtils.getObject(json,
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 235)));
        // The Boolean returned by JsonUtils is unboxed into the primitive flag.
        data.setEnabled(JsonUtils.getBoolean(json,
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 67))
                .booleanValue());
        return data;
    }
}
