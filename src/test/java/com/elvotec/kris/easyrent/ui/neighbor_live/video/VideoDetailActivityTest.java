/*
 * A Robolectric test that opens VideoDetailActivity with only the id extra while a member is
 * signed in. It checks, in order, the loaded text and like count, autoplay, a like-then-unlike
 * round trip against the stub server's record, the store link and the comment dialog. The like
 * steps depend on the count loaded first, so the order of the checks matters.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.WebViewActivity;
import com.elvotec.kris.easyrent.ui.dialog.VideoCommentDialog;
import com.elvotec.kris.easyrent.ui.view.JZVideoPlayerStandardLoopVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jzvd.JZVideoPlayer;

/** D4: one video's detail, opened by id as a notice opens it. */
@RunWith(AppTestRunner.class)
public class VideoDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    @Test
    public void detailPlaysLikesUnlikesAndLinksTheStoreAndComments() {
        // Member 2 is signed in, so the like taps go to the server instead of opening a login
        // screen.
        TestSupport.signIn("13800000002", "123456");
        Intent intent = new Intent(TestSupport.app(), VideoDetailActivity.class).putExtra("id", 4);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TextView likes = detail.findViewById(R.id.tv_favorite_num);
        // Waiting for 1 also waits for the detail to load, since stored video 4 starts with one
        // like.
        TestSupport.waitUntil(() -> likes.getText().toString().equals("1"));
        assertEquals("五金店老板教你挑电钻", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        JZVideoPlayerStandardLoopVideo player = detail.findViewById(R.id.videoplayer);
        // Playback has started without a tap.
        assertTrue(player.currentState != JZVideoPlayer.CURRENT_STATE_NORMAL);

        // Like then unlike: 1, 2, then 1 again, and the server keeps the first liker only.
        TestSupport.click(detail.findViewById(R.id.ll_favorite));
        TestSupport.waitUntil(() -> likes.getText().toString().equals("2"));
        TestSupport.click(detail.findViewById(R.id.ll_favorite));
        // The test waits for any change away from 2 and then asserts 1, so a wrong value fails the
        // assertion and shows its text instead of timing out.
        TestSupport.waitUntil(() -> !likes.getText().toString().equals("2"));
        assertEquals("1", likes.getText().toString());
        // Index 3 of the videos table is id 4. After the unlike, its _likes again holds only
        // member 1.
        assertEquals("[1]", ShopState.list("videos").get(3).get("_likes").toString());

        View store = detail.findViewById(R.id.img_store);
        // The store icon is visible for this video because it links a product.
        assertEquals(View.VISIBLE, store.getVisibility());
        TestSupport.click(store);
        Intent web = TestSupport.nextStarted(detail);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page opened carries goods id 7, the product linked to video 4 in the stub data.
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=7", web.getStringExtra("url"));

        TestSupport.click(detail.findViewById(R.id.ll_comment));
        // The comment control opens the same dialog type that the feed uses.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoCommentDialog);
    }
}
