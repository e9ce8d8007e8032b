/*
 * Maps a JSON object with amount, status and times keys onto three primitive fields through Gson,
 * exposing each field with a getter and a setter.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.StringDecoder;

@Keep
public class EcpmRandomInfoBean {
    /**
     * Gson binds the JSON key named here regardless of the Java field name; if the key is missing,
     * the primitive keeps its default of 0.
     */
    @SerializedName("amount")
    private float amount;
    @SerializedName("status")
    private int status;
    @SerializedName("times")
    private int times;

    /**
     * A float holds only the nearest representable value, so a JSON amount such as 0.1 is stored
     * approximately, and comparisons should allow small differences.
     */
    public float getAmount() {
        float amount = this.amount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return amount;
    }

    public int getStatus() {
        int status = this.status;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return status;
    }

    public int getTimes() {
        int times = this.times;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return times;
    }

    public void setAmount(float amount) {
        this.amount = amount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < 10; i++) {}
    }

    public void setTimes(int times) {
        this.times = times;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
