package app.sync;

public interface StringCallback {
    void onResult(String data);
}
