/*
 * Lists the device's images in a three-column grid, newest first, and lets the user check up to
 * max of them. An album button adds one more image through the system picker. Tapping a cell goes
 * through toggle, which changes selected. Every change then runs update, which redraws the grid,
 * shows the empty label when there are no images and refreshes the count on the done button. done
 * returns the selected list to the caller.
 */
package com.elvotec.kris.easyrent.ui.photopick;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.RealPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the device's images, up to EXTRA_MAX checked; 完成 returns them as "data"
 * (ArrayList&lt;ImageInfo&gt;) with RESULT_OK.
 */
public class PhotoPickActivity extends BaseActivity {

    /**
     * Read once in onCreate; it defaults to 9 when the caller does not set it.
     */
    public static final String EXTRA_MAX = "EXTRA_MAX";
    private static final int REQUEST_ALBUM = 1;

    /**
     * Grid content, newest first. An album pick is inserted at the front.
     */
    private final List<ImageInfo> images = new ArrayList<>();
    /**
     * Checked images in the order they were checked; this is the list returned. ImageInfo has no
     * equals override, so contains and remove match by object identity.
     */
    private final ArrayList<ImageInfo> selected = new ArrayList<>();
    private int max;
    private TextView tvDone;
    private TextView tvEmpty;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pick);
        max = getIntent().getIntExtra(EXTRA_MAX, 9);
        tvDone = findViewById(R.id.tv_photo_done);
        tvEmpty = findViewById(R.id.tv_photo_empty);
        findViewById(R.id.tv_photo_back).setOnClickListener(v -> finish());
        tvDone.setOnClickListener(v -> done());
        findViewById(R.id.btn_photo_album).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The result comes back in onActivityResult under REQUEST_ALBUM.
            startActivityForResult(intent, REQUEST_ALBUM);
        });
        RecyclerView recycler = findViewById(R.id.rv_photo);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        recycler.setAdapter(adapter);
        // Loads before the first update, so the empty label and the count reflect what the query
        // found.
        loadImages();
        update();
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Asks only for the file path column, newest first. try-with-resources closes the cursor,
        // and a null cursor simply ends the loop.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                // Skips rows with an empty path or a file that no longer exists, so the grid never
                // gets a missing file.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    images.add(new ImageInfo(path));
                }
            }
        } catch (SecurityException e) {
            // No storage permission: only the album button is left.
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker returns a content URI, but ImageInfo holds a file path. When no path can be
        // found, the user sees a toast and nothing is added.
        String path = RealPathUtil.getRealPathFromURI(this, data.getData());
        if (TextUtils.isEmpty(path)) {
            showToast("图片读取失败");
            return;
        }
        ImageInfo info = new ImageInfo(path);
        images.add(0, info);
        // The new image is checked only while there is room. With max 9 and nine already checked,
        // it appears in the grid unchecked.
        if (selected.size() < max) {
            selected.add(info);
        }
        update();
    }

    private void toggle(ImageInfo info) {
        if (selected.contains(info)) {
            selected.remove(info);
        } else if (selected.size() >= max) {
            showToast("最多选择" + max + "张图片");
            return;
        } else {
            selected.add(info);
        }
        update();
    }

    private void update() {
        // A full rebind redraws every checkbox after any change.
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        // Two checked with the default limit reads "完成(2/9)".
        tvDone.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void done() {
        if (selected.isEmpty()) {
            showToast("请选择图片");
            return;
        }
        Intent result = new Intent();
        // Both ArrayList and ImageInfo are Serializable, so the list travels as one Serializable
        // extra under "data".
        result.putExtra("data", selected);
        setResult(RESULT_OK, result);
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_pick, parent, false);
            // ViewHolder is abstract, hence the empty anonymous subclass; the child views are
            // looked up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ImageInfo info = images.get(position);
            ImageView iv = holder.itemView.findViewById(R.id.iv_photo);
            Glide.with(PhotoPickActivity.this).load(new File(info.path)).into(iv);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_photo)).setChecked(selected.contains(info));
            // The listener is replaced on each bind, so it always toggles the image now shown in
            // this cell.
            holder.itemView.setOnClickListener(v -> toggle(info));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
