/*
 * Exercises the messages tab and IM chats against a backend that relays IM messages through a
 * queue per user: the conversation list with unread counts, deleting a conversation, one-to-one
 * and group sends, notices that carry answer buttons, a notification raised while no activity is
 * open, and contacts named by the server. loggedInOnMessagesTab logs the IM in through the tab's
 * retry row, and the tests assume the seeded queue it drains. Other users' messages are injected
 * by posting to the backend's /im/send as their client would, and column and row read what the
 * visible list currently shows.
 */
package com.torrovan.anydoor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.activity.SignInActivity;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.host.Host;
import com.torrovan.hxim.ui.ChatActivity;
import com.torrovan.hxim.util.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab, chats, the notices with buttons and the IM contacts. The backend queues six seeded
 * messages for the seeded account's IM user u1 (data-message.json im_seed): from the recruiter hr_1001,
 * to the group g1001 (its other members: im2 and hr_1001), from the notice senders 00000000010 (a
 * resignation and an entry notice) and 00000000020 (a contract and a punch notice).
 */
public class MessageTest extends AppTestBase {

    @Test
    public void theRetryRowLogsTheImInAndTheTabListsConversationsNewestFirstWithUnreadCounts() {
        Host host = launchLoggedIn();
        host.item("vp_main", 2);
        // Before the IM is logged in, the tab shows the no-network row and no unread badge.
        assertTrue(host.find("no_net_ll").isShown());
        assertEquals(View.GONE, host.find("unread_msg_number").getVisibility());

        // The retry row logs the IM in, which drains the seeded queue for u1; the rows are newest
        // first and the badge, 6, is the sum of the row counts 2 + 1 + 2 + 1.
        host.click("no_net_ll").waitSeconds(2);
        assertFalse(host.find("no_net_ll").isShown());
        assertEquals(Arrays.asList("合同与考勤", "仓库新员工群", "入职通知", "李明"), column(host, R.id.tv_name));
        assertEquals(Arrays.asList("2", "1", "2", "1"), column(host, R.id.tv_unread_count));
        assertEquals("今天还未打卡，请及时打卡。", column(host, R.id.tv_message).get(0));
        assertEquals("6", text(host, "unread_msg_number"));
        assertTrue(server.store().findAll("im_queue", "user", "u1").isEmpty());
        // the IM login synced the groups the user has joined
        assertTrue(PreferenceManager.getInstance().isGroupsSynced());
        assertEquals("仓库新员工群", EMClient.getInstance().groupManager().getGroup("g1001").getGroupName());

        // A new message from hr_1001 moves that conversation to the top and raises its count from
        // 1 to 2 and the badge from 6 to 7.
        imSend("hr_1001", "u1", "到厂后请先去二楼人事办公室。");
        host.waitSeconds(1);
        assertEquals("李明", column(host, R.id.tv_name).get(0));
        assertEquals("2", column(host, R.id.tv_unread_count).get(0));
        assertEquals("7", text(host, "unread_msg_number"));
    }

    @Test
    public void deletingAConversationRemovesItsRowAndItsUnreadCount() {
        Host host = loggedInOnMessagesTab();
        // A long press on the top row opens the context dialog, whose first entry deletes the
        // conversation.
        host.hold("list", 0).item("select_dialog_listview", 0);

        assertEquals(Arrays.asList("仓库新员工群", "入职通知", "李明"), column(host, R.id.tv_name));
        // The deleted conversation held 2 of the 6 unread messages, so the badge drops to 4.
        assertEquals("4", text(host, "unread_msg_number"));
    }

    @Test
    public void aMessageToTheSupervisorFromMyCompanyReachesHimAndHisReplyShowsInTheChatAndTheList() {
        Host host = loggedInOnMessagesTab();
        // Opens the chat with the supervisor of the user's company from the mine tab; that
        // supervisor's IM user is u2.
        host.item("vp_main", 3).click("item_mine_company").click("chat_bt");
        assertEquals(ChatActivity.class, host.top().getClass());
        assertEquals("Wang Qiang", text(host, "tv_title_bar_title"));

        host.type("et_message", "王主管您好，我想了解一下排班。").click("btn_send");
        host.waitSeconds(0.5);
        // A message sent in the chat is queued on the backend for the receiver u2, from u1, with
        // the typed text as its body.
        JsonObject sent = server.store().find("im_queue", "user", "u2").getAsJsonObject("msg");
        assertEquals("u1", sent.get("from").getAsString());
        assertEquals("王主管您好，我想了解一下排班。", sent.get("body").getAsString());

        imSend("u2", "u1", "下周起上白班。");
        host.waitSeconds(1);
        assertEquals(Arrays.asList("王主管您好，我想了解一下排班。", "下周起上白班。"), column(host, R.id.tv_chatcontent));

        host.back().back();
        assertEquals(MainActivity.class, host.top().getClass());
        host.item("vp_main", 2);
        assertEquals("Wang Qiang", column(host, R.id.tv_name).get(0));
        assertEquals("下周起上白班。", column(host, R.id.tv_message).get(0));
        // Unread counts are hidden for a conversation whose chat was open when the reply arrived.
        assertEquals(View.GONE, ((ListView) host.find("list")).getChildAt(0).findViewById(R.id.tv_unread_count).getVisibility());
    }

    @Test
    public void aMessageInTheGroupReachesItsOtherMembersNotTheSender() {
        Host host = loggedInOnMessagesTab();
        host.item("list", 1);
        assertEquals(ChatActivity.class, host.top().getClass());
        assertEquals("仓库新员工群", text(host, "tv_title_bar_title"));

        host.type("et_message", "大家好，我明天报到。").click("btn_send");
        host.waitSeconds(1);
        // A group message is queued once per other member with the group id as its receiver; the
        // sender u1 gets no copy.
        for (String member : new String[]{"im2", "hr_1001"}) {
            JsonObject sent = server.store().find("im_queue", "user", member).getAsJsonObject("msg");
            assertEquals("g1001", sent.get("to").getAsString());
            assertEquals("大家好，我明天报到。", sent.get("body").getAsString());
        }
        assertEquals(Arrays.asList("明天报到的同事请在群里接龙。", "大家好，我明天报到。"), column(host, R.id.tv_chatcontent));
    }

    @Test
    public void agreeingToReportAndRefusingToQuitAreStoredAndShownOnTheNotices() {
        Host host = loggedInOnMessagesTab();
        host.item("list", 2);
        assertEquals("入职通知", text(host, "tv_title_bar_title"));
        assertEquals(Arrays.asList("离职确认", "入职审批通过"), column(host, R.id.tv_msg_type));
        assertEquals(View.VISIBLE, row(host, 1).findViewById(R.id.ll_navigator).getVisibility());

        // The item call taps the btn_agree button inside chat row 1; agreeing stores accept_type 1
        // on the entry offer, and refusing the quit notice in row 0 stores accept_type 2 on the
        // quit confirmation.
        host.item("lv_chat", 1, "btn_agree");
        host.waitSeconds(0.5);
        assertEquals("1", server.store().find("entry_offers", "signup_id", "501").get("accept_type").getAsString());
        assertEquals("同意报到", column(host, R.id.tv_status).get(1));

        host.item("lv_chat", 0, "btn_refuse");
        host.waitSeconds(0.5);
        assertEquals("2", server.store().find("quit_confirms", "employee_id", "701").get("accept_type").getAsString());
        assertEquals("还在职", column(host, R.id.tv_status).get(0));
        // Once answered, a notice hides its buttons.
        assertEquals(View.GONE, row(host, 0).findViewById(R.id.ll_btns).getVisibility());
    }

    @Test
    public void anEntryNoticeAnsweredElsewhereIsRefusedAndKeepsItsButtons() {
        Host host = loggedInOnMessagesTab();
        // Marks the offer as already answered on the backend before the user taps agree, so the
        // server refuses the second answer.
        server.store().find("entry_offers", "signup_id", "501").addProperty("accept_type", "2");
        host.item("list", 2);

        host.item("lv_chat", 1, "btn_agree");
        host.waitSeconds(0.5);
        assertTrue(host.screen().contains("toast: 该报到通知已处理"));
        // After that refusal the buttons stay visible and the stored answer is left at 2.
        assertEquals(View.VISIBLE, row(host, 1).findViewById(R.id.ll_btns).getVisibility());
        assertEquals("2", server.store().find("entry_offers", "signup_id", "501").get("accept_type").getAsString());
    }

    @Test
    public void theContractNoticeOpensThePdfAndThePunchNoticeTheSignInScreen() {
        Host host = loggedInOnMessagesTab();
        host.item("list", 0);
        assertEquals(Arrays.asList("您有一份劳动合同待签署，点击查看。", "今天还未打卡，请及时打卡。"), column(host, R.id.tv_msg_content));

        // The contract notice opens the PDF viewer with the notice's title and id, and the punch
        // notice opens SignInActivity with contentType punch.
        host.item("lv_chat", 0);
        assertEquals(PDFViewActivity.class, host.top().getClass());
        assertEquals("劳动合同", host.top().getIntent().getStringExtra("title"));
        assertEquals("1", host.top().getIntent().getStringExtra("id"));

        host.back();
        host.item("lv_chat", 1);
        assertEquals(SignInActivity.class, host.top().getClass());
        assertEquals("punch", host.top().getIntent().getStringExtra("contentType"));
    }

    @Test
    public void aContractNoticeArrivingInTheBackgroundIsNotifiedAndTheNotificationOpensThePdf() throws Exception {
        Host host = loggedInOnMessagesTab();
        // Backing out of the main screen leaves no activity on top, so the next message arrives
        // with the app in the background.
        host.back();
        assertNull(host.top());

        JsonObject msg = message("00000000020", "u1", "您的劳动合同已更新，请重新查看。");
        JsonObject ext = new JsonObject();
        // The extInfo attributes mark the message as a labour contract notice; the notification's
        // tap intent must open the PDF with this id.
        ext.addProperty("contentType", "labour_con_sign");
        ext.addProperty("id", "1");
        ext.addProperty("file", "https://api.service.example/Public/contract/labour_1.pdf");
        msg.getAsJsonObject("attributes").add("extInfo", ext);
        post("/im/send", "from=00000000020&to=u1&chat_type=Chat&msg=" + URLEncoder.encode(msg.toString(), "UTF-8"));
        host.waitSeconds(2);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification is shown, titled with the conversation's name for sender
        // 00000000020.
        assertEquals(1, shown.size());
        assertEquals("合同与考勤", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("您的劳动合同已更新，请重新查看。", shadowOf(shown.get(0)).getContentText().toString());

        shown.get(0).contentIntent.send();
        host.settle();
        assertEquals(PDFViewActivity.class, host.top().getClass());
        assertEquals("1", host.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void contactNamesAndAvatarsComeFromTheServerAndAnEntryNoticeOpensItsDetails() {
        Host host = loggedInOnMessagesTab();
        imSend("x_9999", "u1", "你好");
        host.waitSeconds(1);
        // A sender the server has no profile for is listed under its raw IM id.
        assertEquals("x_9999", column(host, R.id.tv_name).get(0));

        // The new conversation pushed the others down one row, so row 4 now holds the hr_1001
        // chat.
        host.item("list", 4);
        assertEquals("李明", text(host, "tv_title_bar_title"));
        assertEquals(1, column(host, R.id.tv_chatcontent).size());
        assertTrue(row(host, 0).findViewById(R.id.iv_userhead).isShown());
        host.back();

        // Row 3 is the entry notice conversation, and its row 1 is the approval that opens the
        // entry details in DetailActivity.
        host.item("list", 3);
        host.item("lv_chat", 1);
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals("入职审批通过", text(host, "tv_title_bar_title"));
        assertEquals("您报名的「仓库拣货员」已通过入职审批，请确认是否按时报到。", text(host, "tv_entry_message"));
        assertTrue(text(host, "tv_entry_content").startsWith("报到时间：明天 09:00"));
    }

    // ---- helpers ----

    /** The seeded account on the messages tab, its IM logged in through the tab's retry row. */
    private Host loggedInOnMessagesTab() {
        Host host = launchLoggedIn();
        host.item("vp_main", 2);
        // The wait lets the IM login finish and the seeded queue reach the list before any test
        // reads it.
        host.click("no_net_ll").waitSeconds(2);
        return host;
    }

    private static String text(Host host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    /** The texts of one view of each row of the screen's list (conversations or chat). */
    private static List<String> column(Host host, int id) {
        // Only rows laid out on screen are child views, so rows scrolled out of sight are not
        // read; rows without a view of that id, such as other row types of a chat, are skipped.
        AdapterView<?> list = list(host);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static AdapterView<?> list(Host host) {
        // A chat screen shows its messages in lv_chat; any other top activity is expected to show
        // the conversation list named list.
        return (AdapterView<?>) host.find(host.top() instanceof ChatActivity ? "lv_chat" : "list");
    }

    private static View row(Host host, int position) {
        // The position counts from the first row on screen, not from the adapter's first item.
        return list(host).getChildAt(position);
    }

    /**
     * Builds the text message JSON that /im/send expects, with an empty attributes object that
     * callers may fill with extInfo.
     */
    private static JsonObject message(String from, String to, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("from", from);
        msg.addProperty("to", to);
        msg.addProperty("type", "TXT");
        msg.addProperty("body", text);
        msg.add("attributes", new JsonObject());
        return msg;
    }

    /** Another IM user sends a text, as that user's client does (the backend's /im/send). */
    private void imSend(String from, String to, String text) {
        try {
            post("/im/send", "from=" + from + "&to=" + to + "&chat_type=Chat&msg="
                    + URLEncoder.encode(message(from, to, text).toString(), "UTF-8"));
        } catch (Exception e) {
            // Wrapping the checked exceptions lets tests call imSend without declaring throws; any
            // failure still fails the test.
            throw new IllegalStateException(e);
        }
    }

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form body is written as UTF-8 to match the charset that URLEncoder used for the msg
        // field.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // Reading the response code sends the request; a non-200 answer fails the test before the
        // app is checked.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
