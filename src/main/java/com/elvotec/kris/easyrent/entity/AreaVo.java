/*
 * Describes an area node by id and name, with a child list of further AreaVo nodes that forms a
 * tree.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class AreaVo implements Serializable {
    private int area_id;
    private String area_name;
    private List<AreaVo> child;

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public List<AreaVo> getChild() {
        return child;
    }

    /**
     * toString prints only id and name and skips child, so logging a node never walks its subtree.
     */
    @Override
    public String toString() {
        return "AreaVo{area_id=" + area_id + ", area_name='" + area_name + "'}";
    }
}
