/*
 * Serializable class with no fields or methods, so it holds no values.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class UnReadNumBean implements Serializable {
}
