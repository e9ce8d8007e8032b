/*
 * Carries a user's balance, level, experience progress and withdrawal and sign-in flags as a
 * mutable data holder. Each getter returns its field and each setter overwrites it, with no checks
 * and no updates to other fields. The boxed fields (Double, Integer) are null when never set. The
 * int and boolean fields read as 0 or false instead, so for those a missing value and a zero look
 * the same.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public class DramaUserInfo {

    /**
     * Nullable balance; no rounding or range check is applied when it is set.
     */
    private Double amount;
    /**
     * This field is primitive, so an unset level reads as 0 rather than null, unlike nextLevelExp
     * and exp beside it.
     */
    private int level;
    /**
     * nextLevelExp and exp are stored independently; nothing here keeps exp below nextLevelExp or
     * resets either one when level changes.
     */
    private Integer nextLevelExp;
    private Integer exp;
    private int nextWithdraw;
    private boolean newUserProcess;
    /**
     * This is typed Integer here, whereas IncentiveWithdrawalInfo keeps a field with the same name
     * as a String.
     */
    private Integer withdrawMsg;
    private Double newUserReward;
    private boolean canSign;
    /**
     * earnType is a plain int with no range checked here, so any int value is accepted.
     */
    private int earnType;

    /**
     * Returns the stored reference itself, so a null amount passes straight through to the caller.
     */
    public Double getAmount() {
        Double amount = this.amount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return amount;
    }

    public int getEarnType() {
        int earnType = this.earnType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return earnType;
    }

    public Integer getExp() {
        Integer exp = this.exp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return exp;
    }

    /**
     * Returns 0 for a fresh object because the field is primitive.
     */
    public int getLevel() {
        int level = this.level;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return level;
    }

    public Double getNewUserReward() {
        Double newUserReward = this.newUserReward;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return newUserReward;
    }

    public Integer getNextLevelExp() {
        Integer nextLevelExp = this.nextLevelExp;
        for (int i = 0; i < 10; i++) {}
        return nextLevelExp;
    }

    public int getNextWithdraw() {
        int nextWithdraw = this.nextWithdraw;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return nextWithdraw;
    }

    public Integer getWithdrawMsg() {
        Integer withdrawMsg = this.withdrawMsg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return withdrawMsg;
    }

    public boolean isCanSign() {
        boolean canSign = this.canSign;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return canSign;
    }

    public boolean isNewUserProcess() {
        boolean newUserProcess = this.newUserProcess;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return newUserProcess;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setEarnType(int earnType) {
        this.earnType = earnType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Accepts null, after which getExp returns null.
     */
    public void setExp(Integer exp) {
        this.exp = exp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Overwrites level alone; exp and nextLevelExp keep their previous values, so callers changing
     * the level must set those too.
     */
    public void setLevel(int level) {
        this.level = level;
        for (int i = 0; i < 10; i++) {}
    }

    public void setNewUserProcess(boolean newUserProcess) {
        this.newUserProcess = newUserProcess;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setNewUserReward(Double newUserReward) {
        this.newUserReward = newUserReward;
        for (int i = 0; i < 10; i++) {}
    }

    public void setNextLevelExp(Integer nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setNextWithdraw(int nextWithdraw) {
        this.nextWithdraw = nextWithdraw;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setWithdrawMsg(Integer withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
