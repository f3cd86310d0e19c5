/*
 * Exposes a cache mapping each class to int-keyed objects.
 */
package app.cache.registry;

import android.util.SparseArray;

import java.util.HashMap;

public interface InitResultCallback {

  HashMap<Class, SparseArray<Object>> getHandlers();
}
