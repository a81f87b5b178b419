/*
 * Plain holder of share title, description, icon URL and web URL; toString prints each field in
 * single quotes, showing an unset field as 'null'.
 */
package com.elvotec.kris.easyrent.entity;

public class ShareInfo {
    public String title;
    public String desc;
    public String icon_url;
    public String web_url;

    @Override
    public String toString() {
        return "ShareInfo{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", web_url='" + web_url + '\'' +
                '}';
    }
}
