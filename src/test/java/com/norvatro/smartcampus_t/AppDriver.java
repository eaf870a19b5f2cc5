package com.norvatro.smartcampus_t;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.activity.LaunchActivity;
import com.norvatro.smartcampus_t.activity.LoginActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;

import com.norvatro.smartcampus_t.network.ServiceGenerator;
import com.norvatro.smartcampus_t.server.SchoolServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in: points the app's server setting at it, lets the
 * main looper run while the app's requests come back, and follows the activities the app starts.
 */
public final class AppDriver {

    private static final long TIMEOUT_MS = 30000;

    private AppDriver() {
    }

    /** Starts the server stand-in (once per process) and points the app at it. */
    public static SchoolServer server() {
        SchoolServer server = SchoolServer.start();
        System.setProperty(ServiceGenerator.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** Starts the app from its launcher as a user who allows what it asks, and lets the launch delay pass. */
    public static LaunchActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launch;
    }

    /** Types an account and password on the login screen and taps login (the clause starts ticked). */
    public static void typeLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.account_number_edit)).setText(account);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** From the start to the main screen: logs in and picks the first grade and class. */
    public static Main2Activity login(String account, String password) {
        launch();
        typeLogin(follow(LoginActivity.class), account, password);
        for (int level = 0; level < 2; level++) {
            inDialog(ListView.class).performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return follow(Main2Activity.class);
    }

    /** Taps the home page's function tile of the given module id (the tile's tag). */
    public static void openModule(Main2Activity main, int moduleId) {
        final androidx.recyclerview.widget.RecyclerView grid = main.findViewById(R.id.base_function_recycler_view);
        final View[] tile = new View[1];
        waitUntil("home tile " + moduleId, () -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (Integer.valueOf(moduleId).equals(grid.getChildAt(i).getTag())) {
                    tile[0] = grid.getChildAt(i);
                }
            }
            return tile[0] != null;
        });
        tile[0].performClick();
    }

    /** Clicks the nearest view that takes clicks and holds the text (see {@link #clickableWithText}). */
    public static void tapText(View root, String text) {
        clickableWithText(root, text).performClick();
    }

    /**
     * Waits until the view tree shows the text (scrolling its list down, then back to the top, meanwhile), and
     * returns the nearest view holding it that takes clicks (a list's row).
     */
    public static View clickableWithText(View root, String text) {
        final View[] found = new View[1];
        waitUntil("a view showing " + text, () -> {
            found[0] = withText(root, text);
            androidx.recyclerview.widget.RecyclerView list = findOrNull(root, androidx.recyclerview.widget.RecyclerView.class);
            if (found[0] == null && list != null) {
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else {
                    list.scrollToPosition(0);
                }
            }
            return found[0] != null;
        });
        View view = found[0];
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view with this text (not a field being typed in), or null. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View match = withText(((ViewGroup) view).getChildAt(i), text);
                if (match != null) {
                    return match;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitUntil("an activity to be started", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for the app to start the given activity, then creates, starts and resumes it with that intent. */
    public static <T extends Activity> T follow(Class<T> activityClass) {
        Intent intent = nextStarted();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The views of the dialogs that show now. */
    public static List<View> shownDialogViews() {
        List<View> views = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                views.add(dialog.getWindow().getDecorView());
            }
        }
        return views;
    }

    /** Waits until a dialog that shows the given text is open. */
    public static void waitForDialogText(String text) {
        waitUntil("a dialog showing " + text, () -> {
            for (View view : shownDialogViews()) {
                if (texts(view).toString().contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Waits until an open dialog holds a view of the given type, and returns that view. */
    public static <T extends View> T inDialog(Class<T> type) {
        final List<T> found = new ArrayList<>();
        waitUntil("a dialog with a " + type.getSimpleName(), () -> {
            for (View view : shownDialogViews()) {
                T match = findOrNull(view, type);
                if (match != null) {
                    found.add(match);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** The first view of the given type in a view tree, breadth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        T found = findOrNull(root, type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + root);
        }
        return found;
    }

    private static <T extends View> T findOrNull(View root, Class<T> type) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    queue.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** All texts that a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Each row of a list as it shows when scrolled to: the list's adapter binds a new row for each position (an
     * adapter that keeps the views it creates then holds these).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The texts of each row of a list, joined by spaces. */
    public static List<String> rowTexts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : rows(list)) {
            rows.add(String.join(" ", texts(row)));
        }
        return rows;
    }

    /** Waits until a row of the list shows the text, and returns the texts of all rows. */
    public static List<String> waitForRow(RecyclerView list, String text) {
        waitUntil("a row showing " + text, () -> rowTexts(list).toString().contains(text));
        return rowTexts(list);
    }

    /** Taps the first row of the list that shows the text. */
    public static void tapRow(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).toString().contains(text)) {
                row.performClick();
                return;
            }
        }
        fail("no row showing " + text + " in " + rowTexts(list));
    }

    /**
     * Drags a refresh layout down, as a finger does to refresh. Robolectric draws no frames and runs a view
     * animation without telling the view it ended (its parent does that while drawing), while SwipeRefreshLayout
     * starts the refresh when its spinner's animation ends: the animating views are drawn here at the animation's
     * start and end, as frames would.
     */
    public static void pullDown(ViewGroup layout) {
        drag(layout, 50, 70, 900);
        android.graphics.Canvas canvas = new android.graphics.Canvas(
            android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        try {
            java.lang.reflect.Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild",
                android.graphics.Canvas.class, View.class, long.class);
            drawChild.setAccessible(true);
            java.util.ArrayDeque<ViewGroup> queue = new java.util.ArrayDeque<>();
            queue.add(layout);
            while (!queue.isEmpty()) {
                ViewGroup group = queue.poll();
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    long now = android.os.SystemClock.uptimeMillis();
                    for (long time = now; child.getAnimation() != null && time <= now + 10000; time += 5000) {
                        drawChild.invoke(group, canvas, child, time);
                    }
                    if (child instanceof ViewGroup) {
                        queue.add((ViewGroup) child);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a refresh layout up at the end of its list, as a finger does to load more. */
    public static void pullUp(ViewGroup layout) {
        RecyclerView list = findOrNull(layout, RecyclerView.class);
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        drag(layout, 600, 580, -400);
    }

    private static void drag(ViewGroup layout, float from, float past, float to) {
        long time = android.os.SystemClock.uptimeMillis();
        float[] ys = {from, past, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, actions[i], 10, ys[i], 0));
        }
    }

    /** Taps the view showing the text (a list's row as a row) in the newest open dialog that shows it. */
    public static void tapInDialog(String text) {
        waitForDialogText(text);
        List<View> dialogs = shownDialogViews();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (withText(dialogs.get(i), text) != null) {
                tapText(dialogs.get(i), text);
                return;
            }
        }
        fail("no view showing " + text + " in the open dialogs");
    }

    /** Answers an album pick with a MediaStore picture whose file is at this path. */
    public static void pickFromAlbum(Activity activity, final String path) {
        Intent pick = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://gallery.example/pictures/7");
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return path;
            }

            @Override
            public void close() {
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }
}
