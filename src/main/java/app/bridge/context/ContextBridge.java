/*
 * Forwards string lookups to a ResourceStrings helper taken once, in the constructor, from the
 * context of ActivityHolder.current(). Callers reach this object through instance(), and each
 * query returns an empty string while helper is null.
 */
package app.bridge.context;

import app.ads.core.ActivityHolder;
import app.asset.loader.ResourceStrings;
import app.registry.ComponentRegistry;

/**
 * ContextBridge - Forwards string lookups to a ResourceStrings helper
 * created from the current context.
 */
public class ContextBridge extends ComponentRegistry {

    /**
     * Public and mutable, so other code can replace or clear it after construction.
     */
    public ResourceStrings helper = null;

    public ContextBridge() {
        // ActivityHolder.current() must already hold a context here.
        helper = ResourceStrings.getInstance(ActivityHolder.current()
            .getContext());
    }

    /**
     * Gets instance of ContextBridge
     *
     * @return ContextBridge instance
     */
    public static ContextBridge instance() {
        // The cast holds only if the registry returns a ContextBridge for this class.
        return (ContextBridge) ComponentRegistry.getInstance(ContextBridge.class);
    }

    /**
     * Looks up a string by key and flag.
     *
     * @return the helper's result, or an empty string without a helper
     */
    public String queryWithFlag(String contextName, boolean fieldType) {
        if (helper == null) {
            return "";
        }
        return helper.lookup(contextName, fieldType);
    }

    /**
     * Looks up a string by a pair of keys.
     *
     * @return the helper's result, or an empty string without a helper
     */
    public String queryPair(String index, String subIndex) {
        if (helper == null) {
            return "";
        }
        return helper.findByKeyPart(index, subIndex);
    }

    /**
     * Takes a single key and forwards it to translate.
     */
    public String lookup(String key) {
        if (helper == null) {
            return "";
        }
        return helper.translate(key);
    }
}
