/*
 * Robolectric tests of the neighbour video feed page inside VideoMainActivity, run against a stub
 * server whose data ShopState holds. setUp starts the server, resets its data and appends eleven
 * copies of the first stored video, so the feed needs two pages. The first test walks the feed in
 * a fixed order, because sign-in, the like counts and paging each build on the steps before them,
 * and it checks both the shown rows and the server's JSON records. The second test removes the
 * fragment while answers are still queued and passes if nothing throws.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.dialog.VideoCommentDialog;
import com.elvotec.kris.easyrent.ui.neighbor_live.NeighborVideoFragment;
import com.elvotec.kris.easyrent.ui.view.JZVideoPlayerStandardLoopVideo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.jzvd.JZVideoPlayer;

/** D2: the neighbour video feed on the hub's first page. */
@RunWith(AppTestRunner.class)
public class NeighborVideoFeedTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
        // Eleven more approved neighbour videos: 13 in all, two pages of ten.
        JsonObject first = ShopState.list("videos").get(0);
        // Ids 10 through 20 inclusive give the eleven copies. The feed shows id 20 at the top,
        // which the first assertion of the test relies on.
        for (int id = 10; id <= 20; id++) {
            JsonObject v = first.deepCopy();
            v.addProperty("id", id);
            v.addProperty("description", "视频" + id);
            // An empty _likes list makes every like count start at 0, so the counts only reflect
            // the test's own taps.
            v.add("_likes", new JsonArray());
            ShopState.db.getAsJsonArray("videos").add(v);
        }
    }

    @Test
    public void feedPlaysPagesLikesCommentsAndShares() {
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        View page = VideoSteps.page(hub, NeighborVideoFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler);
        // Waits for the first page of ten rows. With 13 videos in all, three are left for page 2.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        View top = VideoSteps.row(list, 0);
        assertEquals("视频20", ((TextView) top.findViewById(R.id.tv_comment)).getText().toString());
        JZVideoPlayerStandardLoopVideo player = top.findViewById(R.id.videoplayer);
        // The top row's player has left its normal state without any tap, so playback starts on
        // its own.
        assertTrue(player.currentState != JZVideoPlayer.CURRENT_STATE_NORMAL);

        // A like tapped before signing in must open LoginActivity instead of changing the count.
        TestSupport.click(top.findViewById(R.id.ll_favorite));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(hub).getComponent().getClassName());

        TestSupport.signIn("13800000002", "123456");
        TextView likes = top.findViewById(R.id.tv_favorite_num);
        TestSupport.click(top.findViewById(R.id.ll_favorite));
        TestSupport.waitUntil(() -> likes.getText().toString().equals("1"));
        // The server record for id 20 now lists the signed-in member, id 2, in its _likes.
        assertEquals("[2]", ShopState.list("videos").stream().filter(v -> v.get("id").getAsInt() == 20)
                .findFirst().get().get("_likes").toString());
        // A second tap takes the like back, and the count returns to 0.
        TestSupport.click(top.findViewById(R.id.ll_favorite));
        TestSupport.waitUntil(() -> likes.getText().toString().equals("0"));

        TestSupport.click(top.findViewById(R.id.ll_comment));
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments instanceof VideoCommentDialog && comments.isShowing());
        // The dialog loads its comments asynchronously, so the test waits for the count text
        // instead of reading it at once.
        TestSupport.waitUntil(() -> TestSupport.texts(comments.getWindow().getDecorView()).contains("0条评论"));
        comments.dismiss();

        // The log is cleared first so the cancel line found below can only come from this share
        // tap.
        ShadowLog.clear();
        TestSupport.click(top.findViewById(R.id.ll_share));
        // The share action is checked only through the line that its cancel callback logs under
        // the tag lsz.
        assertTrue(ShadowLog.getLogsForTag("lsz").stream().anyMatch(l -> l.msg.equals("分享onCancel")));

        // A failed load-more gives its page back: the next pull loads page 2.
        VideoSteps.failedLoadMore(page.findViewById(R.id.refresh_layout), list, "/mobile/member_video/index");
        // Still 10 rows, so the failed request added nothing.
        assertEquals(10, list.getAdapter().getItemCount());
        VideoSteps.loadMore(page.findViewById(R.id.refresh_layout), list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // Row 12 is the last of the 13 and shows a stored video's description: page 2 holds the
        // remaining copy and the two stored videos.
        assertEquals("早起散步拍到的风景", ((TextView) VideoSteps.row(list, 12).findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void anAnswerHandledAsTheFeedIsLeftTouchesNoUnboundView() {
        // The activity is set up while holding the ShopState class lock, so its first answers are
        // queued for after setup.
        ActivityController<VideoMainActivity> hub;
        synchronized (ShopState.class) { // holds the answers back until the screen is up
            hub = Robolectric.buildActivity(VideoMainActivity.class).setup();
        }
        RecyclerView list = VideoSteps.page(hub.get(), NeighborVideoFragment.class).findViewById(R.id.recycler);
        // runUntil runs main-looper tasks one at a time and stops as soon as ten rows are bound.
        // The fragment is therefore removed while later answers are still pending, not after the
        // looper is idle.
        VideoSteps.runUntil(() -> list.getAdapter().getItemCount() == 10);
        hub.get().getSupportFragmentManager().beginTransaction()
                .remove(VideoSteps.fragment(hub.get(), NeighborVideoFragment.class)).commitNow();
        // Draining the looper runs every answer that was queued before the removal. The test
        // passes if none of them throws once the fragment's views are gone.
        TestSupport.idle();
    }
}
