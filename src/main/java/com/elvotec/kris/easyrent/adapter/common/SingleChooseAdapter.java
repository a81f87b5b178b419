/*
 * Lists FeedbackBean names with one checkbox per row. Only the row whose layout position equals a
 * stored index is ticked, and the caller sets and reads that index.
 */
package com.elvotec.kris.easyrent.adapter.common;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.FeedbackBean;

import java.util.List;

public class SingleChooseAdapter extends BaseQuickAdapter<FeedbackBean,BaseViewHolder> {
    /**
     * -100 matches no layout position, so nothing is ticked until setSelectPosition is called.
     */
    private int selectPosition=-100;
    public SingleChooseAdapter(int layoutResId, @Nullable List<FeedbackBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean item) {
        CheckBox checkBox=helper.itemView.findViewById(R.id.checkbox);
        if (helper.getLayoutPosition()==selectPosition){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        helper.setText(R.id.tv_choose_text,item.getName());
    }
    /**
     * Only stores the index; rows show the new tick once the caller notifies the adapter so they
     * are rebound.
     */
    public void setSelectPosition(int position){
        selectPosition=position;
    }
    public int getSelectPosition(){
        return selectPosition;
    }
}
