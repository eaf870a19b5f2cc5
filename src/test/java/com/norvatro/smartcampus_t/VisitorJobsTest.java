/*
 * Drives the visitor screens as the logged-in teacher, opened either from home-screen module 11 or
 * through the Intents launch helpers, and checks them against SchoolData. The arrangement list has
 * a scene tab and an online tab; the tests read their rows, open their details, share the visit
 * link, and refuse or approve scene visits. They then page the visitor list to its end, check the
 * link built for forwarding, and fill the visitor form's sex, nation and birthday. K3 changes
 * shared appointments, and its finally block resets them for the other tests.
 */
package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.activity.VisitorActivity;
import com.norvatro.smartcampus_t.activity.VisitorArrangeListActivity;
import com.norvatro.smartcampus_t.activity.VisitorArrangeOnlineDetailsActivity;
import com.norvatro.smartcampus_t.activity.VisitorArrangeSceneDetailsActivity;
import com.norvatro.smartcampus_t.activity.VisitorInfoConfirmActivity;
import com.norvatro.smartcampus_t.activity.VisitorInfoFillActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs K: visitors, from the home screen's tile (or the screens' Intents helpers) against the server stand-in. */
public class VisitorJobsTest extends AppTest {

    /**
     * Logs in, opens home-screen module 11, and returns the arrangement screen it starts.
     */
    private static VisitorArrangeListActivity arrangements() {
        AppDriver.openModule(AppDriver.login("teacher01", "123456"), 11);
        return AppDriver.follow(VisitorArrangeListActivity.class);
    }

    /** The list inside a tab's PullLoadMoreRecyclerView. */
    private static RecyclerView tab(Activity list, int pullLoadMoreId) {
        // Finds the RecyclerView inside the pull-to-load wrapper with the given id, since that
        // wrapper is what the layout ids name.
        return AppDriver.find(list.findViewById(pullLoadMoreId), RecyclerView.class);
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last adapter position, then advances the main looper clock by two seconds
        // so that the smooth scroll and any work it posts can run.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void K1_visitorArrangements() {
        VisitorArrangeListActivity list = arrangements();
        // The first scene row must start with the visitor's name, the booked status and the phone
        // number.
        assertTrue(AppDriver.waitForRow(tab(list, R.id.arrange_scene_recycler_view), "赵师傅").get(0)
            .startsWith("赵师傅 已预约 13600000001"));
        List<String> scene = AppDriver.rowTexts(tab(list, R.id.arrange_scene_recycler_view));
        // The scene tab must hold three rows and the online tab two, each with the status that
        // matches its seeded record.
        assertEquals(3, scene.size());
        assertTrue(scene.get(1), scene.get(1).startsWith("钱先生 已拒绝"));
        List<String> online = AppDriver.waitForRow(tab(list, R.id.arrange_online_recycler_view), "张家长");
        assertEquals(2, online.size());
        assertTrue(online.get(1), online.get(1).startsWith("李家长 已同意"));

        // Sharing to WeChat starts a chooser whose EXTRA_INTENT carries the send intent. Its text
        // must hold a visit link with user id 1001, school id 1 and the teacher's name.
        list.findViewById(R.id.share_text).performClick();
        AppDriver.inDialog(ViewGroup.class).findViewById(R.id.view_share_weixin).performClick();
        Intent chooser = AppDriver.nextStarted();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("visit.html?id=1001&schoolId=1&name=王老师"));
    }

    @Test
    public void K2_visitorArrangementDetails() {
        VisitorArrangeListActivity list = arrangements();
        RecyclerView online = tab(list, R.id.arrange_online_recycler_view);
        AppDriver.waitForRow(online, "李家长");
        AppDriver.tapRow(online, "李家长");
        VisitorArrangeOnlineDetailsActivity details = AppDriver.follow(VisitorArrangeOnlineDetailsActivity.class);
        assertEquals("李家长", text(details, R.id.visitor_info_name));
        assertEquals("送衣物", text(details, R.id.visitor_info_reason));
        assertEquals("已同意", text(details, R.id.visitor_info_status));
        assertTrue(text(details, R.id.visitor_info_time_visit).length() > 0);

        RecyclerView scene = tab(list, R.id.arrange_scene_recycler_view);
        AppDriver.waitForRow(scene, "钱先生");
        AppDriver.tapRow(scene, "钱先生");
        VisitorArrangeSceneDetailsActivity refused = AppDriver.follow(VisitorArrangeSceneDetailsActivity.class);
        assertEquals("推销产品", text(refused, R.id.visitor_info_reason));
        assertEquals("无预约事由", text(refused, R.id.visitor_info_refuse));
    }

    @Test
    public void K3_visitorConfirm() {
        // The appointment list is taken before the try so the finally block can reset the two
        // visitors this test changes, whichever step fails.
        List<SchoolData.Rec> visits = AppDriver.server().data().appointments;
        try {
            VisitorArrangeListActivity list = arrangements();
            RecyclerView scene = tab(list, R.id.arrange_scene_recycler_view);
            AppDriver.waitForRow(scene, "孙女士");
            AppDriver.tapRow(scene, "孙女士");
            VisitorInfoConfirmActivity confirm = AppDriver.follow(VisitorInfoConfirmActivity.class);
            AppDriver.waitUntil("the visitor's data", () -> text(confirm, R.id.visitor_info_confirm_name).equals("孙女士"));
            assertEquals("参观校园", text(confirm, R.id.visitor_info_confirm_reason));

            // an empty reason gets the code's message; a reason refuses the visit
            confirm.findViewById(R.id.visitor_info_confirm_noagree).performClick();
            AppDriver.inDialog(EditText.class).getRootView().findViewById(R.id.dialog_submit).performClick();
            AppDriver.waitUntil("the empty reason message",
                () -> "拒绝原因不能为空".equals(ShadowToast.getTextOfLatestToast()));
            confirm.findViewById(R.id.visitor_info_confirm_noagree).performClick();
            EditText reason = AppDriver.inDialog(EditText.class);
            reason.setText("当天不接待");
            reason.getRootView().findViewById(R.id.dialog_submit).performClick();
            AppDriver.waitUntil("the confirm screen to close", confirm::isFinishing);

            AppDriver.tapRow(scene, "赵师傅");
            VisitorInfoConfirmActivity agree = AppDriver.follow(VisitorInfoConfirmActivity.class);
            AppDriver.waitUntil("the visitor's data", () -> text(agree, R.id.visitor_info_confirm_name).equals("赵师傅"));
            agree.findViewById(R.id.visitor_info_confirm_agree).performClick();
            AppDriver.waitUntil("the confirm screen to close", agree::isFinishing);

            // the list shows both after a refresh, and the refused visitor's details show the reason
            AppDriver.pullDown(list.findViewById(R.id.arrange_scene_recycler_view));
            AppDriver.waitForRow(scene, "孙女士 已拒绝");
            AppDriver.waitForRow(scene, "赵师傅 已同意");
            AppDriver.tapRow(scene, "孙女士");
            VisitorArrangeSceneDetailsActivity refused = AppDriver.follow(VisitorArrangeSceneDetailsActivity.class);
            assertEquals("当天不接待", text(refused, R.id.visitor_info_refuse));
        } finally {
            for (SchoolData.Rec visit : visits) {
                if (visit.s("name").equals("孙女士") || visit.s("name").equals("赵师傅")) {
                    // Puts both visitors back to the booked status with an empty reason.
                    visit.with("visitType", "已预约", "reason", "");
                }
            }
        }
    }

    @Test
    public void K4_visitorLinkList() {
        Intents.launchVisitor(AppDriver.login("teacher01", "123456"));
        VisitorActivity visitors = AppDriver.follow(VisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.recycler_view);
        // (the shown rows are read: VisitorAdapter keeps the footer views it creates to write the list's end into)
        AppDriver.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 11);
        // The first row's first five texts are the name twice, today's date as yyyy-MM-dd, the
        // phone number and the reason.
        assertEquals(Arrays.asList("刘先生", "刘先生", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "13700000001",
            "家访沟通"), AppDriver.texts(list).subList(0, 5));
        // scrolling to the end brings the second page, and then the end of the list
        scrollToEnd(list);
        AppDriver.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        scrollToEnd(list);
        AppDriver.waitUntil("the end of the list",
            () -> AppDriver.texts(list).contains(visitors.getString(R.string.no_more_data)));
        assertEquals(13, list.getAdapter().getItemCount());

        // the link carries a random id that the server was sent, and goes to the chosen platform
        visitors.findViewById(R.id.forward_btn).performClick();
        // Picks the first platform in the dialog's list; the started chooser wraps the send
        // intent.
        AppDriver.inDialog(ListView.class).performItemClick(null, 0, 0);
        Intent send = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        List<String> sent = AppDriver.server().data().invitations;
        // The link must end with user id 1001 and the last invitation id the server received.
        assertTrue(link, link.endsWith("visitor.example/visitor/visitorUrl/1001/" + sent.get(sent.size() - 1)));
    }

    @Test
    public void K5_visitorInfoFill() {
        Intents.launchVisitorInfoFill(AppDriver.login("teacher01", "123456"));
        VisitorInfoFillActivity fill = AppDriver.follow(VisitorInfoFillActivity.class);
        assertEquals("填写访客信息", text(fill, R.id.title_text));
        fill.findViewById(R.id.visitor_info_fill_sex).performClick();
        AppDriver.inDialog(ViewGroup.class).findViewById(R.id.view_sex_woman).performClick();
        assertEquals("女", text(fill, R.id.visitor_info_fill_sex));
        Spinner nation = fill.findViewById(R.id.visitor_info_fill_nation);
        // The nation spinner must offer 56 entries, and index 2 must be the expected one.
        assertEquals(56, nation.getCount());
        nation.setSelection(2);
        assertEquals("回族", nation.getSelectedItem());
        fill.findViewById(R.id.visitor_info_fill_birthday).performClick();
        ViewGroup wheels = (ViewGroup) AppDriver.inDialog(NumberPicker.class).getParent();
        // The wheels are set to year 1985, month 6 and day 15 in that order. After confirming, the
        // field must show month and day zero-padded as 06 and 15.
        int[] birthday = {1985, 6, 15};
        for (int i = 0; i < birthday.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(birthday[i]);
        }
        AppDriver.tapInDialog(fill.getString(R.string.confirm));
        assertEquals("1985年06月15日", text(fill, R.id.visitor_info_fill_birthday));
    }
}
