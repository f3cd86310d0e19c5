/*
 * Turns a list-style ad response into a list of AdModel objects. parseBody reads a status code and
 * message and logs them. It throws DownloadException for any code other than 1, and otherwise
 * builds one AdModel for each element of the data array. requestType and sceneId are kept from
 * construction only to pick out one special error case.
 */
package com.vivo.mobilead.parser;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.http.DownloadException;
import com.vivo.mobilead.unified.base.status.MessageTable;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

public class AdListParser extends BaseParser {

    private int requestType;
    private int sceneId;

    public AdListParser(int requestType, int sceneId) {
        this.requestType = requestType;
        this.sceneId = sceneId;
    }

    @Override
    public Object parseBody(JSONObject responseJson) throws DownloadException, JSONException {
        // A null response and a missing data array both fall through to the 402121 exception at
        // the end.
        if (responseJson != null) {

            int code = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 114), responseJson);
            String message = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 226), responseJson);
            String strCode1 = StringDecoder2.decode(new byte[]{}, 84) + code + StringDecoder2.decode(new byte[]{}, 236) + message;
            LogUtils.log(StringDecoder2.decode(new byte[]{}, 53), strCode1);

            if (code != 1) {
                // this error code for request type 5 in scene 43 turns the exit float off
                if (code == 20240401 && requestType == 5 && sceneId == 43){
                    ExitFloatManager.getInstance().setEnabled(false);
                }
                // The server code is converted by MessageTable before it is thrown, so callers see
                // the mapped code rather than the raw one.
                throw new DownloadException(MessageTable.parseBottomCode(code),
                        MessageTable.getMessageOrDefault(code, message));
            }

            JSONArray dataJson = JsonParserUtil.getJSONArray(StringDecoder2.decode(new byte[]{}, 184), responseJson);
            List<AdModel> localDataList = new ArrayList<>();
            // An empty array gives an empty list, not an exception. An element that is not a JSON
            // object makes getJSONObject throw JSONException.
            if (dataJson != null) {
                for (int i = 0; i < dataJson.length(); i++) {
                    AdModel adModel = new AdModel(dataJson.getJSONObject(i));
                    localDataList.add(adModel);
                }
                return localDataList;
            }
        }

        throw new DownloadException(402121, StringDecoder2.decode(new byte[]{}, 129));
    }
}
