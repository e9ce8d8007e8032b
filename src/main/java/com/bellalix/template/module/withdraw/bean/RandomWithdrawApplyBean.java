/*
 * Carries the two amounts of a random withdrawal request, the amount paid out and the amount
 * withdrawn, both kept as text.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public class RandomWithdrawApplyBean {

    /**
     * Stored as strings, so a caller doing arithmetic must parse them and handle a null or
     * non-numeric value.
     */
    private String giveMoney;// 	发放金额
    private String money;    //	    提现金额
    public String getGiveMoney() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public String getMoney() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
