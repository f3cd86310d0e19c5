package ad.splash.core;

import java.util.List;

/** An ad plugin named "vivo" that records what AppContext hands it. */
public class RecordingPlugin extends CachedRecord {

    private final List<Object> calls;

    public RecordingPlugin(List<Object> calls) {
        this.calls = calls;
    }

    @Override
    public String getName() {
        return "vivo";
    }

    @Override
    public void onPause() {
        calls.add("pause");
    }

    @Override
    public void onResume() {
        calls.add("resume");
    }

    @Override
    public void loadAD(AdRequest adRequest) {
        calls.add("load " + adRequest.getId());
    }

    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        calls.add("clear " + adRequest.getId());
    }

    @Override
    public void loadAdSource(ConfigStore configStore) {
        calls.add("source " + configStore.getName());
    }
}
