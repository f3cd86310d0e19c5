/*
 * Binds a loader to at most one AdRequest parent and forwards lifecycle events to an optional
 * listener. attachPage stamps the parent with the SdkInitializer-transformed key, the raw key and
 * state 1; destroy removes the loader from the AdPageManager singleton, resets the parent to state
 * 0, then drops parent and listener. load works once per instance, while attachTo attaches
 * whenever no parent is set; every notifier does nothing without a listener.
 */
package ad.splash.core;

import com.sdk.SdkInitializer;

public class PageLoader {
    public String pageKey = "";
    public AdRequest parentPage = null;

    public LoadListener listener = null;
    public int depth = -1;

    public boolean loadStarted = false;

    public interface LoadListener {
        void onLoaded();
        void onVisibilityChanged(boolean visible);
        void onShow();
        void onMessage(BridgeMessage msg);
        void onReply(BridgeMessage msg);
        void onResumed();
        void onHidden();
        void onClose();
    }

    /**
     * The parent gets state 0 before its reference is nulled; afterwards attachTo can attach a new
     * parent, but load stays blocked by loadStarted.
     */
    public void destroy() {
        AdPageManager.getInstance().remove(this);
        if (this.parentPage != null) {
            this.parentPage.setState(0);
        }
        this.parentPage = null;
        this.listener = null;
    }
    public void attachTo(AdRequest parent) {
        if (this.parentPage == null && parent != null) {
            attachPage(parent);
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }
    }

    // Runs only once; reports whether a page could be attached.
    public void load(AdRequest parent) {

        // loadStarted is never reset here, so a second load call, even after destroy, does
        // nothing.
        if (this.loadStarted) return;

        this.loadStarted = true;

        if (parent != null && this.parentPage == null) {
            this.attachPage(parent);

            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }

        if (this.listener != null) {
            // Reports true if a parent was attached now or earlier, false when parent was null and
            // none existed.
            this.listener.onVisibilityChanged(this.parentPage != null);
        }
    }

    public void show() {
        if (this.listener != null) {
            this.listener.onShow();
        }
    }



    public void dispatchMessage(BridgeMessage message) {
        if (this.listener != null) {
            this.listener.onMessage(message);
        }
    }

    public void sendReply(BridgeMessage reply) {
        if (this.listener != null) {
            this.listener.onReply(reply);
        }
    }

    public String getPageKey() {
        return SdkInitializer.transform(this.pageKey);
    }

    public AdRequest getParentPage() {
        return this.parentPage;
    }

    /**
     * The listener hears onClose before dispose clears it.
     */
    public void close() {
        if (this.listener != null) this.listener.onClose();
        this.dispose();
    }

    public void dispose() {
        this.destroy();
    }

    public void notifyResumed() {
        if (this.listener != null) {
            this.listener.onResumed();
        }
    }
    public void notifyHidden() {
        if (this.listener != null) {
            this.listener.onHidden();
        }
    }

    public int getDepth() {
        return this.depth;
    }

    public void attachPage(AdRequest page) {
        if (this.parentPage != null) return;
        this.parentPage = page;
        this.parentPage.setResolvedKey(this.getPageKey());
        this.parentPage.setKey(this.pageKey);
        this.parentPage.setState(1);
    }
}
