/*
 * On close, removes this request's stored view and config from the manager's maps, then has the
 * manager release its shared video view; any error thrown along the way is caught and ignored.
 */
package ads.banner.vivo;

import ad.splash.core.AdRequest;

public class CloseCallbackImpl implements AdRequest.CloseListener {

    public final NativeAdLoadListener listener;

    public CloseCallbackImpl(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClose() {
        try {
            listener.manager.mNativeViews.remove(listener.request.getId());
            listener.manager.mNativeBeans.remove(listener.request.getId());
            listener.manager.closeMsg(listener.request);
        } catch (Throwable e) {

        }
    }
}
