/*
 * Minimal id and name pair for a category, read through getters only.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
