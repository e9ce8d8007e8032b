package com.elravo.yangwang.bean;

import java.util.List;

/** Ad placement config of one position, as the backend sends it (parsed with fastjson). */
public class YangWang {

    /** Position key the config serves. */
    private String position = "";
    private String adId = "";
    private String sceneCode;
    /** Seconds to count down before the ad is shown by itself. */
    private int voluntarilySecs;
    /** Whether the ad is shown by itself after the countdown. */
    private boolean triggerAuto;
    /** Whether an eCPM ad may be shown on top. */
    private boolean ecpmShowStatus;
    private double ecpmMin;
    private String ecpmPrice;
    /** Ads shown over this one. */
    private List<YangWang> overLapList;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position == null ? "" : position;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId == null ? "" : adId;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public int getVoluntarilySecs() {
        return voluntarilySecs;
    }

    public void setVoluntarilySecs(int voluntarilySecs) {
        this.voluntarilySecs = voluntarilySecs;
    }

    public boolean triggerAuto() {
        return triggerAuto;
    }

    public void setTriggerAuto(boolean triggerAuto) {
        this.triggerAuto = triggerAuto;
    }

    public boolean isEcpmShowStatus() {
        return ecpmShowStatus;
    }

    public void setEcpmShowStatus(boolean ecpmShowStatus) {
        this.ecpmShowStatus = ecpmShowStatus;
    }

    public double getEcpmMin() {
        return ecpmMin;
    }

    public void setEcpmMin(double ecpmMin) {
        this.ecpmMin = ecpmMin;
    }

    public String getEcpmPrice() {
        return ecpmPrice;
    }

    public void setEcpmPrice(String ecpmPrice) {
        this.ecpmPrice = ecpmPrice;
    }

    public List<YangWang> getOverLapList() {
        return overLapList;
    }

    public void setOverLapList(List<YangWang> overLapList) {
        this.overLapList = overLapList;
    }
}
