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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** D7: my videos with their review state, edit mode and delete; my favourites; my comments. */
@RunWith(AppTestRunner.class)
public class MyVideoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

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
        TestSupport.waitUntil(() -> mine.getAdapter().getItemCount() == 4);
        assertTrue(row(mine, 0).startsWith("审核拒绝|未通过的视频"));
        assertTrue(row(mine, 1).startsWith("待审核|待审核的视频"));
        assertTrue(row(mine, 3).startsWith("审核通过|楼下的猫"));

        TestSupport.click(my.findViewById(R.id.ll_right));
        assertEquals(View.VISIBLE, VideoSteps.row(mine, 0).findViewById(R.id.checkbox).getVisibility());
        TestSupport.click(VideoSteps.row(mine, 0));
        TestSupport.click(VideoSteps.row(mine, 1));
        TestSupport.click(my.findViewById(R.id.ll_right));
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> mine.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", TestSupport.latestToast());
        assertEquals("[1, 2, 3, 4]", ShopState.list("videos").stream().map(v -> v.get("id").getAsInt()).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals(View.GONE, VideoSteps.row(mine, 0).findViewById(R.id.checkbox).getVisibility());
        TestSupport.click(VideoSteps.row(mine, 0));
        assertEquals(VideoDetailActivity.class.getName(), TestSupport.nextStarted(my).getComponent().getClassName());
        // a second delete with nothing new chosen asks for a choice
        TestSupport.click(my.findViewById(R.id.ll_right));
        TestSupport.click(my.findViewById(R.id.ll_right));
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请先选择视频！", TestSupport.latestToast());

        TabLayout tabs = my.findViewById(R.id.tay_home_tab_view);
        tabs.getTabAt(1).select();
        TestSupport.idle();
        RecyclerView liked = VideoSteps.page(my, MyFavoriteFragment.class).findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> liked.getAdapter().getItemCount() == 2);
        assertTrue(row(liked, 0).contains("电钻怎么选"));
        TestSupport.click(VideoSteps.row(liked, 1));
        assertEquals(1, TestSupport.nextStarted(my).getIntExtra("id", -1));

        tabs.getTabAt(2).select();
        TestSupport.idle();
        RecyclerView comments = VideoSteps.page(my, MyVideoCommentListFragment.class).findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("张三|风景真好", row(comments, 0));
        TestSupport.click(VideoSteps.row(comments, 0));
        assertEquals(1, TestSupport.nextStarted(my).getIntExtra("id", -1));
    }
}
