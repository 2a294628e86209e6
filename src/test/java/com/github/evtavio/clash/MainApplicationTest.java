/*
 * Checks that the application Robolectric builds from the manifest is MainApplication, and that
 * Global holds that same instance.
 */
package com.github.evtavio.clash;

import static org.junit.Assert.assertSame;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import com.github.evtavio.clash.common.Global;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void manifestApplicationInitialisesGlobal() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(MainApplication.class, app.getClass());
        // assertSame compares identity, so an equal but separate application object would fail.
        assertSame(app, Global.INSTANCE.getApplication());
    }
}
