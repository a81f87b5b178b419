/*
 * Holds a name, an int image value and an int intent id, all set together by the constructor.
 * getName turns a null name into an empty string, while the int getters return stored values as
 * they are.
 */
package com.elvotec.kris.easyrent.entity;

public class ClassifyInfo {
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    private int img;

    public ClassifyInfo(String name, int img,int intentId) {
        super();
        this.name = name;
        this.img = img;
        this.intentId=intentId;
    }

    public int getIntentId() {
        return intentId;
    }

    public void setIntentId(int intentId) {
        this.intentId = intentId;
    }

    private int intentId;
}
