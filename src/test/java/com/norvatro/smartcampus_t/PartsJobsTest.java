/*
 * Exercises the app's supporting pieces the way its screens call them, under Robolectric and
 * against the server reached through AppDriver. The areas covered are the push alias and IM
 * events, a message-queue listener on an AMQP broker started inside the test, the download and
 * compression async tasks, and the video intent of the test screen. Two static helpers let the
 * checks run: one drains the main looper, and one searches the broadcasts the application has
 * recorded. Order matters in two places. The IM session must move to the second user before that
 * user's events are sent, and the broker must accept connections before MQUtils connects.
 */
package com.norvatro.smartcampus_t;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.TestActivity;
import com.norvatro.smartcampus_t.async.CompressPicAsync;
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.async.DownloadVoiceAsync;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DatabaseUtil;
import com.norvatro.smartcampus_t.utils.MQUtils;

import org.apache.qpid.server.SystemLauncher;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M: the parts that the screens use, each driven as its callers drive it. */
public class PartsJobsTest extends AppTest {

    /**
     * Runs every task already posted to the main looper, so handlers and receivers triggered by
     * the IM calls have finished before later steps read their effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks through all broadcasts the Robolectric application has recorded since the last clear.
     * It returns true on the first intent whose action equals the given one, and false when none
     * match or nothing was sent; the action must be non-null because equals is called on it.
     */
    private static boolean broadcast(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void M1_pushAndImEvents() {
        // Read before login because the teacher's IM user name is needed twice later: to address
        // the friend invitation and to switch the IM session back.
        String teacherIm = AppDriver.server().data().userByAccount("teacher01").jimUsername();
        // Registers the second IM user first so that it exists when it is added to the group and
        // when it logs in; the null callback leaves the result unchecked.
        JMessageClient.register("parent_m1", "secret", null);
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // Login is expected to set the push alias to the account name, and the test reads it by
        // reflection from JPushInterface's static field named alias.
        assertEquals("teacher01", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        AppDriver.waitUntil("the IM login", () -> JMessageClient.getMyInfo() != null);
        // the teacher makes a group with a parent; the parent writes to it and invites the teacher
        final long[] groupId = new long[1];
        JMessageClient.createGroup("M1", "", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String message, long id) {
                groupId[0] = id;
            }
        });
        AppDriver.waitUntil("the group", () -> groupId[0] != 0);
        JMessageClient.addGroupMembers(groupId[0], "", Arrays.asList("parent_m1"), null);
        // From here on the IM calls act as the parent, so the group message and the friend
        // invitation are both sent by that user and reach the teacher as incoming events.
        JMessageClient.login("parent_m1", "secret", null);
        JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId[0], "老师好"));
        ContactManager.sendInvitation(teacherIm, "", "加个好友", null);
        // Flushes the parent's callbacks and then drops the broadcasts recorded so far, so the
        // checks below only see broadcasts caused by the teacher's session.
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // back in the teacher's session, the receiver gets both
        JMessageClient.login(teacherIm, "123456", null);
        // Only the friend-request broadcast is waited for. The conversation and unread-count
        // broadcasts are asserted right after without waiting, so they must already be present by
        // then.
        AppDriver.waitUntil("the friend request", () -> broadcast(Intents.ACTION_UPDATE_FRIEND_ADD_APPLY));
        // Exactly one unread chat message, from the single group text sent by the parent.
        assertEquals(1, IntelliApplication.chatMsgUnreadAmount);
        assertTrue(broadcast(Intents.ACTION_UPDATE_CONVERSATION));
        assertTrue(broadcast(Intents.ACTION_UPDATE_UNREAD_MSG_AMOUNT));
        // The friend request must have been stored for user id 1001, with the parent account as
        // its sender.
        assertEquals("parent_m1", DatabaseUtil.queryAllFriendAdd(main, "1001").get(0).getFromUsername());
        // logout deletes the push alias
        IntelliApplication.getInstance().logout(main);
        assertNull(ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
    }

    @Test
    public void M2_queueListener() throws Exception {
        File config = File.createTempFile("broker", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), ("{\"name\":\"broker\",\"modelVersion\":\"9.0\",\"authenticationproviders\":"
            + "[{\"name\":\"plain\",\"type\":\"Plain\",\"secureOnlyMechanisms\":[],\"users\":[{\"name\":\"mq_user\","
            + "\"password\":\"YOUR_MQ_PASSWORD\",\"type\":\"managed\"}]}],\"ports\":[{\"name\":\"AMQP\",\"port\":5672,"
            + "\"bindingAddress\":\"127.0.0.1\",\"authenticationProvider\":\"plain\",\"virtualhostaliases\":"
            + "[{\"name\":\"nameAlias\",\"type\":\"nameAlias\"}]}],\"virtualhostnodes\":[{\"name\":\"smart-campus-host\","
            + "\"type\":\"Memory\",\"virtualHostInitialConfiguration\":\"{\\\"type\\\":\\\"Memory\\\"}\"}]}")
            .getBytes(StandardCharsets.UTF_8));
        // Launcher attributes: an in-memory system config, the temp file passed as a URI for the
        // initial configuration, and no logging to standard out.
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("type", "Memory");
        attributes.put("initialConfigurationLocation", config.toURI().toString());
        attributes.put("startupLoggedToSystemOut", false);
        SystemLauncher broker = new SystemLauncher();
        broker.startup(attributes);
        // startup can return before the port listens, so the test keeps opening and closing a
        // socket; an IOException means the port is not ready yet.
        AppDriver.waitUntil("the broker's port", () -> {
            try (java.net.Socket socket = new java.net.Socket("127.0.0.1", 5672)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        // Set before initMQ is called so that MQUtils is pointed at the local broker.
        System.setProperty(MQUtils.HOST_PROPERTY, "127.0.0.1");
        // The finally block shuts the broker down even when an assertion fails; otherwise port
        // 5672 would stay bound for later tests.
        try {
            List<Object> received = new ArrayList<>();
            // Collects the obj of every message whose what equals 8888 and ignores all others;
            // this runs on the main looper.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == 8888) {
                        received.add(message.obj);
                    }
                }
            };
            MQUtils.initMQ(handler, "teacher01");
            // Publishes on a separate channel to the default exchange with routing key teacher01.
            // AMQP routes this straight to the queue of that name, which is the one initMQ was
            // given.
            com.rabbitmq.client.Channel sender = MQUtils.getConnection().createChannel();
            sender.basicPublish("", "teacher01", null, "打卡提醒".getBytes(StandardCharsets.UTF_8));
            AppDriver.waitUntil("the queued message", () -> !received.isEmpty());
            // The handler must receive the body decoded as the UTF-8 string, not the raw bytes.
            assertEquals("打卡提醒", received.get(0));
            sender.getConnection().close();
            MQUtils.closeConnection();
        } finally {
            broker.shutdown();
        }
    }

    /**
     * Wraps raw bytes as an OkHttp response body of generic binary type, the input form the
     * download tasks take.
     */
    private static ResponseBody body(byte[] bytes) {
        return ResponseBody.create(MediaType.parse("application/octet-stream"), bytes);
    }

    @Test
    public void M3_fileDownloadVoiceAndCompression() throws Exception {
        // Makes the MediaPlayer shadow report every source as 3000 ms long with no preparation
        // delay, so the downloaded voice can start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // a document is written and opened by its type
        new DownloadFileAsync(main, body("提纲".getBytes(StandardCharsets.UTF_8))).execute("outline.pdf");
        Intent open = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // a voice file comes back to its caller
        final String[] path = new String[1];
        // This constructor takes a callback that receives the written path. The file must hold
        // exactly the three bytes sent.
        new DownloadFileAsync(main, body(new byte[] {1, 2, 3}), p -> path[0] = p).execute("note.mp3");
        AppDriver.waitUntil("the voice path", () -> path[0] != null);
        assertEquals(3, new File(path[0]).length());
        // a voice downloads and plays on its image
        ImageView voiceImg = new ImageView(main);
        new DownloadVoiceAsync(main, body(new byte[] {4, 5}), voiceImg).execute("class.m4a");
        // The image view's selected state is the signal that playback has started.
        AppDriver.waitUntil("the voice to play", voiceImg::isSelected);
        // a picture is compressed to a smaller copy
        File picture = new File(main.getCacheDir(), "big.jpg");
        // A 1200x900 source saved at full JPEG quality, so a successful compression must give a
        // narrower image.
        Bitmap big = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            big.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        final List<String> compressed = new ArrayList<>();
        CompressPicAsync compress = new CompressPicAsync(main);
        compress.setOnCompressListener(compressed::addAll);
        compress.execute(Arrays.asList(picture.getAbsolutePath()));
        AppDriver.waitUntil("the compressed picture", () -> !compressed.isEmpty());
        // inJustDecodeBounds reads only the dimensions. Checking outWidth > 0 therefore also
        // checks that the output decodes at all, and the width must fall below the source's 1200.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.get(0), bounds);
        assertTrue(bounds.outWidth > 0 && bounds.outWidth < 1200);
        // The result must be a new file, not the source path overwritten in place.
        assertFalse(compressed.get(0).equals(picture.getAbsolutePath()));
    }

    @Test
    public void M4_testExternalVideo() {
        // setup takes the activity through creation to a resumed, visible state before the button
        // is clicked.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.test_btn).performClick();
        Intent play = shadowOf(test).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // Accepts either the whole data string or its path ending in .mp4, so both a plain path
        // and a URI with a query part pass.
        assertTrue(play.getData().toString().endsWith(".mp4") || play.getData().getPath().endsWith(".mp4"));
    }
}
