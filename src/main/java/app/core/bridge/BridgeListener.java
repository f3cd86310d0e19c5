package app.core.bridge;

public interface BridgeListener {
    void onResult(BridgeResult result);
}
