/*
 * Drives the live class under Robolectric. openLiveClass starts LiveActivity the way the lesson
 * screen does. Teacher commands and chat are then fed into the MessageEvent singleton, and each
 * test checks views, dialogs, toasts and the TestServer session found by the intent's token.
 * ILiveRoomManager, MessageEvent and MySelfInfo are process-wide singletons, so every test
 * destroys its controller in a finally block, and the chat test puts back the room manager it
 * replaced.
 */
package com.thesis.mentor.live;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVText;
import com.thesis.mentor.R;
import com.thesis.mentor.TestServer;
import com.thesis.mentor.emotion.utils.EmotionUtils;
import com.thesis.mentor.live.viewinface.MessageEvent;
import com.thesis.mentor.mycourses.LessonsActivity2;
import com.thesis.mentor.testing.MentorTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.thesis.mentor.mycourses.MyCoursesTest.button;
import static com.thesis.mentor.mycourses.MyCoursesTest.hasText;
import static com.thesis.mentor.mycourses.MyCoursesTest.lessons2;
import static com.thesis.mentor.mycourses.MyCoursesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live class, entered from course 1's current lesson (room 10104, teacher tea_7), and the rules
 * it rests on: the live room's handling of the teacher's commands and of chat. Commands and messages
 * are delivered as the SDK delivers them, through MessageEvent.
 */
@RunWith(MentorTestRunner.class)
public class LiveTest {

    @Before
    public void logIn() {
        // Runs before each test, so openLiveClass always starts from TestServer's logged-in user.
        TestServer.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * 14: the current lesson → token and room → enter → signature → SDK login → LiveActivity, which
     * joins, sends heartbeats, chats with an emoji, goes on the mic when invited, and quits on back.
     */
    @Test
    public void liveClassJoinChatMicAndQuit() throws Exception {
        ActivityController<LiveActivity> controller = openLiveClass();
        try {
            LiveActivity live = controller.get();
            String token = live.getIntent().getStringExtra("token");
            assertEquals("tea_7", live.getIntent().getStringExtra("hostId"));
            // The first heartbeat arrives during setup. Advancing the main looper's clock by 10 s
            // below must add exactly one more, which shows the heartbeat is timed on that looper.
            TestServer.idleUntil(() -> session(token).getIntValue("heartbeats") == 1);
            assertTrue(session(token).getBooleanValue("entered") && session(token).getBooleanValue("signed"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            TestServer.idleUntil(() -> session(token).getIntValue("heartbeats") == 2);

            EditText input = live.findViewById(R.id.et_emotion);
            GridView emoji = live.findViewById(R.id.gv_emotion);
            live.findViewById(R.id.img_emotion).performClick();
            assertEquals(View.VISIBLE, emoji.getVisibility());
            input.setText("你好");
            // Putting the cursor after the two characters makes the emoji land at the end, giving
            // "你好" followed by the emoji name, as the next assertions expect.
            input.setSelection(2);
            String name = tapEmoji(emoji, 0);
            // Emoji names take the form [e001] through [e008].
            assertTrue(name, name.matches("\\[e00[1-8]]"));
            assertEquals("你好" + name, input.getText().toString());
            live.findViewById(R.id.btn_send).performClick();
            waitForChat(live, 1);
            // Own messages appear with the "我：" prefix and no sender id.
            assertEquals("我：你好" + name, chat(live).get(0));
            // Sending both clears the input and hides the emoji panel.
            assertEquals("", input.getText().toString());
            assertEquals(View.GONE, emoji.getVisibility());

            command(2049, "");
            // Accepting the invite through the dialog's positive button is what puts the student
            // on the mic.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestServer.idleUntil(() -> live.findViewById(R.id.img_mic_live).getVisibility() == View.VISIBLE);
            assertEquals("连麦成功", ShadowToast.getTextOfLatestToast());

            live.onBackPressed();
            assertTrue(live.isFinishing());
            TestServer.idleUntil(() -> !session(token).getBooleanValue("entered"));
            assertFalse(ILiveRoomManager.getInstance().isEnterRoom());
            // This idles 20 s of looper time, two heartbeat periods, and then waits briefly in
            // real time. The count staying at 2 proves heartbeats stop once the class is quit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            Thread.sleep(200);
            assertEquals(2, session(token).getIntValue("heartbeats"));
        } finally {
            // Runs even when an assertion fails, so the activity is always torn down.
            controller.pause().stop().destroy();
        }
    }

    // ---- rules ----

    /**
     * The teacher's commands: 2049 invite and 2057 hide it, accept → on mic, 2050 with another
     * student's id leaves the mic alone, 6 cancel → off mic, 2 class over.
     */
    @Test
    public void liveRoomCommands() throws Exception {
        ActivityController<LiveActivity> controller = openLiveClass();
        try {
            LiveActivity live = controller.get();
            String token = live.getIntent().getStringExtra("token");
            View mic = live.findViewById(R.id.img_mic_live);
            command(2049, "");
            // Hold on to this dialog, because 2057 must dismiss this same instance.
            AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(invite.isShowing());
            command(2057, "");
            assertFalse(invite.isShowing());

            command(2049, "");
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestServer.idleUntil(() -> mic.getVisibility() == View.VISIBLE);
            // idStatus is 2 while on the mic and drops to 0 after the cancel below.
            assertEquals(2, MySelfInfo.getInstance().getIdStatus());
            command(2050, "someone_else");
            // command() has already idled the main looper, so a handler that acted on another
            // student's id would have hidden the mic by now.
            assertEquals(View.VISIBLE, mic.getVisibility());
            command(6, "");
            TestServer.idleUntil(() -> mic.getVisibility() == View.GONE);
            assertEquals("下麦成功", ShadowToast.getTextOfLatestToast());
            assertEquals(0, MySelfInfo.getInstance().getIdStatus());

            command(2, "");
            assertEquals("老师已下课", ShadowToast.getTextOfLatestToast());
            // Class over both finishes the activity and ends the server session.
            assertTrue(live.isFinishing());
            TestServer.idleUntil(() -> !session(token).getBooleanValue("entered"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Chat: a text message, a chat command and a face message show as lines (a face message of
     * another room does not), every emoji survives the round trip (the index that the sender puts in
     * the message that the SDK carries maps back to the same emoji on the receiving side), and Latin
     * letters and spaces are sent.
     */
    @Test
    public void liveRoomChatAndEmojiRoundTrip() throws Exception {
        List<TIMMessage> sent = new ArrayList<>();
        ILiveRoomManager real = ILiveRoomManager.getInstance();
        // This subclass records every group message and then calls super, so real sending still
        // happens. It is installed before the class opens so all sends in this test pass through
        // it.
        ReflectionHelpers.setStaticField(ILiveRoomManager.class, "instance", new ILiveRoomManager() {
            @Override
            public int sendGroupMessage(TIMMessage message, ILiveCallBack<TIMMessage> callBack) {
                sent.add(message);
                return super.sendGroupMessage(message, callBack);
            }
        });
        // Starts as null because openLiveClass can fail inside the try. The finally block then has
        // nothing to destroy.
        ActivityController<LiveActivity> controller = null;
        try {
            controller = openLiveClass();
            LiveActivity live = controller.get();
            ILVText text = new ILVText();
            text.setText("同学们好");
            MessageEvent.getInstance().onNewTextMsg(text, "tea_7", null);
            assertEquals("tea_7：同学们好", last(chat(live)));
            // The face value "001" must map to the first key of the classic emoji map in its
            // iteration order.
            command(2056, "{\"type\":\"message\",\"contents\":[{\"type\":\"text\",\"value\":\"请看\"},{\"type\":\"face\",\"value\":\"001\"}]}");
            assertEquals("tea_7：请看" + EmotionUtils.getEmojiMap(EmotionUtils.EMOTION_CLASSIC_TYPE).keySet().iterator().next(), last(chat(live)));

            TIMMessage otherRoom = new TIMMessage();
            TIMFaceElem face = new TIMFaceElem();
            face.setIndex(1);
            otherRoom.addElement(face);
            otherRoom.setSender("stu_99");
            // Group "999" is not room 10104, so this face message must add no chat line.
            otherRoom.setConversation(new TIMConversation(TIMConversationType.Group, "999"));
            int lines = chat(live).size();
            MessageEvent.getInstance().onNewOtherMsg(otherRoom);
            assertEquals(lines, chat(live).size());

            GridView emoji = live.findViewById(R.id.gv_emotion);
            // Every cell except the last is tapped. With the eight sends asserted below, the
            // adapter has 9 cells: i runs from 0 to 7.
            for (int i = 0; i < emoji.getAdapter().getCount() - 1; i++) {
                String name = tapEmoji(emoji, i);
                live.findViewById(R.id.btn_send).performClick();
                // Each pass adds two lines: the own echo counted here and the received copy
                // counted at the loop's end.
                waitForChat(live, ++lines);
                assertEquals("我：" + name, last(chat(live)));
                // The message just sent is relabelled as coming from another student in room 10104
                // and fed back as incoming. The receive side therefore decodes exactly the
                // elements the sender built.
                TIMMessage message = sent.get(sent.size() - 1);
                message.setSender("stu_99");
                message.setConversation(new TIMConversation(TIMConversationType.Group, "10104"));
                MessageEvent.getInstance().onNewOtherMsg(message);
                assertEquals("stu_99：" + name, last(chat(live)));
                lines++;
            }
            assertEquals(8, sent.size());

            // Latin letters and spaces are sent too.
            ((EditText) live.findViewById(R.id.et_emotion)).setText("Hi 你好");
            live.findViewById(R.id.btn_send).performClick();
            waitForChat(live, ++lines);
            // The text goes out as the message's first element, with Latin letters and the space
            // unchanged.
            assertEquals("Hi 你好", ((TIMTextElem) last(sent).getElement(0)).getText());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            // Puts back the real singleton so the recording subclass does not leak into later
            // tests.
            ReflectionHelpers.setStaticField(ILiveRoomManager.class, "instance", real);
        }
    }

    // ---- helpers ----

    /** Course 1's current lesson entered from LessonsActivity2, and the LiveActivity it starts, in the room. */
    private static ActivityController<LiveActivity> openLiveClass() throws Exception {
        LessonsActivity2 screen = lessons2("1");
        // Row 0 of RCV1 is the current lesson, the one whose button enters the room.
        button(screen.findViewById(R.id.RCV1), 0).performClick();
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在进入教室..."));
        Intent intent = started(screen);
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10104, intent.getIntExtra("roomId", 0));
        // Uses the intent the lesson screen started, so LiveActivity receives the same token,
        // hostId and roomId.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // Returns only after tv_state_live is hidden, which the tests treat as the room having
        // been joined.
        TestServer.idleUntil(() -> controller.get().findViewById(R.id.tv_state_live).getVisibility() == View.GONE);
        return controller;
    }

    /** Delivers a teacher's command as the SDK does. */
    private static void command(int cmd, String param) {
        ILVCustomCmd custom = new ILVCustomCmd();
        custom.setCmd(cmd);
        custom.setParam(param);
        // Marked as a group message, the same type the SDK gives room commands.
        custom.setType(ILVText.ILVTextType.eGroupMsg);
        MessageEvent.getInstance().onNewCustomMsg(custom, "tea_7", null);
        // Runs the work the command posted to the main thread, so callers can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject session(String token) {
        // Linear search over TestServer's live sessions. A missing token throws AssertionError
        // instead of returning null.
        for (JSONObject s : TestServer.get().liveSessions()) {
            if (token.equals(s.getString("token"))) {
                return s;
            }
        }
        throw new AssertionError("no live session " + token);
    }

    /** Taps an emoji cell of the panel; returns its name. */
    private static String tapEmoji(GridView grid, int position) {
        // The cell's view is built with getView, and its position doubles as the item id, so the
        // grid's click listener sees an ordinary tap.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The adapter item is the emoji name, such as "[e003]".
        return (String) grid.getAdapter().getItem(position);
    }

    private static List<String> chat(LiveActivity live) {
        ListView list = live.findViewById(R.id.lv_chat_live);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter, not from laid-out children, so every line counts
            // even if the ListView was never laid out. Each row view must be a TextView.
            lines.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return lines;
    }

    private static void waitForChat(LiveActivity live, int lines) throws Exception {
        // Waits for an exact count, so a test that miscounts its lines stalls here.
        TestServer.idleUntil(() -> chat(live).size() == lines);
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list, since the index becomes -1.
        return list.get(list.size() - 1);
    }
}
