/*
 * Drives the neighbourhood forum screens under Robolectric against a stub server whose data sits
 * in ShopState. It covers the forum home, post list paging and area filters, writing a post with
 * photos, comments and replies on a post, reporting, search with its history, and the activity
 * list, detail and publish form. Each test starts the server and resets ShopState, seeds extra
 * rows straight into ShopState.db, drives views through the private steps at the bottom, then
 * checks both the screen and the rows ShopState recorded. ShopState.failNext is armed before a
 * pull to make that path's next request fail, so the tests can check recovery. Pulls are touch
 * drags on refresh_layout, and spinning reports when the header or footer has gone away again.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import static com.elvotec.kris.easyrent.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Forum, posts, report, search and activities, entered from the video hub. */
@RunWith(AppTestRunner.class)
public class ForumTest {

    @Before
    public void setUp() throws Exception {
        // The server comes up before the reset so every test begins from the same seed rows; the
        // storage and camera permissions are granted because the photo-picking steps below need
        // them.
        startServer();
        ShopState.reset();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // E1
    @Test
    public void forumHomeShowsBannerActivitiesAndPostsAndLeadsOn() {
        // forumHome only returns once activity cards exist, so the text checks below see loaded
        // data.
        ForumHomeActivity home = forumHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.advertis_banner).getVisibility());
        List<String> shown = texts(home.getWindow().getDecorView());
        // Two seeded activities and two seeded posts must all be on the home page at once.
        assertTrue(shown.containsAll(Arrays.asList("西湖夜跑", "亲子绘画比赛", "五金店新到一批工具", "周末跳蚤市场")));
        click(home.findViewById(R.id.tv_all_activity));
        follow(home, ActivityListActivity.class);
        click(home.findViewById(R.id.tv_more));
        ForumListActivity list = follow(home, ForumListActivity.class);
        // While signed out, the write button on the list leads to login rather than to a photo
        // picker as it does after signIn.
        click(list.findViewById(R.id.title_rl));
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // Back on home, tapping the seeded post card opens the detail with that post's id, 1.
        clickText(home, "周末跳蚤市场");
        assertEquals(1, follow(home, ForumPostDetailActivity.class).getIntent().getIntExtra("id", 0));

        // Only the next home request fails; the check is that the pull-down header still goes away
        // afterwards.
        ShopState.failNext("/mobile/member_community_postings/home");
        pullDown(home);
        waitUntil(() -> !spinning(home));
    }

    // E2, and a failed load-more keeps the rows and is asked again; a new province drops the city
    @Test
    public void postListPagesFiltersByAreaAndOpensAPost() {
        // Twelve posts in area 3 plus the three seeded ones make 15 rows: a first page of 10 and a
        // second of 5.
        for (int i = 0; i < 12; i++) {
            addPost("旧帖" + i, 3);
        }
        ForumListActivity list = postList();
        waitUntil(() -> rows(list) == 10);
        // The failed page must not count as loaded, so this pull-up fetches the same second page
        // again and brings the total to 15.
        failedLoadMoreKeepsRows(list, "/mobile/member_community_postings/index");
        pullUp(list);
        waitUntil(() -> rows(list) == 15);
        // Only one seeded post lies outside area 3, so picking the province leaves 1 row, and it
        // is the post with id 3.
        click(list.findViewById(R.id.ll_province));
        pickInPopup("浙江省");
        waitUntil(() -> rows(list) == 1);
        assertEquals("浙江省", ((TextView) list.findViewById(R.id.tv_province)).getText().toString());
        clickText(list, "五金店新到一批工具");
        assertEquals(3, follow(list, ForumPostDetailActivity.class).getIntent().getIntExtra("id", 0));
        // The list is still live here, so the city and district pickers can be checked on the same
        // screen.
        newProvinceAsksForACity(list, R.id.ll_city, R.id.ll_province, R.id.ll_area);
    }

    // E4, and the list reloads page 1 after posting (it appended the current page again)
    @Test
    public void writeAPostWithPhotosThenTheListShowsItFirst() throws Exception {
        for (int i = 0; i < 12; i++) {
            addPost("旧帖" + i, 3);
        }
        // Signing in first makes the write button open the system picker instead of login.
        signIn("13800000001", "123456");
        ForumListActivity list = postList();
        waitUntil(() -> rows(list) == 10);
        pullUp(list);
        waitUntil(() -> rows(list) == 15);

        click(list.findViewById(R.id.title_rl));
        Intent pick = nextStarted(list);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Two file URIs in one ClipData stand for a multi-select result, which the form shows as
        // two photo items.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photo("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, picked);
        AddPostActivity add = follow(list, AddPostActivity.class);
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // With photos but no title, publishing stops at the title check.
        click(add.findViewById(R.id.ll_right));
        assertEquals(add.getString(R.string.input_post_name), latestToast());
        type(add, R.id.edit_post_name, "新帖子");
        type(add, R.id.edit_post_content, "大家好");
        // The address picker's default confirmed choice fills the province, city and district text
        // and is posted as area 3.
        click(add.findViewById(R.id.ll_activity_address));
        click(last(add.getWindow().getDecorView(), R.id.tv_sure));
        assertEquals("广东省广州市天河区", ((TextView) add.findViewById(R.id.tv_activity_address)).getText().toString());
        // One upload of the first round fails; the second tap's round posts only its own uploads.
        settle(1100);
        // The lock keeps the stub's answers back while failNext is armed and the tap starts this
        // round's uploads, so exactly one of the two uploads fails.
        synchronized (ShopState.class) {
            ShopState.failNext("/upload");
            click(add.findViewById(R.id.ll_right));
        }
        // Real time passes before the second tap, whose round uploads both photos again and sends
        // the post.
        Thread.sleep(1100);
        click(add.findViewById(R.id.ll_right));
        waitUntil(add::isFinishing);
        // The new post is appended last in the stub table; its two image URLs come only from the
        // second round's uploads.
        JsonObject post = ShopState.list("posts").get(ShopState.list("posts").size() - 1);
        assertEquals("新帖子", post.get("title").getAsString());
        assertEquals(3, post.get("area_id").getAsInt());
        assertEquals(2, post.getAsJsonArray("images").size());
        assertTrue(post.getAsJsonArray("images").get(0).getAsString().startsWith("http://cdn.video.shop.example/uploads/"));

        // The list started the form for a result; passing the form's result code back makes the
        // list reload, dropping from 15 rows to a first page of 10.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitUntil(() -> rows(list) == 10);
        ((RecyclerView) list.findViewById(R.id.recycler)).scrollToPosition(0);
        // Scrolling to the top and idling lays out row 0 so its texts can be read; the new post
        // sorts first.
        idle();
        assertTrue(texts(((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0)).contains("新帖子"));
    }

    // E3, and a tapped comment is the reply target of the next comment only
    @Test
    public void postDetailShowsPhotosCommentsAndSendsACommentAndAReply() {
        // The detail is built straight from an intent with post id 1, skipping the home and list
        // screens.
        ForumPostDetailActivity detail = Robolectric.buildActivity(ForumPostDetailActivity.class,
                new Intent(app(), ForumPostDetailActivity.class).putExtra("id", 1)).setup().get();
        waitUntil(() -> shows(detail, "我来买"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("周末跳蚤市场", "我去摆摊卖旧书", "我来买")));
        assertTrue(((ViewGroup) detail.findViewById(R.id.frame_photo)).getChildCount() > 0);

        type(detail, R.id.edit_comment, "几点开始？");
        // The first send while signed out opens login; the typed text stays, and after logIn the
        // same tap sends it.
        click(detail.findViewById(R.id.tv_comment));
        logIn(follow(detail, LoginActivity.class), "13800000002", "123456");
        click(detail.findViewById(R.id.tv_comment));
        waitUntil(() -> shows(detail, "几点开始？"));

        // Tapping the seeded comment makes it the reply target, which the hint shows with its
        // author's name.
        clickText(detail, "我去摆摊卖旧书");
        assertEquals("回复张三：", ((EditText) detail.findViewById(R.id.edit_comment)).getHint().toString());
        type(detail, R.id.edit_comment, "帮我留一本");
        click(detail.findViewById(R.id.tv_comment));
        waitUntil(() -> shows(detail, "帮我留一本"));
        type(detail, R.id.edit_comment, "谢谢组织");
        click(detail.findViewById(R.id.tv_comment));
        waitUntil(() -> shows(detail, "谢谢组织"));
        // Rows 0 and 1 are seeded; row 2 is the plain comment (-1), row 3 the reply to comment 1,
        // and row 4 a plain comment again because the reply target was cleared after one send.
        List<JsonObject> comments = ShopState.list("post_comments");
        assertEquals(-1, comments.get(2).get("parent_id").getAsInt());
        assertEquals(1, comments.get(3).get("parent_id").getAsInt());
        assertEquals(-1, comments.get(4).get("parent_id").getAsInt());

        // Sending with an empty box gives a toast and adds no comment.
        click(detail.findViewById(R.id.tv_comment));
        assertEquals(detail.getString(R.string.input_comment_content), latestToast());

        // a failed refresh and a failed load-more end their spinners; the failed page is asked again
        for (int i = 0; i < 6; i++) {
            // Six more comments, ids 10 to 15, for post 1 push the newest past one page: after a
            // refresh the row with the index-4 content is shown, and the index-5 row only arrives
            // with load-more.
            ShopState.db.getAsJsonArray("post_comments").add(new JsonParser().parse("{\"id\":" + (10 + i)
                    + ",\"postings_id\":1,\"member_id\":2,\"parent_id\":-1,\"content\":\"楼" + i + "\",\"time\":\"2024-05-02 10:00\"}"));
        }
        // Each failure is followed by a repeat of the same pull, which must then bring in the rows
        // the failed request should have shown.
        ShopState.failNext("/mobile/member_community_postings/info");
        pullDown(detail);
        waitUntil(() -> !spinning(detail));
        pullDown(detail);
        waitUntil(() -> shows(detail, "楼4"));
        ShopState.failNext("/mobile/member_community_postings/commentlist");
        pullUp(detail);
        waitUntil(() -> !spinning(detail));
        pullUp(detail);
        waitUntil(() -> shows(detail, "楼5"));
    }

    // E5
    @Test
    public void reportAPostWithOneReasonFromTheServer() {
        // Signed in, the right-hand button on the detail opens the report form instead of login.
        signIn("13800000001", "123456");
        ForumPostDetailActivity detail = Robolectric.buildActivity(ForumPostDetailActivity.class,
                new Intent(app(), ForumPostDetailActivity.class).putExtra("id", 1)).setup().get();
        click(detail.findViewById(R.id.ll_right));
        ReportActivity report = follow(detail, ReportActivity.class);
        // The four report reasons come from the server; the form refuses to send until one is
        // picked.
        waitUntil(() -> rows(report) == 4);
        click(report.findViewById(R.id.tv_sure));
        assertEquals("请先选择举报类型", latestToast());
        // The 其他 reason needs free text, so picking it alone still refuses to send.
        clickText(report, "其他");
        settle(1100);
        click(report.findViewById(R.id.tv_sure));
        assertEquals("其他类型举报需要填写举报内容", latestToast());
        // Choosing another reason replaces 其他; it is reason id 2 in the feedback row.
        clickText(report, "广告骚扰");
        settle(1100);
        click(report.findViewById(R.id.tv_sure));
        waitUntil(report::isFinishing);
        // The stub's feedback table starts empty, so the report is row 0 and names post 1 with
        // target type POSTINGS.
        JsonObject sent = ShopState.list("feedback").get(0);
        assertEquals("POSTINGS", sent.get("target_type").getAsString());
        assertEquals(1, sent.get("target_id").getAsInt());
        assertEquals(2, sent.get("type_id").getAsInt());
    }

    // E6, and history in order, cleared, then filled again
    @Test
    public void searchKeepsItsHistoryClearsItAndListsResults() {
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        // The search entry is looked up with last() and waited for, since it may only appear after
        // the hub has loaded.
        waitUntil(() -> last(hub.getWindow().getDecorView(), R.id.ll_community_search) != null);
        click(last(hub.getWindow().getDecorView(), R.id.ll_community_search));
        CommunitySearchActivity search = follow(hub, CommunitySearchActivity.class);
        // Each search submits through the keyboard action and opens a result screen with the
        // keyword as an extra.
        search("跳蚤", search);
        CommunitySearchResultActivity result = follow(search, CommunitySearchResultActivity.class);
        waitUntil(() -> rows(result) == 1);
        clickText(result, "周末跳蚤市场");
        assertEquals(1, follow(result, ForumPostDetailActivity.class).getIntent().getIntExtra("id", 0));
        search("西湖", search);
        assertEquals("西湖", follow(search, CommunitySearchResultActivity.class).getIntent().getStringExtra("keyword"));

        // A freshly built search screen reads the saved history, oldest keyword first.
        CommunitySearchActivity again = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
        assertEquals(Arrays.asList("跳蚤", "西湖"), texts(again.findViewById(R.id.flowlayout)));
        clickText(again, "西湖");
        assertEquals("西湖", follow(again, CommunitySearchResultActivity.class).getIntent().getStringExtra("keyword"));
        // A second clear on an empty history only shows a toast.
        click(again.findViewById(R.id.tv_clear));
        assertTrue(texts(again.findViewById(R.id.flowlayout)).isEmpty());
        click(again.findViewById(R.id.tv_clear));
        assertEquals("暂无数据需要清理", latestToast());
        // After clearing, a new search starts the history again with just that keyword.
        search("夜跑", again);
        follow(again, CommunitySearchResultActivity.class);
        assertEquals(Arrays.asList("夜跑"), texts(again.findViewById(R.id.flowlayout)));
        clickText(again.findViewById(R.id.flowlayout), "夜跑");
        assertEquals("夜跑", follow(again, CommunitySearchResultActivity.class).getIntent().getStringExtra("keyword"));

        // Twelve posts titled with the keyword give 12 results: a page of 10, then 2 more.
        for (int i = 0; i < 12; i++) {
            addPost("旧帖" + i, 3);
        }
        CommunitySearchResultActivity more = Robolectric.buildActivity(CommunitySearchResultActivity.class,
                new Intent(app(), CommunitySearchResultActivity.class).putExtra("keyword", "旧帖")).setup().get();
        waitUntil(() -> rows(more) == 10);
        failedLoadMoreKeepsRows(more, "/mobile/member_community_search/index");
        pullUp(more);
        waitUntil(() -> rows(more) == 12);
    }

    // E7
    @Test
    public void activitiesPageFilterOpenDialAndJoin() {
        // Eleven copies of the first seeded activity, ids 100 to 110, plus two seeded ones make 13
        // rows over two pages; the copies share its area, so the province filter still leaves only
        // the other one.
        for (int i = 0; i < 11; i++) {
            JsonObject a = ShopState.list("activities").get(0).deepCopy();
            a.addProperty("id", 100 + i);
            a.addProperty("name", "旧活动" + i);
            ShopState.db.getAsJsonArray("activities").add(a);
        }
        ForumHomeActivity home = forumHome();
        click(home.findViewById(R.id.tv_all_activity));
        ActivityListActivity list = follow(home, ActivityListActivity.class);
        waitUntil(() -> rows(list) == 10);
        failedLoadMoreKeepsRows(list, "/mobile/member_community_activity/index");
        pullUp(list);
        waitUntil(() -> rows(list) == 13);
        click(list.findViewById(R.id.tv_province));
        pickInPopup("浙江省");
        waitUntil(() -> rows(list) == 1);
        clickText(list, "西湖夜跑");
        ActivityDetailActivity detail = follow(list, ActivityDetailActivity.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("五公里慢跑，跑完一起吃夜宵。"));

        click(detail.findViewById(R.id.tv_contact_person_phone));
        // The phone field starts a dial intent with a tel: URI holding the contact number.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // Joining while signed out goes to login first, then the same button opens the join
        // dialog.
        click(detail.findViewById(R.id.tv_join));
        logIn(follow(detail, LoginActivity.class), "13800000002", "123456");
        click(detail.findViewById(R.id.tv_join));
        Dialog join = ShadowDialog.getLatestDialog();
        // The join dialog fills its name field with the signed-in account's phone number.
        assertEquals("13800000002", ((TextView) join.findViewById(R.id.tv_name)).getText().toString());
        click(join.findViewById(R.id.tv_sure));
        waitUntil(() -> detail.getString(R.string.activity_apply_success).equals(latestToast()));
        // Member 2's apply is appended after the seeded apply of member 1 on the joined activity.
        assertTrue(ShopState.list("activities").get(1).getAsJsonArray("_applies").toString().equals("[1,2]"));
        // The activity list is still live under the detail, so its area pickers can be checked
        // last.
        newProvinceAsksForACity(list, R.id.tv_city, R.id.tv_province, R.id.tv_area);
    }

    // E8, and the form's checks in their order
    @Test
    public void publishAnActivityChecksItsFieldsAndTheListShowsIt() throws Exception {
        signIn("13800000001", "123456");
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        // Two seeded activities are listed before publishing.
        waitUntil(() -> rows(list) == 2);
        click(list.findViewById(R.id.ll_right));
        AddActivityActivity add = follow(list, AddActivityActivity.class);
        // The form's spinner gets four entries from the server; publishing before then would check
        // a half-built form.
        waitUntil(() -> ((android.widget.Spinner) add.findViewById(R.id.spinner)).getCount() == 4);

        // An empty form stops at its first check, whose message is add_activity_phone; a cover
        // photo and a name get past it.
        publish(add);
        assertEquals(add.getString(R.string.add_activity_phone), latestToast());
        click(add.findViewById(R.id.frame_add));
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("cover.png"))));
        type(add, R.id.edit_activity_name, "小区篮球赛");
        publish(add);
        assertEquals(add.getString(R.string.input_start_time), latestToast());
        // Accepting each date dialog with its positive button sets a start and end time.
        click(add.findViewById(R.id.tv_start_time));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(add.findViewById(R.id.tv_end_time));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        type(add, R.id.edit_activity_person, "赵六");
        type(add, R.id.edit_activity_phone, "13900000000");
        publish(add);
        assertEquals(add.getString(R.string.input_activity_select), latestToast());
        // Confirming the address picker's default choice sets the area, which is posted as 3.
        click(add.findViewById(R.id.tv_address_select));
        click(last(add.getWindow().getDecorView(), R.id.tv_sure));
        type(add, R.id.edit_activity_address, "篮球场");
        type(add, R.id.edit_activity_detail, "三对三");
        // A cost with a decimal part is refused; a whole number is accepted and stored as 10.
        type(add, R.id.edit_min_cost, "10.5");
        publish(add);
        assertEquals("请输入正确的活动费用", latestToast());
        type(add, R.id.edit_min_cost, "10");
        publish(add);
        waitUntil(add::isFinishing);

        // The new activity is appended as row 2 with an uploaded cover URL and a start time of the
        // form yyyy-MM-dd HH:mm.
        JsonObject a = ShopState.list("activities").get(2);
        assertEquals("小区篮球赛", a.get("name").getAsString());
        assertEquals(3, a.get("area_id").getAsInt());
        assertEquals(10, a.get("min_cost").getAsInt());
        assertTrue(a.get("image").getAsString().startsWith("http://cdn.video.shop.example/uploads/"));
        assertTrue(a.get("start_time").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The list refreshes itself to 3 rows with the new activity first.
        waitUntil(() -> rows(list) == 3);
        assertTrue(texts(((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0)).contains("小区篮球赛"));
    }

    // ---- steps ----

    private static ForumHomeActivity forumHome() {
        // Enters the forum from the hub and waits until the activity strip has children, meaning
        // the home data arrived.
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        click(hub.findViewById(R.id.tv_video_forum));
        ForumHomeActivity home = follow(hub, ForumHomeActivity.class);
        waitUntil(() -> ((ViewGroup) home.findViewById(R.id.ll_activity)).getChildCount() > 0);
        return home;
    }

    private static ForumListActivity postList() {
        ForumHomeActivity home = forumHome();
        click(home.findViewById(R.id.tv_more));
        return follow(home, ForumListActivity.class);
    }

    /**
     * Ids are 100 plus the current table size, so with three seeded posts they run 103, 104 and so
     * on without clashes. The title goes into the JSON text unescaped, so it must hold no quotes
     * or backslashes.
     */
    private static void addPost(String title, int area) {
        ShopState.db.getAsJsonArray("posts").add(new JsonParser().parse("{\"id\":" + (100 + ShopState.list("posts").size())
                + ",\"member_id\":2,\"title\":\"" + title + "\",\"content\":\"内容\",\"area_id\":" + area
                + ",\"images\":[],\"time\":\"2024-04-01 10:00\",\"favorite_num\":0}"));
    }



    /**
     * Text is set, then the keyboard search action is fired on the field, and the main looper is
     * idled so the next screen has started.
     */
    private static void search(String keyword, CommunitySearchActivity search) {
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static void publish(AddActivityActivity add) {
        // Waits 1100 ms before each tap so every check of the form is reached.
        settle(1100);
        click(add.findViewById(R.id.tv_publish));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Writes a tiny file with a short fixed header into the app cache; the steps only need a real
     * file URI, not a decodable image.
     */
    private static File photo(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return f;
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /**
     * Gives 0 while the list has no adapter yet, so waitUntil can poll before the first load.
     */
    private static int rows(Activity a) {
        RecyclerView r = a.findViewById(R.id.recycler);
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Drags the refresh layout up past its threshold after scrolling the list to its end. */
    private static void pullUp(Activity a) {
        toEnd(a.findViewById(R.id.refresh_layout));
        drag(a, 1);
    }

    /** Drags the refresh layout down past its threshold (the content is at its top). */
    private static void pullDown(Activity a) {
        drag(a, -1);
    }

    /**
     * For a pull-up (up = 1) the finger goes from y 900 to 100; for a pull-down (-1) from 100 to
     * 900. All events carry the same time t.
     */
    private static void drag(Activity a, int up) {
        View refresh = a.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        int from = 500 + 400 * up, to = 500 - 400 * up;
        synchronized (ShopState.class) { // the answer waits until the pull is seen to start
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
            for (int i = 1; i <= 3; i++) {
                // Three moves at thirds of the way; for a pull-up that is about 633, 367 and 100.
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 3f, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, to, 0));
            idle();
            // The spinner must show right after release; this can only be checked while the lock
            // holds the answer back.
            assertTrue(spinning(a));
        }
    }

    /** Whether the refresh header or the load-more footer still shows. */
    private static boolean spinning(Activity a) {
        // Only direct children of the refresh layout are checked, where the header and footer
        // views sit.
        ViewGroup refresh = a.findViewById(R.id.refresh_layout);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View v = refresh.getChildAt(i);
            if ((v instanceof SinaRefreshView || v instanceof LoadingView) && v.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** A load-more that fails leaves the loaded rows shown. */
    private static void failedLoadMoreKeepsRows(Activity a, String key) {
        // The row count is taken before the failure so the footer going away can be compared with
        // it.
        int before = rows(a);
        ShopState.failNext(key);
        pullUp(a);
        waitUntil(() -> !spinning(a));
        assertEquals(before, rows(a));
        // The list itself must stay visible after the failure.
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycler).getVisibility());
    }

    /** Picks a city, then another province: the district picker asks for a city again. */
    private static void newProvinceAsksForACity(Activity list, int city, int province, int area) {
        // After a city in one province is chosen, changing the province must clear it, so the
        // district picker refuses and shows a toast.
        click(list.findViewById(city));
        pickInPopup("杭州市");
        click(list.findViewById(province));
        pickInPopup("广东省");
        click(list.findViewById(area));
        assertEquals("请先选择城市", latestToast());
    }

    private static void toEnd(View v) {
        // Up to 50 scrolls of 5000 px per view, stopping once it can't scroll further down. The
        // recursion then also brings nested lists such as the RecyclerView to their end.
        for (int i = 0; i < 50 && v.canScrollVertically(1); i++) {
            v.scrollBy(0, 5000);
            idle();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                toEnd(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void pickInPopup(String name) {
        // Uses the latest popup window the app opened, which is the one the last tap showed.
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView r = content.findViewById(R.id.recycler);
        // An exact 800 x 2000 measure and layout make the RecyclerView create its rows before the
        // text is searched.
        r.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 800, 2000);
        clickText(r, name);
    }

    private static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Clicks the list row showing the text, or the text itself outside a list. */
    private static void clickText(View root, String text) {
        // A missing text fails with that text as the assertion message.
        View v = find(root, text);
        assertNotNull(text, v);
        View row = v;
        // Climbs from the text to the ancestor just below a RecyclerView, the row that takes the
        // click; if no RecyclerView is met, the loop stops at the root and the text view itself is
        // clicked.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row.getParent() instanceof RecyclerView ? row : v);
    }

    /**
     * Depth-first and in child order, so the first exact match in the tree wins; partial texts do
     * not match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The last view with the id in tree order (a dialog added to the window comes last). */
    private static View last(View v, int id) {
        // A later match replaces an earlier one, so the deepest-last view in tree order is
        // returned, or null if none has the id.
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = last(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    found = f;
                }
            }
        }
        return found;
    }
}
