/*
 * Shows a list of AreaVo names in a popup dropped below an anchor view and reports the tapped item
 * with its index. The constructor builds the RecyclerView, the adapter and the sized popup up
 * front, so show only positions it. onItemClick maps the adapter position back into the same list
 * the adapter renders.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.util.DialogUtils;
import com.xw.lib.custom.view.util.PxUtil;

import java.util.List;

public class AreaSelectorListWindow implements BaseQuickAdapter.OnItemClickListener {

    private PopupWindow popupWindow;
    private IAreaClickListener iAreaClickListener;

    public AreaSelectorListWindow(Activity activity, List<AreaVo> lists, IAreaClickListener
            iAreaClickListener) {
        this.activity = activity;
        this.lists = lists;
        this.iAreaClickListener = iAreaClickListener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.recyclerview, null);
        rootView.setBackgroundColor(Color.WHITE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager
                .VERTICAL, false));
        areaListAdapter = new AreaListAdapter(lists);
        areaListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(areaListAdapter);
        // The popup height is 40 dp per row, capped at a third of MyApplication.sHeightPix, and
        // the width is a third of sWidthPix. For example, if 40 dp is 120 px and there are 10
        // items, the list needs 1200 px. On a 1920 px screen the cap is 640 px, so 640 is used and
        // the list scrolls. An empty list gives height 0.
        int height = PxUtil.dip2px(activity, 40.0F) * lists.size();
        popupWindow = DialogUtils.getBgPopupWindow(rootView, activity, height > MyApplication
                .sHeightPix / 3 ? MyApplication
                .sHeightPix / 3 : height, MyApplication.sWidthPix / 3);
    }

    public void show(View anchor, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, x, y);
        }
    }

    private Activity activity;
    private List<AreaVo> lists;
    private View rootView;
    private RecyclerView recyclerView;
    private AreaListAdapter areaListAdapter;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the list are ignored, so lists.get cannot throw.
        if (position < 0 || position >= lists.size()) {
            return;
        }
        // The popup is dismissed only inside this branch, so with a null listener a tap leaves it
        // open.
        if (iAreaClickListener != null) {
            iAreaClickListener.onAreaClick(lists.get(position), position);
            popupWindow.dismiss();
        }
    }

    /**
     * Binds each list_item_textview row to the item's area name.
     */
    class AreaListAdapter extends BaseQuickAdapter<AreaVo, BaseViewHolder> {
        public AreaListAdapter(@Nullable List<AreaVo> data) {
            super(R.layout.list_item_textview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaVo item) {
            helper.setText(R.id.textview, item.getArea_name());
        }
    }

    public interface IAreaClickListener {
        void onAreaClick(AreaVo area, int position);
    }


}
