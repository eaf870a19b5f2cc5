package com.norvatro.smartcampus_t;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.activity.ClassCircleActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs E: class and school information, through the app's own screens against the server stand-in. */
public class ClassSchoolJobsTest extends AppTest {

    /** Logs in as the seeded teacher (head teacher of class 101) and taps the home tile of a module. */
    private static void openModule(int moduleId) {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        final RecyclerView grid = main.findViewById(R.id.base_function_recycler_view);
        AppDriver.waitUntil("the home tiles", () -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Integer.valueOf(moduleId).equals(grid.getChildAt(i).getTag())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + moduleId);
    }

    private static String shown(android.app.Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    private static String repeat(String text, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(text);
        }
        return builder.toString();
    }

    private static ClassCircleActivity openClassCircle() {
        openModule(4);
        final ClassCircleActivity circle = AppDriver.follow(ClassCircleActivity.class);
        AppDriver.waitUntil("the class circle", () -> shown(circle).contains("初一年级1班"));
        return circle;
    }

    @Test
    public void E1_classCircle() {
        ClassCircleActivity circle = openClassCircle();
        String shown = shown(circle);
        assertTrue(shown, shown.contains("初一年级1班, 4, 2, 王老师, 班级寄语, "
            + AppDriver.server().data().klass("101").sendWord + ", 任课教师, 王老师, 语文"));
        assertTrue(shown, shown.endsWith("班委, 张三101, 班长, 李四101, 学习委员]"));
        assertEquals(4, ((RecyclerView) circle.findViewById(R.id.subject_teacher_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void E2_classMottoEdit() {
        ClassCircleActivity circle = openClassCircle();
        circle.findViewById(R.id.edit_class_send_word_img).performClick();
        EditText motto = circle.findViewById(R.id.class_send_word_edit);
        motto.setText(repeat("好好学习", 36));
        assertEquals("已超过140个字符的长度限制", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat("好好学习", 35), motto.getText().toString());
        assertEquals("140", ((TextView) circle.findViewById(R.id.limit_character_amount_text)).getText().toString());
        motto.setText(" 天天向上 ");
        final View submit = circle.findViewById(R.id.submit_btn);
        submit.performClick();
        AppDriver.waitUntil("the motto saved", () -> submit.getVisibility() == View.GONE);
        assertEquals("天天向上", AppDriver.server().data().klass("101").sendWord);
    }
}
