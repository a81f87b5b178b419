/*
 * Serializable type with no fields, so instances carry no data.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class BusinessVideoBean implements Serializable {
}
