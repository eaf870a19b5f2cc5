package com.norvatro.smartcampus_t;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the job tests: the app under Robolectric against the server stand-in. Robolectric creates a new
 * Application for each test in one class loader, while the app sets Glide's view tag once per process: that
 * one-time setting is cleared after each test, and so is FileProvider's cache of the paths of the test's files.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        AppDriver.server();
    }

    @After
    public void clearProcessState() throws ReflectiveOperationException {
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : (Object) false);
        }
        // FileProvider keeps the paths of the first test's files directory
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }
}
