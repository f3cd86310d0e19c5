package app.startup.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ModuleInitializerImplTest {

    @Test
    public void theFinishCallbackFiresOnceWhetherSetBeforeOrAfterInit() {
        ModuleInitializerImpl module = new ModuleInitializerImpl();
        AtomicInteger finished = new AtomicInteger();
        InitManager.shared().initialized = false;
        InitManager.shared().finished = false;
        module.init(RuntimeEnvironment.getApplication());
        module.startWithCallback(finished::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished.get());

        InitManager.shared().initialized = false;
        InitManager.shared().finished = false;
        module.startWithCallback(finished::incrementAndGet);
        module.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, finished.get());
    }
}
