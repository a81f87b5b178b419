/*
 * Holds one activity entry's id, name, image, activity_time, address and expense, exposed through
 * getters only. No constructor or setter assigns them, so an instance made with new has id 0 and
 * null strings.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class ActivityBean implements Serializable {
    private int id;
    private String name;
    private String image;
    private String activity_time;
    private String address;
    private String expense;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getAddress() {
        return address;
    }

    public String getExpense() {
        return expense;
    }
}
