package com.vivo.mobilead.http;

import com.vivo.ad.model.AdModel;

import java.util.List;

/**
 * Gets the ads of an ad-list request, or its error code and message
 */
public interface AdListListener {
    void onSuccess(List<AdModel> ads);

    void onFailure(int code, String message);
}
