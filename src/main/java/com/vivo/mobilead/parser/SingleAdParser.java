/*
 * Parses a single-ad response. It logs the whole response and its status, throws DownloadException
 * unless the code is 1, and passes the data object to AdDataManager, which builds the AdData
 * result.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.http.DownloadException;
import com.vivo.mobilead.model.AdData;
import com.vivo.mobilead.unified.base.status.MessageTable;
import com.vivo.mobilead.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

public class SingleAdParser extends BaseParser {

    @Override
    public Object parseBody(JSONObject responseJson) throws DownloadException, JSONException {
        AdData adObject = null;
        // A null response returns null instead of throwing. Through BaseParser.parse this cannot
        // happen; it matters only when parseBody is called directly.
        if (responseJson != null) {

            String msg = StringDecoder2.decode(new byte[]{}, 131) + responseJson;
            LogUtils.log(StringDecoder.decode(new byte[]{}, 80), msg);
            int code = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 5), responseJson);
            String message = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 1), responseJson);
            String strCode = StringDecoder2.decode(new byte[]{}, 211) + code + StringDecoder2.decode(new byte[]{}, 181) + message;
            LogUtils.log(StringDecoder2.decode(new byte[]{}, 114), strCode);
            if (code != 1) {
                throw new DownloadException(MessageTable.parseBottomCode(code),
                        MessageTable.getMessageOrDefault(code, message));
            }

            JSONObject dataJson = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 76), responseJson);
            // A missing data object is only logged, and parseData below still receives the null.
            if (dataJson == null) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 159));
            } else {
                LogUtils.log(StringDecoder2.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 202));
            }

            adObject = com.vivo.mobilead.manager.AdDataManager.getInstance().parseData(dataJson);
        }
        return adObject;
    }
}
