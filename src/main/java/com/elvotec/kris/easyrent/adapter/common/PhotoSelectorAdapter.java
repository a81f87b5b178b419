/*
 * Binds picked media items to image tiles. For each LocalMedia it loads the compressed copy when
 * one exists and the original path otherwise. It also registers the close icon as a child view, so
 * the host's child-click listener receives taps on it.
 */
package com.elvotec.kris.easyrent.adapter.common;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

public class PhotoSelectorAdapter extends BaseQuickAdapter<LocalMedia,BaseViewHolder> {
    public PhotoSelectorAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.list_item_imageview_selector, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imageView = helper.itemView.findViewById(R.id.image);
        // Prefers the compressed file. An item whose compress path is null or empty falls back to
        // getPath, so uncompressed picks still show.
        if (!TextUtils.isEmpty(item.getCompressPath())){
            Log.e("lsz", "---getCompressPath:" + item.getCompressPath());
            ImageloaderUtil.loadDefaultNetImage(imageView.getContext(),item.getCompressPath(),imageView);
        }else {
            ImageloaderUtil.loadDefaultNetImage(imageView.getContext(),item.getPath(),imageView);
        }
        helper.addOnClickListener(R.id.img_close);
    }
}
