/*
 * Links three wheels into a province, city and district picker over a tree of AreaVo records,
 * where each level's children come from getChild. setPicker finds the indices of the given names,
 * installs an adapter on each wheel and registers listeners. A province change rebuilds both lower
 * wheels, and a city change rebuilds the district wheel. The getters read each wheel's current
 * index back through its adapter, so they depend on setPicker having run first.
 */
package com.elvotec.kris.easyrent.ui.area_selector;

import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.ui.area_selector.base.OnWheelChangedListener;
import com.elvotec.kris.easyrent.ui.area_selector.base.WheelView;

import java.util.List;

public class WheelAreaDict {
    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_area;

    private List<AreaVo> provinceList;

    public WheelAreaDict(WheelView wv_province,WheelView wv_city,WheelView wv_area,List<AreaVo> provinceList){
        this.wv_province = wv_province;
        this.wv_city = wv_city;
        this.wv_area = wv_area;
        this.provinceList = provinceList;
    }

    /**
     * Names are matched with equals, so a null province or city throws; a name that matches
     * nothing leaves that level at index 0.
     */
    public void setPicker(String province,String city,String town,int textSize) {
        int pCurrent = 0;
        int cCurrent = 0;
        int aCurrent = 0;
        // 判断省，市，区
        for(int i=0;i<provinceList.size();i++){
            AreaVo vo_p = provinceList.get(i);
            if(province.equals(vo_p.getArea_name())){
                pCurrent = i;
                if(vo_p.getChild() != null){
                    for(int j=0;j<vo_p.getChild().size();j++){
                        AreaVo vo_c =  vo_p.getChild().get(j);
                        if(city.equals(vo_c.getArea_name())){
                            cCurrent = j;
                            if(vo_c.getChild() != null){
                                for(int k=0;k<vo_c.getChild().size();k++){
                                    AreaVo vo_a = vo_c.getChild().get(k);
                                    if(town.equals(vo_a.getArea_name())){
                                        aCurrent = k;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // provinceList must be non-empty, and the chosen province and its chosen city must have
        // child lists, or these lines throw.
        wv_province.setAdapter(new AreaWheelAdapter(provinceList));// 设置省级地址
        wv_city.setAdapter(new AreaWheelAdapter(provinceList.get(pCurrent).getChild()));//设置市级地址
        wv_area.setAdapter(new AreaWheelAdapter(provinceList.get(pCurrent).getChild().get(cCurrent).getChild()));//设置区级地址
        // Positions are set after the adapters, because each index refers to the list just
        // installed.
        wv_province.setCurrentItem(pCurrent);
        wv_city.setCurrentItem(cCurrent);
        wv_area.setCurrentItem(aCurrent);

        OnWheelChangedListener wheelListener_proveince = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The city list comes from the newly chosen province; if it is null, both lower
                // wheels get empty adapters.
                List<AreaVo> child = provinceList.get(newValue).getChild();
                wv_city.setAdapter(new AreaWheelAdapter(child));
                if(child == null){
                    wv_area.setAdapter(new AreaWheelAdapter(null));
                }else{
                    // Uses the first city's districts, matching the reset to index 0 below; an
                    // empty, non-null city list throws here.
                    wv_area.setAdapter(new AreaWheelAdapter(child.get(0).getChild()));
                }
                wv_city.setCurrentItem(0);
                wv_area.setCurrentItem(0);
            }
        };
        // 添加change事件
        OnWheelChangedListener wheelListener_city = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the province from the province wheel's current item, so the district list
                // stays tied to the province shown on screen.
                wv_area.setAdapter(new AreaWheelAdapter(provinceList.get(wv_province.getCurrentItem()).getChild().get(newValue).getChild()));
                wv_area.setCurrentItem(0);
            }
        };

        wv_province.addChangingListener(wheelListener_proveince);
        wv_city.addChangingListener(wheelListener_city);

        // The same text size goes to all three wheels.
        wv_area.TEXT_SIZE = textSize;
        wv_city.TEXT_SIZE = textSize;
        wv_province.TEXT_SIZE = textSize;

    }

    public void setCyclic(boolean cyclic){
        wv_province.setCyclic(cyclic);
        wv_city.setCyclic(cyclic);
        wv_area.setCyclic(cyclic);
    }

    /**
     * Casts the wheel's adapter to AreaWheelAdapter, which setPicker installs; getItemVo returns
     * null when the list is null or shorter than the index.
     */
    public AreaVo getProvince() {
        AreaWheelAdapter adapter = (AreaWheelAdapter) wv_province.getAdapter();
        return adapter.getItemVo(wv_province.getCurrentItem());
    }

    /**
     * After a province with no cities is chosen, the city adapter's list is null, so this returns
     * null; getArea behaves the same for the district level.
     */
    public AreaVo getCity() {
        AreaWheelAdapter adapter = (AreaWheelAdapter) wv_city.getAdapter();
        return adapter.getItemVo(wv_city.getCurrentItem());
    }

    public AreaVo getArea() {
        AreaWheelAdapter adapter = (AreaWheelAdapter) wv_area.getAdapter();
        return adapter.getItemVo(wv_area.getCurrentItem());
    }
}
