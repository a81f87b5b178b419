/*
 * Renders a search hit as a row with an optional thumbnail, a line stating who published what kind
 * of content, the time and the title. The kind of content is chosen from the hit's target string.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.SearchResultBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

/**
 * desc:<搜索结果列表展示>
 */

public class CommunitySearchResultAdapter extends BaseQuickAdapter<SearchResultBean,BaseViewHolder> {


    public CommunitySearchResultAdapter(@Nullable List<SearchResultBean> data) {
        super(R.layout.list_item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean item) {
        ImageView imgView = helper.itemView.findViewById(R.id.img_thumb);
        Context context = imgView.getContext();
        // Visibility is set in both branches because a recycled row may carry the previous row's
        // state. An empty or null image hides the thumbnail entirely.
        if(TextUtils.isEmpty(item.getImage())){
            imgView.setVisibility(View.GONE);
        }else{
            imgView.setVisibility(View.VISIBLE);
            ImageloaderUtil.loadDefaultNetImage(context,item.getImage(),imgView);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(item.getNickname());
        sb.append(" ");
        sb.append(context.getString(R.string.publish));
        sb.append(" ");
        // Target VIDEO picks the short-video word and POSTINGS picks the post word. Any other
        // value, null included, falls back to the activity word. The line reads nickname, publish
        // word, kind word, separated by single spaces.
        if("VIDEO".equals(item.getTarget())){
            sb.append(context.getString(R.string.little_video));
        }else if("POSTINGS".equals(item.getTarget())){
            sb.append(context.getString(R.string.post));
        }else {
            sb.append(context.getString(R.string.activity));
        }
        helper.setText(R.id.tv_type,sb.toString())
                .setText(R.id.tv_time,item.getTime())
                .setText(R.id.tv_title,item.getName());
    }
}
