/*
 * Runs a one-time startup sequence: init instantiates each class named in classNames that extends
 * Initializer, keeps those whose init succeeds, then finishes either immediately as stage 1 or
 * after a 5-second delay as stage 2. runStage sets the finished flag and delivers the registered
 * FinishCallback on the main handler, clearing it afterwards. setFinishCallback can be called
 * before or after finishing; a late registration reruns stage 1 so the callback still fires.
 */
package app.startup.module;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.registry.ComponentRegistry;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import app.ads.core.ActivityHolder;
import app.strings.codec.core.decoder.StringDecoder;
import app.strings.codec.core.decoder.StringDecoder2;

public class InitManager extends ComponentRegistry {
    /**
     * Static, so names added here are shared by every InitManager; loadAllInitializers reads them
     * in insertion order.
     */
    public static final List<String> classNames = new ArrayList();
    public final List<Initializer> initializers = new ArrayList();
    public boolean initialized = false;
    public InitManager.FinishCallback finishCallback = null;
    public boolean finished = false;

    public static InitManager shared() {
        return (InitManager) ComponentRegistry.getInstance(InitManager.class);
    }

    public final void loadAllInitializers() {
        Iterator iterator = classNames.iterator();

        while(iterator.hasNext()) {
            String entry = (String)iterator.next();
            this.loadInitializer(entry);
        }

    }

    /**
     * Returns true once the class is found and is an Initializer, even if its init returns false;
     * only instances whose init returns true are kept. Null, unknown classes, non-Initializer
     * classes and any thrown exception yield false.
     */
    public final boolean loadInitializer(String entry) {
        if (entry == null) {
            return false;
        } else {
            try {
                Class<Initializer> clazz = Initializer.class;
                Class<?> cls = Class.forName(entry);
                if (clazz.isAssignableFrom(cls)) {
                    Initializer initializer = (Initializer)cls.newInstance();
                    if (initializer.init(ActivityHolder.getInstance().getApplication())) {
                        this.initializers.add(initializer);
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    public void init() {
        // The initialized flag makes repeated calls no-ops, so initializers load at most once.
        if (!this.initialized) {
            this.initialized = true;
            this.loadAllInitializers();
            // 有待加载的类时延迟进入第二阶段，否则直接进入第一阶段
            if (classNames.size() > 0) {
                this.scheduleDelayedInit();
            } else {
                this.runStage(1);
            }
        }
    }

    public void scheduleDelayedInit() {
        int delayedStageDelay = 5000;
        MainHandler.postDelayed3(new Runnable() {
            public void run() {
                InitManager.this.runStage(2);
            }
        }, (long)delayedStageDelay);
    }

    public void runStage(int stage) {
        String message = StringDecoder2.decode(new byte[0], 223) + stage;
        LogHelper.debugMessage(StringDecoder2.decode(new byte[0], 240), message);
        // Set before the callback check so that a callback registered later is still delivered
        // through setFinishCallback.
        this.finished = true;
    
        if (this.finishCallback != null) {
            if (stage == 2) {
                LogHelper.debugMessage(StringDecoder.decode(new byte[0], 31), StringDecoder.decode(new byte[0], 235));
            }
            MainHandler.post3(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread and cleared after firing, so each
                    // registered callback runs at most once.
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                        finishCallback = null;
                    }
                }
            });
        }
    
    }
    
    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        // 初始化已完成时立即回调
        if (this.finished) {
            this.runStage(1);
        }
    }

    public interface InitMarker {
    }

    public interface FinishCallback {
        void onFinish();
    }

    static {
        StringDecoder.decode(new byte[]{}, 188);
    }
}
