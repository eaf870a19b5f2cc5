package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.norvatro.smartcampus_t.activity.LoginActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.server.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): starts the school server stand-in and runs the app under Robolectric as its host,
 * from LaunchActivity through the login screen (the seeded teacher's account, the first grade and class) to the
 * main screen, printing each screen it reaches. Run with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        SchoolServer server = AppDriver.server();
        System.out.println("server stand-in at " + server.baseUrl());
        show(AppDriver.launch());
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        show(login);
        AppDriver.typeLogin(login, "teacher01", "123456");
        for (int level = 0; level < 2; level++) {
            ListView choices = AppDriver.inDialog(ListView.class);
            System.out.println("== class choice: " + choices.getAdapter().getItem(0));
            choices.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Main2Activity main = AppDriver.follow(Main2Activity.class);
        AppDriver.waitUntil("the home page", () -> AppDriver.texts(main.getWindow().getDecorView()).size() > 4);
        show(main);
    }

    private static void show(Activity activity) {
        List<String> texts = AppDriver.texts(activity.getWindow().getDecorView());
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
            + texts.subList(0, Math.min(8, texts.size())));
    }
}
