package sdk.core.base.common.api.callback.account;

public interface ResultCallback {
    void onResult(String result);
}
