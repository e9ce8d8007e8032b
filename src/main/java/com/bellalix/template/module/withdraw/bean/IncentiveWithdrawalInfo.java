/*
 * Holds a withdrawal result as a user amount, a text message and a success flag, each read and
 * written directly with no checks.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import unnamed.StringDecoder;

public class IncentiveWithdrawalInfo {

    /**
     * Nullable; stays null until setUserAmount runs.
     */
    private Double userAmount;
    /**
     * Free text kept as a String; nothing here limits its content or relates it to
     * withdrawSuccess.
     */
    private String withdrawMsg;
    /**
     * This flag is primitive and reads false for a new object, so an unset result looks the same
     * as a failed withdrawal.
     */
    private boolean withdrawSuccess;

    public Double getUserAmount() {
        Double userAmount = this.userAmount;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return userAmount;
    }

    public String getWithdrawMsg() {
        String withdrawMsg = this.withdrawMsg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return withdrawMsg;
    }

    /**
     * Returns the stored flag alone; callers that read withdrawMsg must check it separately for
     * null.
     */
    public boolean isWithdrawSuccess() {
        boolean withdrawSuccess = this.withdrawSuccess;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return withdrawSuccess;
    }

    public void setUserAmount(Double userAmount) {
        this.userAmount = userAmount;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setWithdrawMsg(String withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setWithdrawSuccess(boolean withdrawSuccess) {
        this.withdrawSuccess = withdrawSuccess;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
