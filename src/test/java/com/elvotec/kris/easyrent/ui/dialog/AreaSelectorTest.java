/*
 * Checks the area tree two ways, after setUp has started the server, reset ShopState and signed
 * in. In AddPostActivity, three WheelViews pick province, city and area, and turning a higher
 * wheel reloads the lower ones. In ForumListActivity, separate popup list windows pick each level,
 * and the city window is refused until a province is chosen. pick finds a row by its text in the
 * latest popup window, clicks the list item holding it and checks the window closed.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import static com.elvotec.kris.easyrent.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.area_selector.base.WheelView;
import com.elvotec.kris.easyrent.ui.mystore.Steps;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.AddPostActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ForumListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job C10: the area tree from assets, picked on three wheels (new post) or in list windows (post list). */
@RunWith(AppTestRunner.class)
public class AreaSelectorTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void threeWheelsHandTheChosenAreaBackToTheNewPost() {
        AddPostActivity post = Robolectric.buildActivity(AddPostActivity.class,
                new Intent(TestSupport.app(), AddPostActivity.class)).setup().get();
        click(post.findViewById(R.id.ll_activity_address));
        View root = post.getWindow().getDecorView();
        WheelView province = root.findViewById(R.id.wv_province), city = root.findViewById(R.id.wv_city),
                area = root.findViewById(R.id.wv_area);
        // Before any turn, the city wheel lists the first province's cities.
        assertEquals("广州市", city.getAdapter().getItem(0));
        // turning the province wheel reloads the lower ones from that province's children
        province.setCurrentItem(1);
        assertEquals("杭州市", city.getAdapter().getItem(0));
        city.setCurrentItem(1);
        area.setCurrentItem(1);
        click(root.findViewById(R.id.tv_sure));
        // Choosing index 1 on all three wheels yields province, city and area joined with no
        // separator.
        assertEquals("浙江省宁波市江北区", ((TextView) post.findViewById(R.id.tv_activity_address)).getText().toString());
    }

    static void pick(String name) {
        PopupWindow window = shadowOf(TestSupport.app()).getLatestPopupWindow();
        View row = Steps.withText(window.getContentView(), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row);
        // Picking a row must also close its window.
        assertFalse(window.isShowing());
    }

    @Test
    public void listWindowsNarrowThePostListFromProvinceToArea() {
        ForumListActivity.start(TestSupport.app());
        // The screen is built from the intent that ForumListActivity.start sent, so it gets the
        // same extras.
        ForumListActivity forum = Robolectric.buildActivity(ForumListActivity.class,
                shadowOf(TestSupport.app()).getNextStartedActivity()).setup().get();
        click(forum.findViewById(R.id.ll_city));
        // Opening the city window before a province is set only shows a toast.
        assertEquals("请先选择省份", TestSupport.latestToast());
        click(forum.findViewById(R.id.ll_province));
        pick("浙江省");
        click(forum.findViewById(R.id.ll_city));
        pick("宁波市");
        click(forum.findViewById(R.id.ll_area));
        pick("海曙区");
        assertEquals("浙江省", ((TextView) forum.findViewById(R.id.tv_province)).getText().toString());
        assertEquals("宁波市", ((TextView) forum.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("海曙区", ((TextView) forum.findViewById(R.id.tv_area)).getText().toString());
    }
}
