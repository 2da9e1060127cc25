/*
 * One recharge option of a plan: a float price and a free-text validity, printed by
 * RechargePackActivtiy as, for example, "Rs. 299.00 - 1 month".
 */
package com.syrotia.airtellist.models;

import java.io.Serializable;

public class Pack implements Serializable {

    private float prize;
    private String validity;

    public float getPrize() {
        return prize;
    }

    public void setPrize(float prize) {
        this.prize = prize;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
