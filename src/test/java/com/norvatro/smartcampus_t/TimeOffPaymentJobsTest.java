/*
 * Drives the time-off and campus-card screens as a logged-in teacher and checks what the server's
 * SchoolData holds afterwards. The time-off tests review a leave request, show that calling asks
 * for the phone permission first, and submit the teacher's own request. The card tests read the
 * balance, query consumption records by date, place a recharge order, list past recharges, and
 * open the payment and mall screens to check their injected presenters. Because the server data is
 * shared, the constructor snapshots the seeded time-off records and an @After method puts the data
 * back, so each test starts from the seed.
 */
package com.norvatro.smartcampus_t;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.activity.ConsumptionDetailActivity;
import com.norvatro.smartcampus_t.activity.ConsumptionRecordActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.MyConsumptionActivity;
import com.norvatro.smartcampus_t.activity.RechargeListActivity;
import com.norvatro.smartcampus_t.activity.TimeOffApplyActivity;
import com.norvatro.smartcampus_t.activity.TimeOffDetailActivity;
import com.norvatro.smartcampus_t.activity.TimeOffHandleActivity;
import com.norvatro.smartcampus_t.activity.TimeOffMsgActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.server.SchoolData;
import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G (time off) and H (campus card, recharge, payment and mall screens). */
public class TimeOffPaymentJobsTest extends AppTest {

    /**
     * Shared server data that the tests change. JUnit builds a new instance for each test, so this
     * snapshot is taken fresh before every test.
     */
    private final SchoolData data = AppDriver.server().data();
    private final List<Rec> seededTimeOff = new ArrayList<>();

    /**
     * Copies only the record references. retainAll can later drop added records, but edits made to
     * seeded records are not undone by the copy, which is why restoreServer also resets fields.
     */
    public TimeOffPaymentJobsTest() {
        for (Rec leave : data.timeOff) {
            seededTimeOff.add(leave);
        }
    }

    @After
    public void restoreServer() {
        // Removes requests added by a test, such as the one G2 submits at index 0.
        data.timeOff.retainAll(seededTimeOff);
        for (Rec leave : data.timeOff) {
            // Puts seeded requests for student 1 back to approveState 1 with an empty remark,
            // undoing G1's approval.
            if (leave.s("studentId").equals("1")) {
                leave.put("approveState", 1);
                leave.put("remark", "");
            }
        }
        // Drops the recharge orders that H3 creates.
        data.orders.clear();
    }

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    /** Taps a date field, turns the picker's year, month and day wheels to the date and confirms. */
    private static void pickDate(TextView field, Calendar date) {
        // The wheels are taken to be the first three children of the NumberPicker's parent, in
        // year, month, day order. Calendar months start at 0, so +1 gives the wheel value: a March
        // date (MONTH 2) sets the middle wheel to 3.
        field.performClick();
        View picker = (View) AppDriver.inDialog(NumberPicker.class).getParent();
        int[] values = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) ((ViewGroup) picker).getChildAt(i)).setValue(values[i]);
        }
        AppDriver.tapText(picker.getRootView(), "确定");
    }

    /**
     * A negative count moves forward in time, so daysAgo(-2) is two days from now.
     */
    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    private static void clickRow(RecyclerView list, int position) {
        // Rows are bound only after layout, and findViewHolderForAdapterPosition returns null
        // before then, so the wait keeps the click from failing.
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Logs in, taps the card tile, follows the started screen, and waits until a balance has been
     * shown, so callers can read the card fields at once.
     */
    private static MyConsumptionActivity openCard() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.tapText(main.getWindow().getDecorView(), "一卡通");
        MyConsumptionActivity card = AppDriver.follow(MyConsumptionActivity.class);
        AppDriver.waitUntil("the balance", () -> ((TextView) card.findViewById(R.id.balance_text)).length() > 0);
        return card;
    }

    private static String balance(Activity card) {
        return ((TextView) card.findViewById(R.id.balance_text)).getText().toString();
    }

    @Test
    public void G1_timeOffReview() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.tapText(main.getWindow().getDecorView(), "请假");
        TimeOffMsgActivity list = AppDriver.follow(TimeOffMsgActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list must show the requests of class 101 with their pending status and must leave
        // out the request from another class.
        AppDriver.waitUntil("the requests", () -> texts(list).containsAll(Arrays.asList("张三101", "李四101", "审核中")));
        assertFalse(texts(list).contains("张三102"));
        clickRow(rows, 0);
        Intent handleIntent = AppDriver.nextStarted();
        // Builds the handle screen from the exact intent the list started, so the same intent can
        // later be handed back to the list as its result.
        TimeOffHandleActivity handle = Robolectric.buildActivity(TimeOffHandleActivity.class, handleIntent).setup().get();
        AppDriver.waitUntil("the reason", () -> texts(handle).contains("感冒发烧，需要在家休息。"));
        ((EditText) handle.findViewById(R.id.comment_edit)).setText("同意，早日康复");
        // Preset to 1 so that the approval can be seen bringing it to 0.
        IntelliApplication.timeOffUnreadAmount = 1;
        handle.findViewById(R.id.approve_text).performClick();
        AppDriver.waitUntil("the handled request", handle::isFinishing);
        assertEquals(0, IntelliApplication.timeOffUnreadAmount);
        Rec stored = data.timeOff.get(0);
        // The first request must move from the seeded state 1 to state 2 and must store the typed
        // comment as its remark.
        assertEquals(2, stored.i("approveState"));
        assertEquals("同意，早日康复", stored.s("remark"));
        // The handle screen was built on its own, so its result is not delivered to the list
        // automatically. receiveResult passes RESULT_OK to the list, which should then reload
        // without the pending status.
        shadowOf(list).receiveResult(handleIntent, Activity.RESULT_OK, null);
        AppDriver.waitUntil("the refreshed list", () -> !texts(list).contains("审核中"));
        clickRow(rows, 0);
        TimeOffDetailActivity detail = AppDriver.follow(TimeOffDetailActivity.class);
        AppDriver.waitUntil("the detail", () -> texts(detail).containsAll(Arrays.asList("已同意", "同意，早日康复")));
    }

    @Test
    public void G1_callAsksPermissionFirst() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.tapText(main.getWindow().getDecorView(), "请假");
        TimeOffMsgActivity list = AppDriver.follow(TimeOffMsgActivity.class);
        clickRow(list.findViewById(R.id.recycler_view), 0);
        TimeOffHandleActivity handle = AppDriver.follow(TimeOffHandleActivity.class);
        AppDriver.tapText(handle.getWindow().getDecorView(), handle.getString(R.string.dial));
        AppDriver.tapInDialog(handle.getString(R.string.call));
        // Without the permission, tapping call must not start ACTION_CALL; it must request
        // CALL_PHONE instead.
        assertFalse(Intent.ACTION_CALL.equals(AppDriver.nextStarted().getAction()));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(handle).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the permission is granted, the same two taps must place the call to the request's
        // phone number.
        AppDriver.tapText(handle.getWindow().getDecorView(), handle.getString(R.string.dial));
        AppDriver.tapInDialog(handle.getString(R.string.call));
        Intent call = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void G2_teacherTimeOffApply() {
        AppDriver.login("teacher01", "123456");
        TimeOffApplyActivity apply = Robolectric.buildActivity(TimeOffApplyActivity.class).setup().get();
        TextView start = apply.findViewById(R.id.choose_time_off_start_time_text);
        TextView end = apply.findViewById(R.id.choose_time_off_end_time_text);
        // Submitting with nothing picked must complain about the missing start time first.
        AppDriver.tapText(apply.getWindow().getDecorView(), apply.getString(R.string.submit));
        AppDriver.waitForDialogText("请选择请假开始时间");
        pickDate(start, daysAgo(0));
        // An end two days before the start must be refused; moving the end to two days ahead then
        // allows the submit.
        pickDate(end, daysAgo(2));
        ((EditText) apply.findViewById(R.id.time_off_reason_edit)).setText("参加教研培训");
        AppDriver.tapText(apply.getWindow().getDecorView(), apply.getString(R.string.submit));
        AppDriver.waitForDialogText("请假开始时间不能晚于结束时间");
        pickDate(end, daysAgo(-2));
        AppDriver.tapText(apply.getWindow().getDecorView(), apply.getString(R.string.submit));
        AppDriver.waitForDialogText("提交完成");
        // The new request must be at index 0 of the server list, with the shown dates, the reason,
        // and 1001 stored as studentId.
        Rec stored = data.timeOff.get(0);
        assertEquals("参加教研培训", stored.s("timeOffReason"));
        assertEquals(start.getText().toString(), stored.s("startDate"));
        assertEquals(end.getText().toString(), stored.s("endDate"));
        assertEquals("1001", stored.s("studentId"));
    }

    @Test
    public void H1_cardBalance() {
        MyConsumptionActivity card = openCard();
        // The balance 256.00 is the total of 400.00 minus the 144.00 already used.
        assertEquals("256.00", balance(card));
        assertEquals("400.00", ((TextView) card.findViewById(R.id.total_money_text)).getText().toString());
        assertEquals("144.00", ((TextView) card.findViewById(R.id.already_used_money_text)).getText().toString());
    }

    @Test
    public void H2_consumptionRecords() {
        MyConsumptionActivity card = openCard();
        card.findViewById(R.id.consumption_record_layout).performClick();
        ConsumptionRecordActivity records = AppDriver.follow(ConsumptionRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recycler_view);
        TextView start = records.findViewById(R.id.start_date_text);
        pickDate(start, daysAgo(3));
        pickDate(records.findViewById(R.id.end_date_text), daysAgo(0));
        records.findViewById(R.id.query_btn).performClick();
        // Counts the server records of user 1001 whose createTime string sorts at or after the
        // chosen start date's text. Comparing strings only works if both use the same zero-padded
        // date form.
        int expected = 0;
        for (Rec record : data.consumptions) {
            if (record.s("userId").equals("1001") && record.s("createTime").compareTo(start.getText().toString()) >= 0) {
                expected++;
            }
        }
        final int count = expected;
        // The adapter must hold one item more than the counted records.
        AppDriver.waitUntil(count + " records", () -> rows.getAdapter().getItemCount() == count + 1);
        clickRow(rows, 0);
        ConsumptionDetailActivity detail = AppDriver.follow(ConsumptionDetailActivity.class);
        RecyclerView meals = detail.findViewById(R.id.recycler_view);
        // The detail of the first record must list three items and name one of the two canteens.
        AppDriver.waitUntil("the meals", () -> meals.getAdapter().getItemCount() == 3 && texts(detail).contains("米饭"));
        assertTrue(texts(detail).contains("第一食堂") || texts(detail).contains("第二食堂"));
    }

    @Test
    public void H2_startAfterEnd() {
        MyConsumptionActivity card = openCard();
        card.findViewById(R.id.consumption_record_layout).performClick();
        ConsumptionRecordActivity records = AppDriver.follow(ConsumptionRecordActivity.class);
        pickDate(records.findViewById(R.id.start_date_text), daysAgo(0));
        pickDate(records.findViewById(R.id.end_date_text), daysAgo(3));
        records.findViewById(R.id.query_btn).performClick();
        AppDriver.waitForDialogText("开始时间不能晚于结束时间");
    }

    @Test
    public void H3_wechatRecharge() {
        MyConsumptionActivity card = openCard();
        String before = balance(card);
        AppDriver.tapText(card.getWindow().getDecorView(), card.getString(R.string.recharge));
        WXPayEntryActivity pay = AppDriver.follow(WXPayEntryActivity.class);
        RecyclerView ways = pay.findViewById(R.id.recycler_view);
        AppDriver.waitUntil("the recharge ways", () -> ways.getAdapter().getItemCount() == 2);
        EditText money = pay.findViewById(R.id.money_edit);
        View payButton = pay.findViewById(R.id.pay_right_now_btn);
        // An amount of 0 must keep the pay button disabled, and 50 must enable it.
        money.setText("0");
        assertFalse(payButton.isEnabled());
        money.setText("50");
        assertTrue(payButton.isEnabled());
        payButton.performClick();
        AppDriver.waitUntil("the order", () -> !data.orders.isEmpty());
        Rec order = data.orders.get(0);
        assertEquals("50", order.s("rechargeAmount"));
        // The order is stored unpaid and the pay screen stays open. A newly built card screen must
        // then still show the balance from before the order.
        assertEquals(false, order.get("paid"));
        assertFalse(pay.isFinishing());
        MyConsumptionActivity after = Robolectric.buildActivity(MyConsumptionActivity.class).setup().get();
        AppDriver.waitUntil("the balance", () -> !balance(after).isEmpty());
        assertEquals(before, balance(after));
    }

    @Test
    public void H4_rechargeHistory() {
        MyConsumptionActivity card = openCard();
        card.findViewById(R.id.recharge_list_layout).performClick();
        RechargeListActivity history = AppDriver.follow(RechargeListActivity.class);
        // The recharge history must show a WeChat payment of 200.00.
        AppDriver.waitUntil("the recharges", () -> texts(history).containsAll(Arrays.asList("微信支付", "200.00")));
    }

    @Test
    public void H5_paymentAndMallScreens() throws ReflectiveOperationException {
        // Each pair gives a class name relative to mvp.ui.activity without the Activity suffix,
        // and a text its screen must show.
        String[][] screens = {{"PaymentIndex", "收款首页"}, {"PaymentList", "收款列表"}, {"PublishPayment", "发布收款"},
            {"common.Mall", "商城"}, {"common.GoodsDetail", "商品详情"}, {"common.FactoryDetail", "工厂详情"},
            {"common.BusinessLicenseInfo", "商户证件信息"}, {"common.ConfirmAnOrder", "确认订单"},
            {"common.PayWay", "支付方式"}};
        // mPresenter is read by reflection from BaseActivity to check what was injected into each
        // screen.
        java.lang.reflect.Field presenter = com.jess.arms.base.BaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        for (String[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                "com.norvatro.smartcampus_t.mvp.ui.activity." + screen[0] + "Activity");
            Activity activity = Robolectric.buildActivity(type).setup().get();
            Object injected = presenter.get(activity);
            assertNotNull(screen[0], injected);
            // The presenter name comes from the last segment: common.Mall builds
            // common.MallActivity and expects a MallPresenter.
            String name = screen[0].substring(screen[0].lastIndexOf('.') + 1);
            assertEquals(name + "Presenter", injected.getClass().getSimpleName());
            assertTrue(screen[1], texts(activity).contains(screen[1]));
        }
    }
}
