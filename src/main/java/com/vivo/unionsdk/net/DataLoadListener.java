package com.vivo.unionsdk.net;

public interface DataLoadListener {
    void onDataLoadFailed(LoadError error);

    void onDataLoadSucceeded(ParsedData data);
}
