/*
 * Checks VideoMainActivity, the video hub with a two-page pager. Opened from the main account tab,
 * it fills both pages from the server state with two items each and switches pages from its radio
 * buttons. Its message entry sends a signed-out user to LoginActivity; after TestSupport.signIn
 * the message, my-videos, personal-home and forum entries each start their own screen. A
 * "position" extra of 1 opens the hub on its second page.
 */
package com.elvotec.kris.easyrent.ui.classify;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.MainActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.message.MessageNotificationActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.MyVideoActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ForumHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** D1: the video hub, opened from the main screen's account tab and from the home "YOU视频" entry. */
@RunWith(AppTestRunner.class)
public class VideoMainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    @Test
    public void accountTabOpensTheHubWithBothFeedsAndItsEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.act_main_rb_account));
        VideoMainActivity hub = TestSupport.follow(main, VideoMainActivity.class);
        ViewPager pager = hub.findViewById(R.id.vp_video_main);
        // The pager's first child is taken as the neighbour feed and the second as the shopping
        // grid.
        View feed = pager.getChildAt(0), grid = pager.getChildAt(1);
        // Both lists load asynchronously, so the test waits for one known title in each before
        // counting.
        TestSupport.waitUntil(() -> TestSupport.texts(grid).contains("苹果开箱") && TestSupport.texts(feed).contains("一只橘猫"));
        assertEquals(0, pager.getCurrentItem());
        // The public feeds: two approved neighbour videos, two approved shopping videos.
        assertEquals(2, ((RecyclerView) feed.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) grid.findViewById(R.id.recycler)).getAdapter().getItemCount());

        TestSupport.click(hub.findViewById(R.id.rb_shopping_video));
        assertEquals(1, pager.getCurrentItem());
        TestSupport.click(hub.findViewById(R.id.tv_video_message));
        // setUp does not sign in, so the message entry first leads to the login screen.
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(hub).getComponent().getClassName());

        TestSupport.signIn("13800000001", "123456");
        TestSupport.click(hub.findViewById(R.id.tv_video_message));
        assertEquals(MessageNotificationActivity.class.getName(), TestSupport.nextStarted(hub).getComponent().getClassName());
        TestSupport.click(hub.findViewById(R.id.tv_video_my));
        assertEquals(MyVideoActivity.class.getName(), TestSupport.nextStarted(hub).getComponent().getClassName());
        TestSupport.click(hub.findViewById(R.id.tv_video_mine));
        Intent mine = TestSupport.nextStarted(hub);
        assertEquals(PersonalHomeActivity.class.getName(), mine.getComponent().getClassName());
        // The personal-home intent carries member id 1 for the signed-in account.
        assertEquals(1, mine.getIntExtra("member_id", -1));
        TestSupport.click(hub.findViewById(R.id.tv_video_forum));
        assertEquals(ForumHomeActivity.class.getName(), TestSupport.nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void homeVideoEntryOpensOnTheShoppingPage() {
        // Position 1 selects the shopping page at start-up.
        Intent intent = new Intent(TestSupport.app(), VideoMainActivity.class).putExtra("position", 1);
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.vp_video_main)).getCurrentItem());
    }
}
