/*
 * Binds each activity entry to a list row. It loads the entry's image from the network into the
 * row's picture, builds labelled lines of the form label:value for category, time, address and
 * cost, and writes them with the name into the row's text views. The caller supplies the layout
 * resource, so that layout must contain every view id that convert looks up.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.ActivityBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

/**
 * desc:<活动列表适配器>
 */

public class ActivityListAdapter extends BaseQuickAdapter<ActivityBean,BaseViewHolder> {

    public ActivityListAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.img_activity);
        // The string resources are read through the image view's context, so the adapter needs no
        // context field of its own.
        Context context = imageView.getContext();
        ImageloaderUtil.loadDefaultNetImage(context,item.getImage(),imageView);
        // With a category label L and a name N the text becomes L:N. The category line takes the
        // entry's name as its value.
        StringBuffer typeContent = new StringBuffer();
        typeContent.append(context.getResources().getString(R.string.activity_category));
        typeContent.append(":");
        typeContent.append(item.getName());
        StringBuffer timeAndContent =  new StringBuffer();
        timeAndContent.append(context.getResources().getString(R.string.activity_time));
        timeAndContent.append(":");
        timeAndContent.append(item.getActivity_time());

        StringBuffer addressAndContent =  new StringBuffer();
        addressAndContent.append(context.getResources().getString(R.string.activity_address));
        addressAndContent.append(":");
        addressAndContent.append(item.getAddress());

        StringBuffer costAndContent =  new StringBuffer();
        costAndContent.append(context.getResources().getString(R.string.activity_cost));
        costAndContent.append(":");
        costAndContent.append(item.getExpense());
        // The publish-time view receives the same activity-time text as the time view.
        helper.setText(R.id.tv_activity_name,item.getName())
                .setText(R.id.tv_activity_type,typeContent)
                .setText(R.id.tv_activity_time,timeAndContent)
                .setText(R.id.tv_activity_address,addressAndContent)
                .setText(R.id.tv_activity_cost,costAndContent)
                .setText(R.id.tv_activity_publish_time,timeAndContent);
    }
}
