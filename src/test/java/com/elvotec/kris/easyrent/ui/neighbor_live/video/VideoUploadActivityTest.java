/*
 * Robolectric tests of publishing a video from the hub's two feeds through VideoUploadActivity.
 * setUp starts and resets the stub server, grants camera and storage permissions, signs in member
 * 1 and builds the hub. choose drives the chooser dialog, fakes the device returning a 4096-byte
 * file with a registered frame, and follows the hub into the upload screen. publish fills the
 * title and content, submits, and returns the last stored video. The tests check the stored
 * record, the uploaded file and that the list shows the new video, as well as the refusal for a
 * member without a store.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.BusinessVideoFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.NeighborVideoFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** D6: publishing a recorded or picked video from the hub's feeds. */
@RunWith(AppTestRunner.class)
public class VideoUploadActivityTest {

    /**
     * Built in setUp and shared by the helpers, which read intents and results from it.
     */
    private VideoMainActivity hub;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        ShopState.reset();
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn("13800000001", "123456");
        hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
    }

    /** Taps the chooser row; the device hands back a video file whose frame at 1 s is known. */
    private VideoUploadActivity choose(View publish, int row, String action, int requestCode) throws Exception {
        // The publish control opens the chooser dialog. Its rows have no ids, so the row is found
        // by its text.
        TestSupport.click(publish);
        VideoSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(row));
        // Returns the intent the row started and its request code, checked against the expected
        // action and code: 787 for the camera and 790 for storage in these tests.
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        assertEquals(requestCode, asked.requestCode);
        // Naming the file by request code keeps the two choices in separate cache files.
        File video = new File(hub.getCacheDir(), "clip" + requestCode + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // Registers a frame at 1,000,000 microseconds, which is 1 s, so reading that frame from
        // this path yields a bitmap.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1_000_000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Delivers RESULT_OK with the file's uri as data. The hub then starts VideoUploadActivity,
        // which follow returns.
        shadowOf(hub).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return TestSupport.follow(hub, VideoUploadActivity.class);
    }

    private JsonObject publish(VideoUploadActivity upload, String title) {
        ((EditText) upload.findViewById(R.id.edit_title)).setText(title);
        ((EditText) upload.findViewById(R.id.edit_content)).setText(title + "的内容");
        TestSupport.click(upload.findViewById(R.id.tv_sure));
        // The screen finishes once the upload has succeeded.
        TestSupport.waitUntil(upload::isFinishing);
        assertEquals("上传成功", TestSupport.latestToast());
        List<JsonObject> videos = ShopState.list("videos");
        // The new video is appended at the end of the table.
        return videos.get(videos.size() - 1);
    }

    @Test
    public void recordedNeighbourVideoIsUploadedWithItsCoverAndTopsTheFeed() throws Exception {
        RecyclerView feed = VideoSteps.page(hub, NeighborVideoFragment.class).findViewById(R.id.recycler);
        // Two stored neighbour videos are listed before publishing.
        TestSupport.waitUntil(() -> feed.getAdapter().getItemCount() == 2);
        // The publish control is found on row 0 of the feed.
        View publish = VideoSteps.row(feed, 0).findViewById(R.id.ll_publish);

        TestSupport.click(publish);
        VideoSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.camera_video));
        // A cancelled result with null data must only show the cancel toast. The successful choice
        // below then starts its own new request.
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(hub.getString(R.string.cancel_video_record), TestSupport.latestToast());

        VideoUploadActivity upload = choose(publish, R.string.camera_video, MediaStore.ACTION_VIDEO_CAPTURE, 787);
        // Submitting with an empty title shows the title prompt instead of uploading.
        TestSupport.click(upload.findViewById(R.id.tv_sure));
        assertEquals(upload.getString(R.string.input_video_title), TestSupport.latestToast());
        TestSupport.settle(1100); // the screen ignores a second tap within a second
        JsonObject saved = publish(upload, "晚霞");
        // Type 1 is stored for a video from the neighbour feed, and 2 for one from the shopping
        // grid.
        assertEquals(1, saved.get("type").getAsInt());
        assertEquals(1, saved.get("member_id").getAsInt());
        assertEquals("晚霞的内容", saved.get("description").getAsString());
        String cover = saved.get("cover_url").getAsString(), url = saved.get("url").getAsString();
        // Both files were uploaded: a jpg cover and the mp4 itself.
        assertTrue(cover.startsWith("http://cdn.video.shop.example/uploads/") && cover.endsWith(".jpg"));
        assertTrue(url.startsWith("http://cdn.video.shop.example/uploads/") && url.endsWith(".mp4"));
        // Removing the host prefix gives the key in ShopState.files. A length of 4096 matches the
        // bytes written in choose, so the whole file reached the server.
        assertEquals(4096, ShopState.files.get(url.substring("http://cdn.video.shop.example".length())).length);

        // The feed reloads by itself after the upload screen closes and shows the new video on row
        // 0.
        TestSupport.waitUntil(() -> feed.getAdapter().getItemCount() == 3);
        assertEquals("晚霞的内容", ((TextView) VideoSteps.row(feed, 0).findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void pickedShoppingVideoRefreshesTheShoppingGrid() throws Exception {
        // The radio button switches the hub to the shopping grid.
        TestSupport.click(hub.findViewById(R.id.rb_shopping_video));
        View grid = VideoSteps.page(hub, BusinessVideoFragment.class);
        RecyclerView list = grid.findViewById(R.id.recycler);
        // Two stored shopping videos are listed before publishing.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // The storage row asks for ACTION_GET_CONTENT with request code 790.
        VideoUploadActivity upload = choose(grid.findViewById(R.id.ll_publish), R.string.storage_video, Intent.ACTION_GET_CONTENT, 790);
        assertEquals(2, publish(upload, "新品开箱").get("type").getAsInt());
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(TestSupport.texts(VideoSteps.row(list, 0)).contains("新品开箱"));
    }

    @Test
    public void aMemberWithoutAStoreMayNotPublishShoppingVideos() {
        // Signing in again switches the session to member 2, who has no store.
        TestSupport.signIn("13800000002", "123456");
        TestSupport.click(hub.findViewById(R.id.rb_shopping_video));
        TestSupport.click(VideoSteps.page(hub, BusinessVideoFragment.class).findViewById(R.id.ll_publish));
        assertEquals(hub.getString(R.string.only_business_account_can_publish), TestSupport.latestToast());
        // No activity for a result was started, so the refusal comes before the chooser.
        assertNull(shadowOf(hub).getNextStartedActivityForResult());
    }
}
