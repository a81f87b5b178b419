/*
 * Robolectric tests of three shopping video lists: the grid on the hub's second page, the YOU list
 * reached from MainActivity, and a member's shopping tab in PersonalHomeActivity. setUp seeds the
 * stub server with eleven copies of a stored shopping video, so each list spans two pages. Each
 * list test makes one load-more request fail and then pages successfully. The helper opened reads
 * the next started intent, asserts that it targets VideoDetailActivity and returns the id of the
 * bean it carries, so a test can tell which video a tap opened. The last test removes the grid
 * fragment while answers are still queued and passes if nothing throws.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.MainActivity;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.main.BusinessFirstTwoFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.BusinessVideoFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.YouVideoFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalVideoListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** D3: the shopping video grid on the hub and the YOU video list on the home page. */
@RunWith(AppTestRunner.class)
public class ShoppingVideoListsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
        // Eleven more approved shopping videos: 13 in all, two pages of ten.
        JsonObject first = ShopState.list("videos").get(2);
        for (int id = 10; id <= 20; id++) {
            JsonObject v = first.deepCopy();
            v.addProperty("id", id);
            v.addProperty("name", "好物" + id);
            v.add("_likes", new JsonArray());
            ShopState.db.getAsJsonArray("videos").add(v);
        }
    }

    /**
     * Consumes the next started activity of from, so each call must follow exactly one tap that
     * opens the detail screen.
     */
    private static int opened(Activity from) {
        Intent next = TestSupport.nextStarted(from);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole video as the serializable extra bean, and its id
        // identifies the tapped row.
        return ((NeighborVideoBean) next.getSerializableExtra("bean")).getId();
    }

    @Test
    public void shoppingGridPagesAndOpensTheDetail() {
        // The extra position set to 1 makes the hub open on the page that holds
        // BusinessVideoFragment.
        Intent intent = new Intent(TestSupport.app(), VideoMainActivity.class).putExtra("position", 1);
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class, intent).setup().get();
        View grid = VideoSteps.page(hub, BusinessVideoFragment.class);
        RecyclerView list = grid.findViewById(R.id.recycler);
        // The first page of ten rows out of 13 shopping videos.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // A failed load-more gives its page back: the next pull loads page 2.
        VideoSteps.failedLoadMore(grid.findViewById(R.id.refresh_layout), list, "/mobile/member_video/index");
        assertEquals(10, list.getAdapter().getItemCount());
        VideoSteps.loadMore(grid.findViewById(R.id.refresh_layout), list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // The last of the 13 rows opens id 3, a stored video that only page 2 brings in.
        TestSupport.click(VideoSteps.row(list, 12));
        assertEquals(3, opened(hub));
    }

    @Test
    public void youVideoTabPagesToTheEndAndOpensTheDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // page returns null until a BusinessFirstTwoFragment has been added, so the test waits for
        // it before tapping.
        TestSupport.waitUntil(() -> VideoSteps.page(main, BusinessFirstTwoFragment.class) != null);
        // The select_ll_three control brings up YouVideoFragment, whose list is looked up next.
        TestSupport.click(VideoSteps.page(main, BusinessFirstTwoFragment.class).findViewById(R.id.select_ll_three));
        RecyclerView list = VideoSteps.page(main, YouVideoFragment.class).findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        // A failed page 2 is asked for again when the list is scrolled back down to its end.
        ShopState.failNext("/mobile/member_video/index");
        // Binding row 9, the end of page 1, is enough to request page 2 here without a pull, and
        // that request is the one marked to fail.
        VideoSteps.row(list, 9);
        // The failed request shows up as this toast, which the test waits for.
        TestSupport.waitUntil(() -> "请求出错".equals(TestSupport.latestToast()));
        // Scrolls back to the top, for at most 50 screens, so that the loadMore below scrolls down
        // to the end again and page 2 is asked for once more.
        for (int i = 0; i < 50 && list.canScrollVertically(-1); i++) {
            list.scrollBy(0, -list.getHeight());
            TestSupport.idle();
        }
        VideoSteps.loadMore(VideoSteps.page(main, YouVideoFragment.class).findViewById(R.id.refreshLayout), list);
        // The wait accepts 13 or more rows. Binding row 12 and then settling for 500 ms lets any
        // extra load land, so a page loaded twice would fail the exact count below.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 13);
        VideoSteps.row(list, 12);
        TestSupport.settle(500);
        assertEquals(13, list.getAdapter().getItemCount());
        TestSupport.click(VideoSteps.row(list, 0));
        // The top row is id 20, the newest copy.
        assertEquals(20, opened(main));
        // the avatar opens the member's home
        TestSupport.click(VideoSteps.row(list, 0).findViewById(R.id.img_avatar));
        Intent home = TestSupport.nextStarted(main);
        assertEquals(PersonalHomeActivity.class.getName(), home.getComponent().getClassName());
        // The copies keep every other field of the source video, so the avatar leads to member 1.
        assertEquals(1, home.getIntExtra("member_id", -1));
    }

    @Test
    @Config(qualifiers = "h900dp") // a list tall enough to pull up on
    public void membersShoppingVideosGiveAFailedPageBack() {
        // The member's home is opened directly by member_id instead of from a list.
        Intent intent = new Intent(TestSupport.app(), PersonalHomeActivity.class).putExtra("member_id", 1);
        PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class, intent).setup().get();
        ((TabLayout) home.findViewById(R.id.tay_home_tab_view)).getTabAt(1).select();
        View page = VideoSteps.page(home, ShoppingVideoListFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The other tab's list must also have its answer before failNext is set, so the single
        // marked failure goes to this page's load-more request.
        TestSupport.waitUntil(() -> ((RecyclerView) VideoSteps.page(home, PersonalVideoListFragment.class).findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        VideoSteps.failedLoadMore(page.findViewById(R.id.refresh_layout), list, "/mobile/member_video/index");
        assertEquals(10, list.getAdapter().getItemCount());
        VideoSteps.loadMore(page.findViewById(R.id.refresh_layout), list);
        // Only twelve of the 13 shopping videos appear in member 1's list, so page 2 adds two
        // rows.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anAnswerHandledAsTheGridIsLeftTouchesNoUnboundView() {
        ActivityController<VideoMainActivity> hub;
        // Holding the ShopState class lock queues the hub's first answers until setup has
        // finished.
        synchronized (ShopState.class) { // holds the answers back until the screen is up
            hub = Robolectric.buildActivity(VideoMainActivity.class,
                    new Intent(TestSupport.app(), VideoMainActivity.class).putExtra("position", 1)).setup();
        }
        RecyclerView list = VideoSteps.page(hub.get(), BusinessVideoFragment.class).findViewById(R.id.recycler);
        // Stops exactly when the tenth row is bound, leaving later answers pending when the
        // fragment is removed.
        VideoSteps.runUntil(() -> list.getAdapter().getItemCount() == 10);
        hub.get().getSupportFragmentManager().beginTransaction()
                .remove(VideoSteps.fragment(hub.get(), BusinessVideoFragment.class)).commitNow();
        // Runs the pending answers after the removal. The test passes if none of them touches a
        // view that is no longer bound.
        TestSupport.idle();
    }
}
