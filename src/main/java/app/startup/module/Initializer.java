/*
 * Base for classes InitManager loads by name; returning true from init keeps the instance.
 */
package app.startup.module;

import android.content.Context;

public abstract class Initializer {

    public abstract boolean init(Context context);

}
