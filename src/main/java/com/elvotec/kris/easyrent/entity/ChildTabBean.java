/*
 * Serializable holder for a class_list of HomeTabBean; the list starts null and the getter returns
 * it unchanged.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class ChildTabBean implements Serializable {
    private List<HomeTabBean> class_list;

    public List<HomeTabBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<HomeTabBean> class_list) {
        this.class_list = class_list;
    }
}
