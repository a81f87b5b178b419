/*
 * Serializable contact record with public name and phone strings.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class MyContacts implements Serializable {
    public String name;
    public String phone;
}
