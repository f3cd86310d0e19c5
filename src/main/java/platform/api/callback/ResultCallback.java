package platform.api.callback;

public interface ResultCallback {
    void onResult(ResultHolder holder);
}
