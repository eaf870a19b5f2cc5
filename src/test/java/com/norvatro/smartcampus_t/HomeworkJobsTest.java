package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.activity.ClassSelectActivity;
import com.norvatro.smartcampus_t.activity.FavorPeopleActivity;
import com.norvatro.smartcampus_t.activity.HomeworkActivity;
import com.norvatro.smartcampus_t.activity.HomeworkDetailActivity;
import com.norvatro.smartcampus_t.activity.HomeworkSubmitSituationActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.PublishHomeworkActivity;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D: homework, from the home screen's "作业" tile and the publish button, against the server stand-in. */
public class HomeworkJobsTest extends AppTest {

    @Before
    public void playableVoices() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static SchoolData.Rec homework(String title) {
        for (SchoolData.Rec work : AppDriver.server().data().homework) {
            if (title.equals(work.s("title"))) {
                return work;
            }
        }
        throw new AssertionError("no homework " + title);
    }

    /** Logs in and taps the home screen's "作业" tile. */
    private static HomeworkActivity openHomework() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        clickText(main.getWindow().getDecorView(), "作业");
        return AppDriver.follow(HomeworkActivity.class);
    }

    /** Waits for a view that shows the text and clicks it or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View[] found = new View[1];
        AppDriver.waitUntil("a view showing " + text, () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            found[0] = withText(root, text);
            return found[0] != null;
        });
        View view = found[0];
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text, once the list has laid it out. */
    private static View row(Activity activity, int listId, String text) {
        View list = activity.findViewById(listId);
        View[] row = new View[1];
        AppDriver.waitUntil("a row showing " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                if (withText(((ViewGroup) list).getChildAt(i), text) != null) {
                    row[0] = ((ViewGroup) list).getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Class<?> activityClass) {
        assertEquals(activityClass.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void D1_homeworkList() {
        SchoolData.Rec recite = homework("语文：背诵《春》");
        HomeworkActivity list = openHomework();
        View row = row(list, R.id.recycler_view, "语文：背诵《春》");
        assertEquals(String.valueOf(recite.items.size()), text(row, R.id.already_submit_amount_text));
        // the voice note downloads and plays
        row.findViewById(R.id.voice_layout).performClick();
        AppDriver.waitUntil("the voice to play", () -> AudioManager.getInstance().isPlaying());
        assertTrue(row.findViewById(R.id.voice_play_img).isSelected());
        // like: the server counts it, and the row shows it again after it is redrawn
        int likes = recite.likes.size();
        row.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the like", () -> recite.likes.size() == likes + 1);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.getAdapter().notifyDataSetChanged();
        row = row(list, R.id.recycler_view, "语文：背诵《春》");
        AppDriver.waitUntil("the like shown", () -> text(row(list, R.id.recycler_view, "语文：背诵《春》"),
            R.id.favor_amount_text).equals(String.valueOf(likes + 1)));
        assertTrue(row(list, R.id.recycler_view, "语文：背诵《春》").findViewById(R.id.favor_img).isSelected());
        row(list, R.id.recycler_view, "语文：背诵《春》").findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the unlike", () -> recite.likes.size() == likes);
        // the favor avatars, the submit count and the row open their screens
        row = row(list, R.id.recycler_view, "语文：背诵《春》");
        long now = android.os.SystemClock.uptimeMillis();
        row.findViewById(R.id.favor_recycler_view).dispatchTouchEvent(
            MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertStarted(FavorPeopleActivity.class);
        row.findViewById(R.id.submit_situation_layout).performClick();
        assertStarted(HomeworkSubmitSituationActivity.class);
        row.performClick();
        assertStarted(HomeworkDetailActivity.class);
    }
}
