/*
 * Robolectric tests for the friends list, friend requests, user search and the apply dialog, the
 * centre's city, the friend info page, the friend picker, unread area comments, HomeAdapter rows
 * and MyService. Before each test, setUp logs a user in and opens the My tab, keeping that
 * MainActivity as main so tests can tell when they are back. The helpers all act on host.top():
 * row(list, pos) builds a row through the list's adapter, so rows off screen can be read and
 * tapped too. row(table, ...) finds a StubServer row by field pairs so tests can check what the
 * screens wrote. The static GlobalParams.hasNewApply is cleared after each test.
 */
package com.syvolin.enjoyshopping.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.AddFriendActivity;
import com.syvolin.enjoyshopping.activity.AreaCommentActivity;
import com.syvolin.enjoyshopping.activity.CenterActivity;
import com.syvolin.enjoyshopping.activity.ChoiceFriendActivity;
import com.syvolin.enjoyshopping.activity.ChoiceNewFriendActivity;
import com.syvolin.enjoyshopping.activity.FriendInfoActivity;
import com.syvolin.enjoyshopping.activity.LoginActivity;
import com.syvolin.enjoyshopping.activity.MainActivity;
import com.syvolin.enjoyshopping.activity.MoreZanCaiActivity;
import com.syvolin.enjoyshopping.activity.MyAreaCommentActivity;
import com.syvolin.enjoyshopping.activity.MyFriendActivity;
import com.syvolin.enjoyshopping.activity.SplashActivity;
import com.syvolin.enjoyshopping.application.MyApplication;
import com.syvolin.enjoyshopping.bean.UnReadComment;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.bean.UserArea;
import com.syvolin.enjoyshopping.service.MyService;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.MySharePreference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Program A's friends, friend requests and area comments, from SplashActivity through login and
 * the My tab, against the server stand-in. The user is 小购 (id 2): these screens take id "1" for
 * the guest.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    /**
     * Set in setUp before any test runs, and edited by tests before they open a screen.
     */
    private StubServer server;
    private final Host host = new Host();
    /**
     * The home screen after login; tests compare host.top() with it to know a child screen has
     * closed.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        MySharePreference.save("isFirst", true);
        host.launch(SplashActivity.class);
        host.until(() -> host.top() instanceof LoginActivity);
        type(R.id.et_username_login, "13900000000");
        type(R.id.et_password_login, "123456");
        click(R.id.btn_submit_login);
        // The result of host.until is cast to MainActivity and kept as main.
        main = (MainActivity) host.until(() -> host.top() instanceof MainActivity);
        click(R.id.rb_my_main);
    }

    @After
    public void tearDown() {
        // hasNewApply is static, so a value set by one test would otherwise show in the next.
        GlobalParams.hasNewApply = false;
    }

    private void click(int id) throws Exception {
        host.top().findViewById(id).performClick();
        host.run(100);
    }

    /** A tap on the screen that took a tap within the last second, a second on: the screens drop closer taps. */
    private void clickAgain(int id) throws Exception {
        Thread.sleep(1000);
        click(id);
    }

    private Activity open(int id, Class<? extends Activity> type) throws Exception {
        click(id);
        // Returns the new screen once an instance of type is on top, for tests that read its
        // views.
        return host.until(() -> type.isInstance(host.top()));
    }

    private void type(int id, String text) {
        TextView view = host.top().findViewById(id);
        // The view is made the activity's current focus before its text changes, as it is while a
        // user types.
        shadowOf(host.top()).setCurrentFocus(view);
        view.setText(text);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void toast(String expected) throws Exception {
        host.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** HomeAdapter over the server's area posts, on the home screen. */
    private HomeAdapter homeAdapter() {
        List<UserArea> areas = new ArrayList<>();
        for (Map<String, Object> area : server.table("areas")) {
            // Each server map goes through JSON into UserArea, so only fields whose names match
            // UserArea's are carried over.
            areas.add(new Gson().fromJson(new Gson().toJson(area), UserArea.class));
        }
        // The handler is on the main looper, so work the adapter posts runs on the thread the host
        // drives.
        return new HomeAdapter(main, areas, new Handler(Looper.getMainLooper()), MyApplication.getInstance().getFinalBitmap());
    }

    private ListAdapter adapter(int list) {
        return ((ListView) host.top().findViewById(list)).getAdapter();
    }

    /** A row of a list as its adapter makes it. */
    private View row(int list, int position) {
        // With a null convertView the adapter builds a fresh row, whatever is laid out; its click
        // listeners are the adapter's own.
        return adapter(list).getView(position, null, (ViewGroup) host.top().findViewById(list));
    }

    /** Taps a text view of the dialog shown. */
    private void dialog(int id) throws Exception {
        // Always the dialog opened last, so a test must open the dialog it means before calling
        // this.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
        host.run(100);
    }

    /** Types a 21st character at the end of the apply dialog's message, then pastes three: the message keeps 20, the cursor its place. */
    private void typeOneTooMany() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText message = dialog.findViewById(R.id.et_content_apply);
        // Twenty characters fill the message to its limit before the extra one is typed.
        message.setText("一二三四五六七八九十一二三四五六七八九十");
        message.setSelection(20);
        message.getText().insert(20, "多");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", message.getText().toString());
        assertEquals(20, message.getSelectionStart());
        // With the message full, the length counter reads 0.
        assertEquals("0", ((TextView) dialog.findViewById(R.id.tv_length_input)).getText().toString());
        message.setSelection(5);
        // Three characters pasted mid-text are still cut back to a length of 20.
        message.getText().insert(5, "多多多");
        assertEquals(20, message.length());
        assertEquals(5, message.getSelectionStart());
    }

    private Map<String, Object> row(String table, String... fields) {
        for (Map<String, Object> row : server.table(table)) {
            boolean match = true;
            // fields holds name and value pairs; an odd count throws when i + 1 runs past the end.
            for (int i = 0; i < fields.length; i += 2) {
                // Stored values are turned to text with StubServer.str and compared as strings.
                match &= fields[i + 1].equals(StubServer.str(row.get(fields[i])));
            }
            if (match) {
                return row;
            }
        }
        // null when no row matches every pair; otherwise the first match is returned.
        return null;
    }

    @Test
    public void myFriendsListsRequestsAndFriendsAcceptsAndSearches() throws Exception {
        open(R.id.tv_friends_fragment_my, MyFriendActivity.class);
        host.until(() -> adapter(R.id.lv_my_friend_fragment_my) != null);
        // One request row and three friends; after the request is accepted there are four friends
        // and no request.
        assertEquals(4, adapter(R.id.lv_my_friend_fragment_my).getCount());
        assertEquals("我是丁丁", text(row(R.id.lv_my_friend_fragment_my, 0), R.id.tv_info_friend));
        row(R.id.lv_my_friend_fragment_my, 0).performClick();
        Activity applicant = host.until(() -> host.top() instanceof FriendInfoActivity);
        assertEquals("丁丁", text(applicant.getWindow().getDecorView(), R.id.tv_name_friend_info));
        assertEquals("我是丁丁", text(applicant.getWindow().getDecorView(), R.id.tv_content_apply));
        applicant.finish();
        host.until(() -> host.top() instanceof MyFriendActivity);

        row(R.id.lv_my_friend_fragment_my, 0).findViewById(R.id.tv_accept_friend).performClick();
        toast("添加好友成功");
        // The request row is gone once the first item is a User and the count is back to 4.
        host.until(() -> adapter(R.id.lv_my_friend_fragment_my).getItem(0) instanceof User
                && adapter(R.id.lv_my_friend_fragment_my).getCount() == 4);
        assertEquals("丁丁", text(row(R.id.lv_my_friend_fragment_my, 3), R.id.tv_name_friend));
        // Accepting stored the friendship row on the server.
        assertNotNull(row("friends", "webuserId", "2", "friendId", "6"));

        type(R.id.et_search_friend_fragment_my, "白雪");
        click(R.id.iv_search_friend_fragment_my);
        // The search narrows the list to the one matching friend.
        host.until(() -> adapter(R.id.lv_my_friend_fragment_my).getCount() == 1);
        assertEquals("白雪", text(row(R.id.lv_my_friend_fragment_my, 0), R.id.tv_name_friend));
        type(R.id.et_search_friend_fragment_my, "");
        // Clearing the search text alone restores the full list, with no tap.
        host.until(() -> adapter(R.id.lv_my_friend_fragment_my).getCount() == 4);
        // An empty search tapped again prompts for input; clickAgain is used because the last tap
        // was under a second ago.
        clickAgain(R.id.iv_search_friend_fragment_my);
        toast("请先输入搜索的手机号或邮箱或昵称");
    }

    /** Shows the list's last row and drags it on upwards, as a finger does at the bottom. */
    private void scrollToEnd(ListView list) throws Exception {
        // Selecting the last row brings it on screen before the drag starts.
        list.setSelection(list.getCount() - 1);
        host.run(100);
        long t = SystemClock.uptimeMillis();
        // A press at y 300, ten moves up 20 px each at 16 ms steps, then release at y 100: a 200
        // px upward drag over 176 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 100, 300 - 20 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 100, 100, 0));
        // A full second lets any page load the drag starts finish.
        host.run(1000);
    }

    @Test
    public void myFriendsPageOnScrollingOnlyWhileMoreAreLeftAndReloadFromTheFirstPage() throws Exception {
        // 小购 has 25 friends: a page of 20 and one of 5
        for (int i = 100; i < 122; i++) {
            // Each copy of user 7 gets a new id from 100 to 121, 22 users who are all made friends
            // of the logged-in user.
            Map<String, Object> friend = new LinkedHashMap<>(server.find("users", "webuserId", "7"));
            friend.put("webuserId", String.valueOf(i));
            server.table("users").add(friend);
            server.table("friends").add(Map.of("webuserId", "2", "friendId", String.valueOf(i)));
        }
        open(R.id.tv_friends_fragment_my, MyFriendActivity.class);
        host.until(() -> adapter(R.id.lv_my_friend_fragment_my) != null);
        ListView list = host.top().findViewById(R.id.lv_my_friend_fragment_my);
        // 21 is the request row plus the first page of 20 friends.
        assertEquals(21, list.getAdapter().getCount());
        scrollToEnd(list);
        // The second page adds the last five friends: 1 plus 25 makes 26.
        host.until(() -> list.getAdapter().getCount() == 26);
        scrollToEnd(list);
        // No friends are left, so a further drag loads nothing and the count stays 26.
        assertEquals(26, list.getAdapter().getCount());

        // accepting 丁丁 reloads the first page, which no longer holds the request
        row(R.id.lv_my_friend_fragment_my, 0).findViewById(R.id.tv_accept_friend).performClick();
        toast("添加好友成功");
        // The reload starts again from the first page: 20 friends and no request row.
        host.until(() -> list.getAdapter().getCount() == 20);
        assertTrue(list.getAdapter().getItem(0) instanceof User);
        scrollToEnd(list);
        host.until(() -> list.getAdapter().getCount() == 26);
        // The new friend is the 26th, so it is at position 25, the end of the second page.
        assertEquals("丁丁", text(row(R.id.lv_my_friend_fragment_my, 25), R.id.tv_name_friend));

        // scrolling the search results keeps them
        type(R.id.et_search_friend_fragment_my, "白雪");
        click(R.id.iv_search_friend_fragment_my);
        host.until(() -> adapter(R.id.lv_my_friend_fragment_my).getCount() == 1);
        scrollToEnd(list);
        // Dragging the search results does not load a page into them.
        assertEquals(1, adapter(R.id.lv_my_friend_fragment_my).getCount());
        assertEquals("白雪", text(row(R.id.lv_my_friend_fragment_my, 0), R.id.tv_name_friend));
    }

    @Test
    public void addFriendSearchesStrangersAndApplies() throws Exception {
        open(R.id.tv_friends_fragment_my, MyFriendActivity.class);
        open(R.id.iv_add_friend_fragment_my, AddFriendActivity.class);
        // An empty search shows the input prompt.
        click(R.id.tv_search_friend_fragment_my);
        toast("请先输入搜索的手机号或邮箱或昵称");

        type(R.id.et_search_friend_all_fragment_my, "赵");
        // clickAgain because the empty search was tapped less than a second ago.
        clickAgain(R.id.tv_search_friend_fragment_my);
        host.until(() -> adapter(R.id.lv_search_result) != null);
        assertEquals(1, adapter(R.id.lv_search_result).getCount());
        View stranger = row(R.id.lv_search_result, 0);
        assertEquals("赵乐", text(stranger, R.id.tv_name_search));
        assertEquals("上海", text(stranger, R.id.tv_city_search));
        // The same stranger is asked twice: the first request is sent, the second is answered as
        // already sent.
        for (String reply : new String[] {"添加好友申请发送成功", "添加好友申请已发送"}) {
            stranger.findViewById(R.id.tv_add_search).performClick();
            // Checks the message length limit first, then the text is replaced by a short message.
            typeOneTooMany();
            ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_content_apply)).setText("一起逛");
            dialog(R.id.tv_submit_dialog);
            toast(reply);
        }
        // The stored request keeps the message typed in the dialog.
        assertEquals("一起逛", row("friendRequests", "webuserId", "2", "friendId", "7").get("friendRequestInfo"));
    }

    @Test
    public void aCityPickedInTheCentreShowsToAnotherUsersSearchAndFriendPage() throws Exception {
        open(R.id.tv_center_fragment_my, CenterActivity.class);
        type(R.id.et_year_center, "1990");
        type(R.id.et_month_center, "1");
        type(R.id.et_day_center, "1");
        ((Spinner) host.top().findViewById(R.id.spinner_city_center)).setSelection(4);
        click(R.id.btn_submit_center);
        toast("修改成功");
        // 赵乐, a stranger to 小购, finds him
        host.launch(LoginActivity.class);
        type(R.id.et_username_login, "13500000007");
        type(R.id.et_password_login, "123456");
        click(R.id.btn_submit_login);
        host.until(() -> host.top() instanceof MainActivity && host.top() != main);
        click(R.id.rb_my_main);
        open(R.id.tv_friends_fragment_my, MyFriendActivity.class);
        open(R.id.iv_add_friend_fragment_my, AddFriendActivity.class);
        type(R.id.et_search_friend_all_fragment_my, "小购");
        click(R.id.tv_search_friend_fragment_my);
        host.until(() -> adapter(R.id.lv_search_result) != null);
        View found = row(R.id.lv_search_result, 0);
        assertEquals("杭州", text(found, R.id.tv_city_search));
        // Tapping the head picture of a search result opens that user's info page.
        found.findViewById(R.id.mcv_head_search).performClick();
        Activity page = host.until(() -> host.top() instanceof FriendInfoActivity);
        assertEquals("杭州", text(page.getWindow().getDecorView(), R.id.tv_city_friend_info));
    }

    @Test
    public void friendInfoShowsAFriendDeletesAndAppliesAgain() throws Exception {
        open(R.id.tv_friends_fragment_my, MyFriendActivity.class);
        host.until(() -> adapter(R.id.lv_my_friend_fragment_my) != null);
        // Row 1 is the first friend, since row 0 holds the request.
        row(R.id.lv_my_friend_fragment_my, 1).performClick();
        Activity info = host.until(() -> host.top() instanceof FriendInfoActivity
                && host.top().findViewById(R.id.rl_friend_info).isShown());
        View screen = info.getWindow().getDecorView();
        assertEquals("阿明", text(screen, R.id.tv_name_friend_info));
        assertEquals("好友：2个", text(screen, R.id.tv_friends_friend_info));
        assertEquals("陪TA逛： 1个", text(screen, R.id.tv_he_friend_info));
        assertEquals("陪WO逛： 2个", text(screen, R.id.tv_wo_friend_info));
        assertEquals("积分：80", text(screen, R.id.tv_internal_friend_info));

        click(R.id.tv_delete_friend_info);
        // The delete asks for confirmation in a dialog first.
        dialog(R.id.tv_submit_dialog);
        toast("删除好友成功");
        assertNull(row("friends", "webuserId", "2", "friendId", "3"));
        // After the delete the page offers to add the user again.
        assertTrue(screen.findViewById(R.id.tv_add_friend_info).isShown());
        clickAgain(R.id.tv_add_friend_info);
        typeOneTooMany();
        ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_content_apply)).setText("");
        dialog(R.id.tv_submit_dialog);
        toast("添加好友申请发送成功");
        assertEquals("好友申请", row("friendRequests", "webuserId", "2", "friendId", "3").get("friendRequestInfo"));
    }

    @Test
    public void choiceFriendPicksFromFriendsSortedByPinyinAndRemembersThem() throws Exception {
        // no screen of the first commit opens ChoiceFriendActivity: it is started as its caller would
        Activity choice = host.launch(ChoiceFriendActivity.class);
        // No friend has been picked yet, so the recent list has no adapter.
        assertNull(adapter(R.id.listview_recent_chat));
        click(R.id.tv_choice_new_friend);
        host.until(() -> host.top() instanceof ChoiceNewFriendActivity);
        ListAdapter sorted = adapter(R.id.indexListView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sorted.getCount(); i++) {
            names.add(((User) sorted.getItem(i)).getWebuserName());
        }
        // Each letter header comes before the names filed under it, six items in all.
        assertEquals(List.of("A", "阿明", "B", "白雪", "C", "陈晨"), names);
        assertArrayEquals(new Object[] {"A", "B", "C"}, ((SectionIndexer) sorted).getSections());

        ListView list = host.top().findViewById(R.id.indexListView);
        // Position 3 is the name under the second header.
        list.performItemClick(sorted.getView(3, null, list), 3, 3);
        ((ViewGroup) host.top().findViewById(R.id.common_actionbar)).getChildAt(2).performClick();
        host.until(() -> choice.isFinishing());
        // The picks come back in the result intent as a serializable list.
        List<?> picked = (List<?>) shadowOf(choice).getResultIntent().getSerializableExtra("selectList");
        assertEquals("白雪", ((User) picked.get(0)).getWebuserName());

        host.launch(ChoiceFriendActivity.class);
        // On a new launch the recent list starts with the user picked before.
        assertEquals("白雪", ((User) adapter(R.id.listview_recent_chat).getItem(0)).getWebuserName());
    }

    /** Drags the pull-to-refresh list down, as a finger does. */
    private void pull(View view) throws Exception {
        // Every event has the same time t, so the drag takes no time.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The moves run from y 120 to 880 in steps of 40, 20 moves; the release comes at y 900.
        for (int y = 120; y <= 900; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        host.run(500);
    }

    @Test
    public void myAreaCommentsPullsTheUnreadCommentsKeepsAndClearsThem() throws Exception {
        Activity screen = open(R.id.iv_unread_fragment_my, MyAreaCommentActivity.class);
        // With no messages yet, opening the screen says so in a toast.
        toast("没有我的消息");
        View ptr = screen.findViewById(R.id.listview_my_comment);
        pull(ptr);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ptr).getRefreshableView();
        // The header and footer rows of the pull-to-refresh list are left out of the count.
        host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        assertEquals("在哪换的？", ((UnReadComment) list.getAdapter().getItem(list.getHeaderViewsCount())).getMessageinfo());
        // Both comments pulled were also saved to the local FinalDb store.
        assertEquals(2, FinalDb.create(screen).findAll(UnReadComment.class).size());
        // A second passes before the next pull.
        host.run(1000);
        pull(ptr);
        // The second pull finds nothing new and leaves the store at two.
        toast("没有更多数据了");
        assertEquals(2, FinalDb.create(screen).findAll(UnReadComment.class).size());

        ((ViewGroup) screen.findViewById(R.id.common_actionbar)).getChildAt(2).performClick();
        toast("消息已清空");
        host.until(() -> host.top() == main);
        // Clearing also empties the local store.
        assertEquals(0, FinalDb.create(screen).findAll(UnReadComment.class).size());
    }

    @Test
    public void homeAdapterLikesAndOpensTheAreaCommentsWithLikesDislikesAndDelete() throws Exception {
        // no screen of the first commit shows HomeAdapter: its rows are made here, on the home screen
        HomeAdapter home = homeAdapter();
        FrameLayout parent = new FrameLayout(main);
        home.getView(0, null, parent).findViewById(R.id.iv_zan_item).performClick();
        // The row is built again each time so its like count is read from current state.
        host.until(() -> "1".equals(text(home.getView(0, null, parent), R.id.tv_zan_item)));
        assertNotNull(row("caizan", "webuserAreaId", "1", "webuserId", "2", "caizanType", "1"));
        // Ten more users like post 1; with the user's own like that makes 11.
        for (int i = 100; i < 110; i++) {
            Map<String, Object> fan = new LinkedHashMap<>(server.find("users", "webuserId", "7"));
            fan.put("webuserId", String.valueOf(i));
            server.table("users").add(fan);
            server.table("caizan").add(Map.of("webuserAreaId", "1", "webuserId", String.valueOf(i), "caizanType", 1));
        }

        home.getView(0, null, parent).findViewById(R.id.tv_comment_item).performClick();
        host.until(() -> host.top() instanceof AreaCommentActivity && adapter(R.id.listview_area_comment) != null);
        assertEquals(4, adapter(R.id.listview_area_comment).getCount());
        assertEquals("回复阿明:谢谢", text(row(R.id.listview_area_comment, 2), R.id.tv_item_comment));
        View top = row(R.id.listview_area_comment, 0);
        // Of the 11 likes, the row shows 10 pictures; there is one dislike.
        assertEquals(10, ((ViewGroup) top.findViewById(R.id.ll_zan_areacomment)).getChildCount());
        assertEquals(1, ((ViewGroup) top.findViewById(R.id.ll_cai_areacomment)).getChildCount());
        top.findViewById(R.id.iv_more_zan_areacomment).performClick();
        host.until(() -> host.top() instanceof MoreZanCaiActivity);
        // 12 is the 11 likes plus the one dislike.
        assertEquals(12, adapter(R.id.lv_more_zan_cai).getCount());
        host.top().finish();
        host.until(() -> host.top() instanceof AreaCommentActivity);

        for (int cai : new int[] {2, 1}) {
            // Dislike taps take the count from 1 to 2 and back to 1.
            row(R.id.listview_area_comment, 0).findViewById(R.id.iv_cai_areacomment).performClick();
            host.until(() -> ((ViewGroup) row(R.id.listview_area_comment, 0).findViewById(R.id.ll_cai_areacomment)).getChildCount() == cai);
        }
        row(R.id.listview_area_comment, 0).findViewById(R.id.tv_delete_areacomment).performClick();
        toast("删除成功");
        host.until(() -> host.top() == main);
        // Deleting from the comment screen returns home and removes the post from the server.
        assertNull(server.find("areas", "webuserAreaId", "1"));
    }

    @Test
    public void homeAdapterFriendButtonStaysAsTappedWhileTheListRefreshes() throws Exception {
        HomeAdapter home = homeAdapter();
        FrameLayout parent = new FrameLayout(main);
        // 阿明's post: a tap opens its friend button, and a like of another post refreshes the list
        View row = home.getView(1, null, parent);
        View button = row.findViewById(R.id.btn_add_friend);
        row.findViewById(R.id.iv_item_add_delete).performClick();
        // Passing the same row as convertView checks that the button's state is kept when the row
        // is bound again.
        home.getView(1, row, parent);
        assertEquals(View.VISIBLE, button.getVisibility());
        home.getView(0, null, parent).findViewById(R.id.iv_zan_item).performClick();
        // The like updates item 0's count to 1, which is the refresh the button must survive.
        host.until(() -> ((UserArea) home.getItem(0)).getZan() == 1);
        home.getView(1, row, parent);
        assertEquals(View.VISIBLE, button.getVisibility());
        // a second tap closes it
        row.findViewById(R.id.iv_item_add_delete).performClick();
        home.getView(1, row, parent);
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void myServiceFindsTheNewApplyAndTheMyTabOnScreenShowsIt() throws Exception {
        // The new-request tip is hidden before the service runs.
        assertFalse(main.findViewById(R.id.iv_new_apply_tips_fragment_my).isShown());
        // Threads alive now, so the ones the service starts can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MyService service = host.service(MyService.class);
        host.until(() -> main.findViewById(R.id.iv_new_apply_tips_fragment_my).isShown());
        // its timer's thread, which looks again every ten minutes, ends with the service
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        // Only threads named like java.util.Timer's default names are kept.
        timers.removeIf(t -> !t.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());
        service.onDestroy();
        Thread timer = timers.iterator().next();
        // The join is bounded at five seconds so a timer thread that never stops cannot hang the
        // test.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }
}
