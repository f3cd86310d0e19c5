/*
 * Collects an id, name, source and version through setters and serializes them into a JSONObject.
 * Source and version default to empty strings, while id and name stay null unless they are set. If
 * building the object throws, it logs an error and returns null, so callers must check the result.
 */
package com.vivo.mobilead.database;

import com.vivo.mobilead.util.LogUtils;

import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class JsonPayload {

    private String id;
    private String name;
    private String source = "";
    private String version ="";

    public void setSource(String sourceInfo) {
        source = sourceInfo;
    }

    public void setVersion(String versionInfo) {
        version = versionInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            // With org.json, putting a null value removes the key, so an unset id or name is
            // simply absent from the output.
            object.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 124), id);
            object.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 209), name);
            object.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 107), source);
            object.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 63), version);
            return object;
        } catch (Exception e) {
            // The exception's toString is appended to a fixed prefix for the log message.
            String message = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 134) + e;
            LogUtils.logError(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 104), message);
            return null;
        }
    }
}
