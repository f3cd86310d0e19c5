/*
 * Empty implementation of InitManager's InitMarker interface, with only a no-argument constructor.
 */
package app.startup.module;

public class InitMarkerImpl implements InitManager.InitMarker {
    public InitMarkerImpl() {
    }
}
