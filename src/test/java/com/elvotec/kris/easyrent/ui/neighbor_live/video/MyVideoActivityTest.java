/*
 * Checks the personal video screen's three tabs (own videos with their review state, favourites,
 * comments) against the stub server data in ShopState. Each test starts the server and resets
 * ShopState; the first walks one signed-in account through edit-mode delete, opening videos, and a
 * comment list that is emptied and refreshed. The second checks that a failed answer arriving
 * after the screen is destroyed raises nothing on the main thread, and that a failed favourites
 * page is asked for again. Rows and pages are reached through VideoSteps, and a row is compared as
 * its texts joined with "|".
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.MyVideoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** D7: my videos with their review state, edit mode and delete; my favourites; my comments. */
@RunWith(AppTestRunner.class)
public class MyVideoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    /**
     * Joins row i's texts with "|", so a row reads as its review state, then its title, then the
     * rest, and startsWith can check the first two.
     */
    private static String row(RecyclerView list, int i) {
        return String.join("|", TestSupport.texts(VideoSteps.row(list, i)));
    }

    @Test
    public void myVideosDeleteInEditModeFavouritesAndCommentsOpenTheirVideo() {
        TestSupport.signIn("13800000001", "123456");
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        TestSupport.click(hub.findViewById(R.id.tv_video_my));
        MyVideoActivity my = TestSupport.follow(hub, MyVideoActivity.class);
        RecyclerView mine = VideoSteps.page(my, MyVideoFragment.class).findViewById(R.id.recycler);
        // Four own videos, ordered rejected, pending, and so on, with the approved one in row 3.
        TestSupport.waitUntil(() -> mine.getAdapter().getItemCount() == 4);
        assertTrue(row(mine, 0).startsWith("审核拒绝|未通过的视频"));
        assertTrue(row(mine, 1).startsWith("待审核|待审核的视频"));
        assertTrue(row(mine, 3).startsWith("审核通过|楼下的猫"));

        // The first tap on the right-hand button turns on edit mode and shows checkboxes; row taps
        // then mark rows, and a second tap asks to confirm the delete.
        TestSupport.click(my.findViewById(R.id.ll_right));
        assertEquals(View.VISIBLE, VideoSteps.row(mine, 0).findViewById(R.id.checkbox).getVisibility());
        TestSupport.click(VideoSteps.row(mine, 0));
        TestSupport.click(VideoSteps.row(mine, 1));
        TestSupport.click(my.findViewById(R.id.ll_right));
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Two rows are chosen, so two of the four remain.
        TestSupport.waitUntil(() -> mine.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", TestSupport.latestToast());
        assertEquals("[1, 2, 3, 4]", ShopState.list("videos").stream().map(v -> v.get("id").getAsInt()).collect(java.util.stream.Collectors.toList()).toString());
        // Edit mode ends after the delete, so checkboxes hide and a row tap opens the video detail
        // again.
        assertEquals(View.GONE, VideoSteps.row(mine, 0).findViewById(R.id.checkbox).getVisibility());
        TestSupport.click(VideoSteps.row(mine, 0));
        assertEquals(VideoDetailActivity.class.getName(), TestSupport.nextStarted(my).getComponent().getClassName());
        // a second delete with nothing new chosen asks for a choice
        TestSupport.click(my.findViewById(R.id.ll_right));
        TestSupport.click(my.findViewById(R.id.ll_right));
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请先选择视频！", TestSupport.latestToast());

        TabLayout tabs = my.findViewById(R.id.tay_home_tab_view);
        // Selecting a tab and idling lets the favourites page load.
        tabs.getTabAt(1).select();
        TestSupport.idle();
        RecyclerView liked = VideoSteps.page(my, MyFavoriteFragment.class).findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> liked.getAdapter().getItemCount() == 2);
        assertTrue(row(liked, 0).contains("电钻怎么选"));
        TestSupport.click(VideoSteps.row(liked, 1));
        // The second favourite opens video id 1.
        assertEquals(1, TestSupport.nextStarted(my).getIntExtra("id", -1));

        tabs.getTabAt(2).select();
        TestSupport.idle();
        RecyclerView comments = VideoSteps.page(my, MyVideoCommentListFragment.class).findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("张三|风景真好", row(comments, 0));
        TestSupport.click(VideoSteps.row(comments, 0));
        assertEquals(1, TestSupport.nextStarted(my).getIntExtra("id", -1));
        // a refresh that finds no comments any more shows the empty view
        ShopState.db.add("video_comments", new JsonArray());
        View commentsPage = VideoSteps.page(my, MyVideoCommentListFragment.class);
        // The drag starts from half the page height, inside the list.
        VideoSteps.pull(commentsPage.findViewById(R.id.refresh_layout), commentsPage.getHeight() / 2);
        TestSupport.waitUntil(() -> commentsPage.findViewById(R.id.frame_emptyview).isShown());
        assertEquals(0, comments.getAdapter().getItemCount());
    }

    @Test
    public void aLateAnswerAfterLeavingIsDroppedAndFavouritesGiveAFailedPageBack() {
        // Eleven copies, ids 10 to 20, of the fourth seeded video join the favourites, which then
        // hold 13: a page of 10 and a page of 3.
        JsonObject liked = ShopState.list("videos").get(3);
        for (int id = 10; id <= 20; id++) {
            JsonObject v = liked.deepCopy();
            v.addProperty("id", id);
            ShopState.db.getAsJsonArray("videos").add(v);
        }
        TestSupport.signIn("13800000001", "123456");
        // My videos fail after the screen is gone: nothing may touch its unbound views (a crash).
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        ShopState.failNext("/mobile/member_video/myvideo");
        // Under the lock the screen goes through pause, stop and destroy before the failed answer
        // can arrive.
        synchronized (ShopState.class) { // holds the answers back until the screen is gone
            Robolectric.buildActivity(MyVideoActivity.class).setup().pause().stop().destroy();
        }
        // Waits 500 ms so the held failure is delivered to the destroyed screen.
        TestSupport.settle(500);
        main.setUncaughtExceptionHandler(handler);
        assertEquals("[]", crashes.toString());

        MyVideoActivity my = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        ((TabLayout) my.findViewById(R.id.tay_home_tab_view)).getTabAt(1).select();
        View page = VideoSteps.page(my, MyFavoriteFragment.class);
        RecyclerView liked10 = page.findViewById(R.id.recycler);
        // A fresh screen's favourites tab first shows one page of 10.
        TestSupport.waitUntil(() -> liked10.getAdapter().getItemCount() == 10);
        // After a failed load-more keeps the 10 rows, the next load-more asks for the same page
        // again and reaches 13.
        VideoSteps.failedLoadMore(page.findViewById(R.id.refresh_layout), liked10, "/mobile/member_video/mylike");
        assertEquals(10, liked10.getAdapter().getItemCount());
        VideoSteps.loadMore(page.findViewById(R.id.refresh_layout), liked10);
        TestSupport.waitUntil(() -> liked10.getAdapter().getItemCount() == 13);
    }
}
