/*
 * Carries transfer details: payee name, true name and avatar, a fee rank, the available balance
 * and points, and the maximum transfer amounts for each. Every getter and setter passes values
 * through without checks or conversion.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class TransferInfoBean implements Serializable {
    private String payee_name;
    private String payee_truename;
    private String payee_avatar;
    /**
     * Reads 0.0 when never set.
     */
    private float transfer_fee_rank;
    /**
     * Floats cannot hold most decimal amounts exactly, e.g. 0.1 is stored as about 0.100000001.
     */
    private float available_predeposit;
    private float available_point;
    /**
     * The limits are strings while the matching available amounts are floats, so comparing them
     * needs a parse first, e.g. "100.00" to 100.0f.
     */
    private String predeposit_max_transfer_amount;
    private String point_max_transfer_amount;

    public String getPayee_name() {
        return payee_name;
    }

    public void setPayee_name(String payee_name) {
        this.payee_name = payee_name;
    }

    public String getPayee_truename() {
        return payee_truename;
    }

    public void setPayee_truename(String payee_truename) {
        this.payee_truename = payee_truename;
    }

    public String getPayee_avatar() {
        return payee_avatar;
    }

    public void setPayee_avatar(String payee_avatar) {
        this.payee_avatar = payee_avatar;
    }

    public float getTransfer_fee_rank() {
        return transfer_fee_rank;
    }

    public void setTransfer_fee_rank(float transfer_fee_rank) {
        this.transfer_fee_rank = transfer_fee_rank;
    }

    public float getAvailable_predeposit() {
        return available_predeposit;
    }

    public void setAvailable_predeposit(float available_predeposit) {
        this.available_predeposit = available_predeposit;
    }

    public float getAvailable_point() {
        return available_point;
    }

    public void setAvailable_point(float available_point) {
        this.available_point = available_point;
    }

    public String getPredeposit_max_transfer_amount() {
        return predeposit_max_transfer_amount;
    }

    public void setPredeposit_max_transfer_amount(String predeposit_max_transfer_amount) {
        this.predeposit_max_transfer_amount = predeposit_max_transfer_amount;
    }

    public String getPoint_max_transfer_amount() {
        return point_max_transfer_amount;
    }

    public void setPoint_max_transfer_amount(String point_max_transfer_amount) {
        this.point_max_transfer_amount = point_max_transfer_amount;
    }
}
