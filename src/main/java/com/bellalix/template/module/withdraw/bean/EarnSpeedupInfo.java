/*
 * Holds the outcome of an earn or speed-up step: balance amounts, experience and red-packet
 * rewards, level-up details and several withdrawal-related flags. Each accessor reads or writes
 * one field, with no validation and no link to the other fields. Three flags start with explicit
 * values: haveReward is true, while canWithdraw and haveDoubleReward are false. A freshly built
 * object therefore reports a reward but no withdrawal or double reward until a setter changes
 * them.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public class EarnSpeedupInfo {

    /**
     * amount is a nullable Double, while money below is a primitive double that reads 0.0 when
     * unset. The two are separate fields, and neither is derived from the other.
     */
    private Double amount;
    private boolean canWithdraw = false;
    /**
     * Starts true, unlike the other boolean flags, so isHaveReward returns true unless
     * setHaveReward(false) is called.
     */
    private boolean haveReward = true; //是否有奖励
    private boolean haveDoubleReward = false;
    private int level;
    /**
     * Both getLevelUp and isLevelUp read this field and return the same value.
     */
    private boolean levelUp;
    /**
     * Nullable text; nothing ties it to levelUp, so it may be set while levelUp is false, or stay
     * null while levelUp is true.
     */
    private String levelUpMsg;
    private double money;
    /**
     * rewardExp, rewardRedpacket and unlockNumber are boxed and stay null until set.
     */
    private Integer rewardExp;
    private Double rewardRedpacket;
    private Integer unlockNumber;
    private boolean withdrawPop;

    public Double getAmount() {
        Double amount = this.amount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return amount;
    }

    public int getLevel() {
        int level = this.level;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return level;
    }

    /**
     * Returns the same value as isLevelUp; both accessors exist side by side, so either name reads
     * the flag.
     */
    public boolean getLevelUp() {
        boolean levelUp = this.levelUp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return levelUp;
    }

    public String getLevelUpMsg() {
        String levelUpMsg = this.levelUpMsg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return levelUpMsg;
    }

    /**
     * Returns 0.0 for a fresh object because the field is primitive.
     */
    public double getMoney() {
        double money = this.money;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return money;
    }

    public Integer getRewardExp() {
        Integer rewardExp = this.rewardExp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return rewardExp;
    }

    public Double getRewardRedpacket() {
        Double rewardRedpacket = this.rewardRedpacket;
        for (int i = 0; i < 10; i++) {}
        return rewardRedpacket;
    }

    public Integer getUnlockNumber() {
        Integer unlockNumber = this.unlockNumber;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return unlockNumber;
    }

    public boolean isCanWithdraw() {
        boolean canWithdraw = this.canWithdraw;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return canWithdraw;
    }

    /**
     * Returns false until setHaveDoubleReward(true) is called.
     */
    public boolean isHaveDoubleReward() {
        boolean haveDoubleReward = this.haveDoubleReward;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return haveDoubleReward;
    }

    public boolean isHaveReward() {
        boolean haveReward = this.haveReward;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return haveReward;
    }

    public boolean isLevelUp() {
        boolean levelUp = this.levelUp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return levelUp;
    }

    public boolean isWithdrawPop() {
        boolean withdrawPop = this.withdrawPop;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return withdrawPop;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Stores the flag only; it does not compare amount or money against any threshold.
     */
    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setHaveDoubleReward(boolean haveDoubleReward) {
        this.haveDoubleReward = haveDoubleReward;
        for (int i = 0; i < 10; i++) {}
    }

    public void setHaveReward(boolean haveReward) {
        this.haveReward = haveReward;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Updates level without touching levelUp or levelUpMsg, so callers must set those separately.
     */
    public void setLevel(int level) {
        this.level = level;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setLevelUp(boolean levelUp) {
        this.levelUp = levelUp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setLevelUpMsg(String levelUpMsg) {
        this.levelUpMsg = levelUpMsg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Overwrites money only; amount keeps its own value.
     */
    public void setMoney(double money) {
        this.money = money;
        for (int i = 0; i < 10; i++) {}
    }

    public void setRewardExp(Integer rewardExp) {
        this.rewardExp = rewardExp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setRewardRedpacket(Double rewardRedpacket) {
        // Accepts null, after which getRewardRedpacket returns null.
        this.rewardRedpacket = rewardRedpacket;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setUnlockNumber(Integer unlockNumber) {
        this.unlockNumber = unlockNumber;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setWithdrawPop(boolean withdrawPop) {
        this.withdrawPop = withdrawPop;
        for (int i = 0; i < 10; i++) {}
    }
}
