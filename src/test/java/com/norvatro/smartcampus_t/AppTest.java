package com.norvatro.smartcampus_t;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.bumptech.glide.request.target.ViewTarget;
import com.norvatro.smartcampus_t.network.ServiceGenerator;
import com.norvatro.smartcampus_t.server.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app under Robolectric against the server stand-in. Robolectric creates a new
 * Application for each test in one class loader, while the app sets Glide's view tag once per process. After each
 * test the app's calls still running end and its windows close; then that one-time setting is cleared, and so are
 * FileProvider's cache of the paths of the test's files, the IM stand-in's users, groups and messages, the school
 * server (the next test gets a newly seeded school) and the install permission that a test granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        AppDriver.server();
    }

    @After
    public void clearProcessState() throws ReflectiveOperationException {
        // A call still running would answer during the next test's set-up, before Robolectric has an application
        Field client = ServiceGenerator.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        OkHttpClient calls = (OkHttpClient) client.get(null);
        AppDriver.waitUntil("the app's calls to end", () -> calls == null || calls.dispatcher().runningCallsCount() == 0);
        // and the test's windows close, so that work ending later (a picture that loads late) lays out no old screen then
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(window, true);
        }
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : (Object) false);
        }
        // FileProvider keeps the paths of the first test's files directory
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The IM stand-in's users, groups and messages, and the school server: the next test starts anew
        for (Field field : Class.forName("cn.jpush.im.android.api.model.InMemoryIM").getDeclaredFields()) {
            field.setAccessible(true);
            if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof Map) {
                ((Map<?, ?>) field.get(null)).clear();
            } else if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof Collection) {
                ((Collection<?>) field.get(null)).clear();
            } else if (field.getName().equals("me")) {
                field.set(null, null);
            }
        }
        SchoolServer.stop();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }
}
