package app.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Component Container Class
 */
public abstract class ComponentRegistry {
    
    // Container Instance
    public static final class InstanceMap {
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
            container = tClass.newInstance();
            InstanceMap.getContainerCache().put(tClass, container);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return container;
    }
}
