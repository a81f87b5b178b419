/*
 * Robolectric tests of VideoCommentDialog, opened from VideoDetailActivity, and of the
 * CommentMoreDialog action sheet. The first test adds ten top-level comments, signs in and opens
 * video 1's comment dialog. It then, in order, pages the tree, expands a reply, takes back a like,
 * posts a reply and posts a new comment. Rows are checked through row, which needs the field list
 * that this test sets once the dialog is up. The second test shows a fresh sheet for each row and
 * records which interface method the tap calls.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.dialog.CommentMoreDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** D5: a video's comment tree in its dialog, and the comment action sheet. */
@RunWith(AppTestRunner.class)
public class VideoCommentDialogTest {

    /**
     * Set by the tree test when its dialog opens; row reads it, so row can only be used after
     * that.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    private String row(int i) {
        // Joins a row's texts with a bar, so checks can match the author and content at the start
        // and the like count at the end.
        return String.join("|", TestSupport.texts(VideoSteps.row(list, i)));
    }

    @Test
    public void treePagesExpandsLikesRepliesAndPostsNewestFirst() {
        // Video 1 has "风景真好" (2 replies) and "早上好"; ten newer top-level comments push them to page 2.
        for (int i = 1; i <= 10; i++) {
            // Each pass appends a copy of comment index 3. The new copy then sits at index 3 + i,
            // since the table starts with four comments: for example i = 1 gives index 4 and id
            // 11.
            ShopState.db.getAsJsonArray("video_comments").add(ShopState.list("video_comments").get(3).deepCopy());
            JsonObject c = ShopState.list("video_comments").get(3 + i);
            // The ids run from 11 to 20 and the contents end in 1 to 10. The highest id is listed
            // first, which is why row 0 holds the tenth added comment.
            c.addProperty("id", 10 + i);
            c.addProperty("content", "评论" + i);
            c.add("_likes", new JsonArray());
        }
        TestSupport.signIn("13800000002", "123456");
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(TestSupport.app(), VideoDetailActivity.class).putExtra("id", 1)).setup().get();
        TestSupport.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_content)).length() > 0);
        TestSupport.click(detail.findViewById(R.id.ll_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        list = dialog.findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // 14 is the four stored comments plus the ten added ones, with replies counted.
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("14条评论"));
        assertTrue(row(0).contains("评论10"));

        // A failed load-more keeps the rows in sight, ends its spinner and gives its page back.
        VideoSteps.failedLoadMore(dialog.findViewById(R.id.refresh_layout), list, "/mobile/member_video/commentlist");
        // The failed page added no rows, and the list is still shown.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        VideoSteps.loadMore(dialog.findViewById(R.id.refresh_layout), list);
        // Page 2 adds four rows: the two older top-level comments, the first reply and an expand
        // row that hides the second reply.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 14);
        assertTrue(row(10).contains("早上好"));
        // The row ends with the like count 1.
        assertTrue(row(11).startsWith("张三|风景真好") && row(11).endsWith("|1"));
        assertTrue(row(12).startsWith("李四|谢谢"));
        assertEquals("展开1条回复", row(13));

        // Tapping the expand row replaces it with the hidden reply, so the count stays at 14.
        TestSupport.click(VideoSteps.row(list, 13));
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(row(13).startsWith("王五|在哪拍的？"));

        // 李四 liked 风景真好: the tap takes the like back.
        TestSupport.click(VideoSteps.row(list, 11).findViewById(R.id.ll_favorite));
        // The server record at index 0 no longer lists the signed-in member in _likes.
        TestSupport.waitUntil(() -> row(11).endsWith("|0"));
        assertEquals("[]", ShopState.list("video_comments").get(0).get("_likes").toString());

        // A reply to a reply goes to its top-level comment; the list reloads from page 1.
        TestSupport.click(VideoSteps.row(list, 13));
        EditText input = dialog.findViewById(R.id.edit_comment);
        assertEquals("回复王五:", input.getHint().toString());
        input.setText("河边");
        TestSupport.click(dialog.findViewById(R.id.tv_comment));
        // After posting, the list reloads from page 1, so it holds ten rows again.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        JsonObject reply = last();
        // The stored reply points at comment 1 and carries the signed-in member, id 2.
        assertEquals(1, reply.get("pid").getAsInt());
        assertEquals(2, reply.get("member_id").getAsInt());

        input.setText("新评论");
        TestSupport.click(dialog.findViewById(R.id.tv_comment));
        // 16 is the earlier 14 plus the reply and the new comment.
        TestSupport.waitUntil(() -> TestSupport.texts(dialog.getWindow().getDecorView()).contains("16条评论"));
        // A pid of -1 marks a top-level comment.
        assertEquals(-1, last().get("pid").getAsInt());
        assertTrue(row(0).contains("新评论"));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /**
     * The newest stored comment is the last element of the table.
     */
    private static JsonObject last() {
        List<JsonObject> all = ShopState.list("video_comments");
        return all.get(all.size() - 1);
    }

    @Test
    public void actionSheetRowsCallTheirActionAndClose() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CommentMoreDialog.ICommentDialogAction action = new CommentMoreDialog.ICommentDialogAction() {
            public void comment() {
                calls.add("comment");
            }

            public void copy() {
                calls.add("copy");
            }

            public void report() {
                calls.add("report");
            }
        };
        // Three action rows plus cancel. A new sheet is shown for each pass because every tap must
        // close it.
        int[] rows = {R.id.text1, R.id.text2, R.id.text3, R.id.tv_cancel};
        for (int id : rows) {
            CommentMoreDialog sheet = new CommentMoreDialog(host, action);
            sheet.show();
            TestSupport.click(sheet.findViewById(id));
            assertFalse(sheet.isShowing());
        }
        // The cancel row closes the sheet without calling any action, so exactly three calls
        // remain, in row order.
        assertEquals("[comment, copy, report]", calls.toString());
    }
}
