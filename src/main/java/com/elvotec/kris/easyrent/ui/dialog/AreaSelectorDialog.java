/*
 * Shows a bottom sheet with three linked wheels for choosing province, city and area from the
 * supplied top-level list, and reports the choice through a callback. The constructor inflates the
 * layout, hands the three wheels and the list to WheelAreaDict, seeds its picker and builds the
 * DialogPlus. show and dismiss only forward to that DialogPlus. On confirm, the current three
 * selections are read back from WheelAreaDict and passed to OnAreaSelectListener.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.ui.area_selector.WheelAreaDict;
import com.elvotec.kris.easyrent.ui.area_selector.base.WheelView;

import java.util.List;

public class AreaSelectorDialog implements View.OnClickListener {


    private Activity activity;
    private DialogPlus dialogPlus;
    private WheelView wvCity;
    private WheelView wvArea;
    private OnAreaSelectListener areaSelectListener;
    private WheelView wvProvince;
    private WheelAreaDict wheelAreaDict;
    public static final String FILE_NAME = "area_data.txt";


    public AreaSelectorDialog(@NonNull Activity activity,List<AreaVo> province,OnAreaSelectListener areaSelectListener) {
        this.areaSelectListener=areaSelectListener;
        this.activity=activity;
        View view= LayoutInflater.from(activity).inflate(R.layout.dialog_area_selector,null);
        wvProvince = (WheelView) view.findViewById(R.id.wv_province);
        wvCity = (WheelView) view.findViewById(R.id.wv_city);
        wvArea = (WheelView) view.findViewById(R.id.wv_area);
        // WheelAreaDict holds the selection state; this class only reads getProvince, getCity and
        // getArea from it on confirm.
        wheelAreaDict=new WheelAreaDict(wvProvince,wvCity,wvArea,province);
        //初始化省市区
        wheelAreaDict.setPicker("0", "0", "0", 50);
        dialogPlus= DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .create();
        // The buttons are looked up through the holder view because they live inside the content
        // view handed to DialogPlus.
        dialogPlus.getHolderView().findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialogPlus.getHolderView().findViewById(R.id.tv_sure).setOnClickListener(this);
    }


    public void show() {
        dialogPlus.show();
    }

    public void dismiss() {
        dialogPlus.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                    break;
            case R.id.tv_sure:
                // The sheet closes first. The callback then fires only when a listener exists and
                // all three selections are non-null; otherwise confirm just closes the sheet.
                dismiss();
                if (areaSelectListener != null) {
                    if (wheelAreaDict!=null&&wheelAreaDict.getProvince() != null
                            && wheelAreaDict.getCity() != null
                            && wheelAreaDict.getArea() != null) {
                        areaSelectListener.onAreaSelect(wheelAreaDict.getProvince(), wheelAreaDict.getCity(), wheelAreaDict.getArea());
                    }
                }
                break;
        }
    }

    /**
     * Receives the three chosen AreaVo values in province, city, area order.
     */
    public interface OnAreaSelectListener {
        public void onAreaSelect(AreaVo provinceBean, AreaVo cityBean, AreaVo areaBean);
    }
}
