/*
 * Feeds a list of area records to a wheel picker: it counts entries, gives shortened display names
 * and returns the record behind a chosen index.
 */
package com.elvotec.kris.easyrent.ui.area_selector;

import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.ui.area_selector.base.WheelAdapter;

import java.util.List;

public class AreaWheelAdapter  implements WheelAdapter {
   private List<AreaVo> list;

    public AreaWheelAdapter(List<AreaVo> list){
       this.list = list;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty, so the wheel shows nothing instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            String areaName = list.get(index).getArea_name ();
            // Names longer than five characters are cut for display, e.g. a seven-character name
            // shows its first five.
            if(areaName.length() > 5){
                return areaName.substring(0,5);
            }else{
                return areaName;
            }
        }
        // Out-of-range indices give null rather than throwing.
        return null;
    }

    public AreaVo getItemVo(int index){
        if(list == null || list.size() <= index){
            return null;
        }else{
            return list.get(index);
        }
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
