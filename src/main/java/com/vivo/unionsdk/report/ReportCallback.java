package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.utils.Logger;

// The pay report's answer is only logged.
public class ReportCallback implements DataLoadListener {
    private final Context context;

    public ReportCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        Logger.w("ReportCallback", "pay report failed for " + context.getPackageName());
    }

    @Override
    public void onDataLoadSucceeded(ParsedData data) {
        Logger.d("ReportCallback", "pay report sent for " + context.getPackageName());
    }
}
