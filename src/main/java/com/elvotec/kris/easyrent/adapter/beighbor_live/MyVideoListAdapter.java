/*
 * Lists the user's own videos with cover, title, like count, time and a review-status button, and
 * offers an edit mode that shows a checkbox on each row. Selected videos are kept as id strings in
 * a list that the caller toggles by id, and convert reads that list to set each checkbox. Rows
 * change only when they are bound again, so after a toggle or setEdit the caller must refresh the
 * list.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:<加载视频>
 */

public class MyVideoListAdapter extends BaseQuickAdapter<NeighborVideoBean,BaseViewHolder> {

    private boolean isEdit = false; //是否编辑状态，默认为 false
    /**
     * Ids are stored as decimal strings, so id 42 becomes "42", and membership checks use the same
     * conversion.
     */
    private List<String> selectList; //选中的视频 id

    public MyVideoListAdapter(int layoutResId, @Nullable List<NeighborVideoBean> data, boolean isEdit) {
        super(layoutResId, data);
        this.isEdit = isEdit;
        selectList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborVideoBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.img_pre);
        ImageView favoriteIcon = helper.itemView.findViewById(R.id.img_video);
        //选中状态
        CheckBox checkBox = helper.itemView.findViewById(R.id.checkbox);
        Button statusBtn = helper.getView(R.id.status_btn);

        // Status 1, 2 and 3 map to pending, approved and rejected text with matching backgrounds.
        // Any other value leaves the button as the recycled row left it.
        if(item.getStatus() == 1){
            statusBtn.setText("待审核");
            statusBtn.setBackgroundResource(R.drawable.bg_shape_round_normal);
        }else if(item.getStatus() == 2){
            statusBtn.setText("审核通过");
            statusBtn.setBackgroundResource(R.drawable.bg_shape_round_agree);
        }else if(item.getStatus() == 3){
            statusBtn.setText("审核拒绝");
            statusBtn.setBackgroundResource(R.drawable.bg_shape_round_refuse);
        }
        if(isEdit){
            checkBox.setVisibility(View.VISIBLE);
            // The checked state is set both ways because the checkbox view is reused across rows.
            if(selectList.contains(item.getId()+"")){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
        }else{
            checkBox.setVisibility(View.GONE);
        }
        ImageloaderUtil.loadDefaultNetImage(imageView.getContext(),item.getUrl(),imageView);
        if(item.isIs_like()){
            ImageloaderUtil.loadDrawableImage(favoriteIcon.getContext(),R.mipmap.ic_video_favorite,favoriteIcon);
        }else{
            ImageloaderUtil.loadDrawableImage(favoriteIcon.getContext(),R.mipmap.ic_video_favorite_default,favoriteIcon);
        }
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_favorite_num,item.getLike_num()+"")
                .setText(R.id.tv_time,item.getTime());
    }
    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Returns the field itself, so changes made by the caller alter what convert sees.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    public void setEdit(boolean edit) {
        // Only changes the flag. Rows keep their old checkbox visibility until they are bound
        // again.
        isEdit = edit;
    }

    /**
     * Toggles the value: a second call with the same id removes it. Passing a String makes
     * remove take an Object, not an int index, so the matching entry is removed rather than the
     * element at that position.
     */
    public void exChangeSelectId(int id) {
        if(selectList.contains(id+""))
            selectList.remove(id+"");
        else
            selectList.add(id+"");
    }
}
