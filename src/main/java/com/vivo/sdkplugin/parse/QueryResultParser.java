/*
 * Maps a server response into a QueryResult. It reads one nested object from the response and
 * copies seven of its fields into the result through JsonUtils accessors. A QueryResult is always
 * returned, left unfilled when the nested object is absent, so callers get a non-null object
 * either way.
 */
package com.vivo.sdkplugin.parse;

import com.vivo.sdkplugin.model.QueryResult;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class QueryResultParser extends DataParser {
  @Override public ParsedData parseData(JSONObject json) {
    QueryResult res = new QueryResult();
    JSONObject data = JsonUtils.getJsonObject(json, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 85));
    // When the nested key is missing, no setter runs and every field keeps the default given by
    // the QueryResult constructor.
    if (data != null) {
      res.setId(JsonUtils.getString(data, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 56)));
      // The name value, status value and id value fields are read with getValue, while the others
      // use getString. The value setters therefore take whatever JsonUtils.getValue returns for
      // that key.
      res.setNameValue(JsonUtils.getValue(data, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 191)));
      res.setStatus(JsonUtils.getString(data, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 247)));
      res.setStatusValue(JsonUtils.getValue(data, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 62)));
      res.setIdValue(JsonUtils.getValue(data, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 189)));
      res.setName(JsonUtils.getString(data, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 220)));
      res.setDetail(JsonUtils.getString(data, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 229)));
    }
    return res;
  }
}
