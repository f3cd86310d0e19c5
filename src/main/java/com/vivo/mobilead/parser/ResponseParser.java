package com.vivo.mobilead.parser;

import com.vivo.mobilead.http.DownloadException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON answer of a request into its result
 */
public interface ResponseParser {
    Object parse(JSONObject json) throws DownloadException, JSONException;
}
