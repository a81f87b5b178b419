/*
 * Holds a single codeUrl string, read-only and null until filled.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class PaymentQrCodeBean implements Serializable {
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }
}
