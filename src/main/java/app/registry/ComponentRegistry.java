/*
 * Keeps one lazily created instance per ComponentRegistry subclass in a static map keyed by class.
 * The Components instance can remember one Activity and show a dialog that lists the class names
 * held in that map.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Component Container Class
 */
public abstract class ComponentRegistry {
    
    // Container Instance
    public static final class InstanceMap {
        /**
         * Maps each subclass type to its single instance.
         */
        public static Map<Class <? extends ComponentRegistry>, ComponentRegistry> containerCache = new HashMap<>();

        /**
         * Get Container Cache Map
         */
        static public Map getContainerCache() {
            return containerCache;
        }
    }

    /**
     * Returns the cached instance for the class, creating and caching it on first use
     */
    public synchronized static <E extends ComponentRegistry> ComponentRegistry getInstance(Class<E> tClass) {
        if (InstanceMap.getContainerCache().containsKey(tClass)) {
            return (ComponentRegistry) InstanceMap.getContainerCache().get(tClass);
        }

        ComponentRegistry container = null;

        try {
            // Requires an accessible no-argument constructor, which Components has implicitly. On
            // failure, null is returned and nothing is cached, so the next call tries again.
            container = tClass.newInstance();
            InstanceMap.getContainerCache().put(tClass, container);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return container;
    }

    // 组件登记: 游戏页面登记在此, 调试弹窗列出已创建的组件
    public static final class Components extends ComponentRegistry {
    }

    /**
     * A weak reference, so the registry does not keep the Activity alive. Only the most recently
     * registered Activity is kept, and objects that are not Activities are ignored.
     */
    private java.lang.ref.WeakReference<android.app.Activity> host;

    public static ComponentRegistry instance() {
        return getInstance(Components.class);
    }

    public void register(Object component) {
        if (component instanceof android.app.Activity) {
            host = new java.lang.ref.WeakReference<>((android.app.Activity) component);
        }
    }

    public void showDebugDialog() {
        // Does nothing if no Activity was registered or it has been garbage-collected.
        android.app.Activity activity = host == null ? null : host.get();
        if (activity == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        // Lists every cached registry class, not the objects passed to register.
        for (Object key : InstanceMap.getContainerCache().keySet()) {
            names.append(((Class) key).getName()).append('\n');
        }
        new android.app.AlertDialog.Builder(activity).setTitle(activity.getClass().getSimpleName())
                .setMessage(names).setPositiveButton(android.R.string.ok, null).show();
    }
}
