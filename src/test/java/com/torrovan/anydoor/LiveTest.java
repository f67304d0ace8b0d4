/*
 * Drives the app's live-broadcast screens against the test backend: the lists, the play room,
 * replay controls, following, sharing and red packets. Two tests log in by phone so the app also
 * joins IM. roomMessage then posts chat-room messages to the backend's /im/send as another member
 * would, which pushes events such as a join or a stop into the open room. Three helpers read the
 * lists in different ways. listed scrolls through every adapter position to collect live titles.
 * texts reads only the attached rows. titles takes the expected titles straight from the store for
 * comparison.
 */
package com.torrovan.anydoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.activity.LivePlayActivity;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.host.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTestBase {

    /**
     * The chat room every message is sent to, and the key used to count room members in the store.
     */
    private static final String ROOM = "chatroom-201";

    /** Logs in by phone (which also logs into IM, as the live room needs) and lands on the home feed. */
    private Host loggedInWithIm() {
        Host host = launch();
        // Waits 2.5 s after launch before using the guide pager. Page 3 holds the button that
        // leads on to phone login.
        host.waitSeconds(2.5);
        host.item("viewpager", 3).click("btn_guide").click("tv_login_phone");
        host.type("et_phone", "13800000000").click("btn_getVerify");
        // The verify code is read from the sms_codes row the backend stored when btn_getVerify was
        // clicked.
        String code = server.store().find("sms_codes", "mobile", "13800000000").get("code").getAsString();
        host.type("et_verify", code).click("checkbox_agreement").click("btn_login");
        host.waitSeconds(1);
        return host;
    }

    /** Another member of the chat room (someone else's app, or the broadcaster) sends a room message. */
    private void roomMessage(String from, String body, String contentType, String nick) throws Exception {
        // extraInfo carries the sender's id and nick as a JSON string nested inside attributes,
        // not as a JSON object.
        String extra = "{\"user_id\":\"" + from + "\",\"nick_name\":\"" + nick + "\"}";
        JsonObject attrs = new JsonObject();
        attrs.addProperty("contentType", contentType);
        attrs.addProperty("extraInfo", extra);
        JsonObject msg = new JsonObject();
        msg.addProperty("from", from);
        msg.addProperty("to", ROOM);
        msg.addProperty("chat_type", "ChatRoom");
        msg.addProperty("body", body);
        msg.add("attributes", attrs);
        // The whole message object is URL-encoded into the msg form field, next to plain from, to
        // and chat_type fields.
        String form = "from=" + from + "&to=" + ROOM + "&chat_type=ChatRoom&msg=" + URLEncoder.encode(msg.toString(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/im/send").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The request is sent and completed when the response stream is opened; closing it
        // releases the connection.
        c.getInputStream().close();
    }

    /** The texts of the view textId in the rows the list shows. */
    private static List<String> texts(Host host, String listId, int textId) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) host.find(listId);
        // getChildCount covers only the attached rows, so rows scrolled out of view are not read.
        // listed is used where every row matters.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The titles of the lives the backend holds whose field has that value. */
    private List<String> titles(String field, String value) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : server.store().findAll("lives", field, value)) out.add(o.get("title").getAsString());
        return out;
    }

    /** The titles of the live list shown, row by row. */
    private static List<String> listed(Host host) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls each position into view and settles first, because
            // findViewHolderForAdapterPosition has no holder for a row that is not laid out.
            list.scrollToPosition(i);
            host.settle();
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_live_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    @Test
    public void liveListsShowComingNowAndHistoryAndACompanysLives() {
        // Each list must match the store's titles in the same order. Preview shows status "0",
        // living shows "2", and look_now switches to "1". A company page lists the lives whose
        // ente_id is "1".
        Host host = launchLoggedIn();
        host.click("preview");
        assertEquals("直播预告", text(host, "tv_title_bar_title"));
        assertEquals(titles("status", "0"), listed(host));
        host.item("recyclerView", 0);
        assertEquals(View.VISIBLE, host.find("layout_trailer").getVisibility());
        host.back().back();

        host.click("living");
        assertEquals("看直播", text(host, "tv_title_bar_title"));
        assertEquals(titles("status", "2"), listed(host));
        host.click("look_now");
        assertEquals(titles("status", "1"), listed(host));

        // a live's company page lists that company's lives
        host.item("recyclerView", 0);
        host.click("img_company_logo");
        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        host.click("tv_company_detail_3");
        assertEquals(titles("ente_id", "1"), listed(host));
    }

    @Test
    public void aLiveThatEndsWhileWatchedSendsItsStateBackToTheHomeRow() throws Exception {
        // The broadcaster's stop_live message alone must swap the chat for the end panel. After
        // closing, home row 0's state icon must come from the history mipmap, which is checked
        // through the drawable's source resource id.
        Host host = loggedInWithIm();
        host.item("autoLoadRecyclerView", 0);
        assertEquals(LivePlayActivity.class, host.top().getClass());
        assertEquals("苏州恒通物流有限公司", text(host, "tv_company_name"));
        assertEquals(View.VISIBLE, host.find("fl_fragment").getVisibility());

        // the broadcaster ends the live: the room announces it and the end panel replaces the chat
        roomMessage("anchor-201", "招聘会已结束", "stop_live", "主播");
        host.waitSeconds(1);
        assertEquals(View.VISIBLE, host.find("layout_end").getVisibility());
        assertEquals(View.GONE, host.find("fl_fragment").getVisibility());

        host.click("ib_close");
        assertEquals(MainActivity.class, host.top().getClass());
        RecyclerView home = (RecyclerView) host.find("autoLoadRecyclerView");
        ImageView state = home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_state);
        assertEquals(R.mipmap.icon_live_history, shadowOf(state.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aReplayPlaysPausesPlaysOnAndSeeks() {
        // The replay is 60 s long. Tapping the seek bar's middle and waiting 1 s gives 30 + 1 =
        // 00:31. The first ib_play tap pauses, so the time stays at 00:31 over 2 s; the second tap
        // resumes, giving 00:33.
        Host host = launchLoggedIn();
        host.click("living");
        host.item("recyclerView", 0);
        assertEquals(View.VISIBLE, host.find("layout_end").getVisibility());
        host.click("btn_review");
        host.waitSeconds(2);
        assertEquals("01:00", text(host, "tv_duration_total"));
        assertEquals("00:02", text(host, "tv_duration"));

        // a tap in the middle of the seek bar (shown for 5 s once the replay is ready) jumps to the middle
        host.click("seekBar");
        host.waitSeconds(1);
        assertEquals("00:31", text(host, "tv_duration"));

        host.click("ib_play");
        host.waitSeconds(2);
        assertEquals("00:31", text(host, "tv_duration"));
        host.click("ib_play");
        host.waitSeconds(2);
        assertEquals("00:33", text(host, "tv_duration"));
    }

    @Test
    public void inTheRoomChatMessagesGoBothWaysAndAJoinShowsTheLookerAndCount() throws Exception {
        Host host = loggedInWithIm();
        host.item("autoLoadRecyclerView", 0);
        // The count must read 0 before any room message arrives.
        assertEquals("0个人在看", text(host, "tv_count_seeing"));

        // After u2's join and chat message, the looker list must hold one entry and the chat must
        // show u2's text.
        roomMessage("u2", "加入了直播间", "join_live", "Second");
        roomMessage("u2", "有宿舍吗", "", "Second");
        host.waitSeconds(1);
        assertEquals("2个人在看", text(host, "tv_count_seeing"));
        assertEquals(1, ((RecyclerView) host.find("recycler_looker")).getAdapter().getItemCount());
        assertTrue(texts(host, "recycler_chat", R.id.tv_message_content).contains("有宿舍吗"));

        // Sending with an empty input must add no empty chat row.
        host.click("ib_to_comment").click("btn_send");
        assertFalse(texts(host, "recycler_chat", R.id.tv_message_content).contains(""));
        host.type("et_input", "包吃住吗").click("icon_face");
        // the system's part: the window reports its focused view (Robolectric's activity does not)
        Host.tap(((ViewGroup) ((ViewGroup) host.find("emojiMenu")).getChildAt(0)).getChildAt(0));
        host.settle();
        String message = text(host, "et_input");
        assertTrue(message.contains("包吃住吗") && message.contains("\uD83D\uDE00"));
        host.click("btn_send");
        host.waitSeconds(1);
        assertTrue(texts(host, "recycler_chat", R.id.tv_message_content).contains(message));
        // Two members must be recorded for the room. The loop then searches u2's delivery queue
        // for a message whose body equals what was sent.
        assertEquals(2, server.store().findAll("im_rooms", "room", ROOM).size());
        boolean relayed = false;
        for (JsonObject q : server.store().findAll("im_queue", "user", "u2")) {
            relayed |= message.equals(q.getAsJsonObject("msg").get("body").getAsString());
        }
        assertTrue(relayed);
    }

    @Test
    public void fromTheRoomTheUserFollowsTheCompanySeesItsJobsAndShares() {
        // Following writes an ente_favorites row for user 1 with ente_id "1". ib_quarters lists 2
        // jobs. The share popup is taken from the shadow application as its latest popup window,
        // and tapping its item must toast and dismiss it.
        Host host = launchLoggedIn();
        host.item("autoLoadRecyclerView", 0);

        host.click("tv_follow");
        assertEquals("已关注", text(host, "tv_follow"));
        assertEquals("1", server.store().find("ente_favorites", "user_id", "1").get("ente_id").getAsString());

        host.click("ib_quarters");
        assertEquals(2, ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount());
        host.click("ib_close");

        host.click("ib_share");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        Host.tap(share.getContentView().findViewById(R.id.ll_my_invite_wx));
        host.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void aRedPacketIsGrabbedOnceAndItsAmountCreditedToTheWallet() {
        Host host = launchLoggedIn();
        host.item("autoLoadRecyclerView", 0);
        // Waits 5.5 s in the room before layout_red is clicked.
        host.waitSeconds(5.5);

        host.click("layout_red");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("1.88", ((TextView) popup.getContentView().findViewById(R.id.money)).getText().toString());
        JsonObject user = server.store().find("users", "user_id", "1");
        // The grab must show 1.88 and leave 501.88 in the wallet, so the balance before it was
        // 501.88 − 1.88 = 500.00. toPlainString prints the BigDecimal without exponent notation.
        assertEquals("501.88", user.get("ewallet_balance").getAsBigDecimal().toPlainString());

        Host.tap(popup.getContentView().findViewById(R.id.rela));
        host.settle();
        // A second grab of the same packet must be refused: the balance stays 501.88, and there is
        // still exactly one grab row for red-201-1.
        host.click("layout_red");
        assertEquals("您已经抢过这个红包了", ShadowToast.getTextOfLatestToast());
        assertEquals("501.88", user.get("ewallet_balance").getAsBigDecimal().toPlainString());
        assertEquals(1, server.store().findAll("live_red_grabs", "red_id", "red-201-1").size());
    }
}
