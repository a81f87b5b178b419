/*
 * Serializable class with no fields or methods, so an instance carries no data.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class CommonEntity implements Serializable {
}
