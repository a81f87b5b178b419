/*
 * Drives the photo pick screen opened with a maximum of 5: done is refused with nothing chosen,
 * six album picks keep only the first five, a tap on the grid at the cap warns, and done returns
 * the five paths in the order they were picked.
 */
package com.elvotec.kris.easyrent.ui.photopick;

import static com.elvotec.kris.easyrent.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** E12: the web page's photo pick, opened as BaseWebViewFragment.pickPhoto opens it. */
@RunWith(AppTestRunner.class)
public class PhotoPickActivityTest {

    @Test
    public void picksUpToThePagesMaximumAndHandsThePathsBack() throws Exception {
        // EXTRA_MAX sets the cap that both the done label and the warning text use.
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class,
                new Intent(app(), PhotoPickActivity.class).putExtra("EXTRA_MAX", 5)).setup().get();
        // With no pictures, done gives a toast instead of returning a result.
        click(pick.findViewById(R.id.tv_photo_done));
        assertEquals("请选择图片", latestToast());

        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            File f = new File(app().getCacheDir(), "web" + i + ".png");
            // createNewFile is false when the file already exists, so this also requires a fresh
            // cache dir; the files stay empty because only their paths are checked.
            assertTrue(f.createNewFile());
            paths.add(f.getPath());
            click(pick.findViewById(R.id.btn_photo_album));
            // Answers the album Intent that the tap just started with this file's Uri, as the
            // album app would.
            shadowOf(pick).receiveResult(nextStarted(pick), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            // Lets the screen handle the result before the next pick.
            idle();
        }
        // The sixth pick was dropped, so the count stays at 5 of 5.
        assertEquals("完成(5/5)", ((TextView) pick.findViewById(R.id.tv_photo_done)).getText().toString());
        // A tap on the first item of the grid is refused once the cap is reached.
        click(((RecyclerView) pick.findViewById(R.id.rv_photo)).getChildAt(0));
        assertEquals("最多选择5张图片", latestToast());

        click(pick.findViewById(R.id.tv_photo_done));
        ShadowActivity shadow = shadowOf(pick);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<String> back = new ArrayList<>();
        // The result's data extra is an ArrayList of ImageInfo, from which only the paths are
        // compared.
        for (ImageInfo info : (ArrayList<ImageInfo>) shadow.getResultIntent().getSerializableExtra("data")) {
            back.add(info.path);
        }
        // The result holds the first five paths in pick order and not the sixth.
        assertEquals(paths.subList(0, 5), back);
    }
}
