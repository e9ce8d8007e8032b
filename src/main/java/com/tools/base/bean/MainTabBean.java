/*
 * Holds one main-screen tab as plain properties. fastjson fills it through the public no-argument
 * constructor and the get/is/set pairs, so a JSON key reaches a field only when its name matches a
 * property here. Fields missing from the JSON keep Java defaults: 0 for ints, false for booleans
 * and null for strings.
 */
package com.tools.base.bean;

/** One tab of the main screen, as the backend sends it (fastjson bean). */
public class MainTabBean {
    private int id;
    private int type;
    private int index;
    private String title;
    private String url;
    /**
     * Each icon is kept twice, as a String here and as an int below; the bean keeps the two forms
     * apart and nothing in it chooses between them.
     */
    private String iconSelected;
    private String iconUnSelect;
    private int iconSelInt;
    private int iconUnSelInt;
    /**
     * Set from the backend data or by setShowRedPoint; clearRedPoint can only turn it off.
     */
    private boolean showRedPoint;
    private boolean center;
    private int aroundStyle;
    private String bgImage;
    private int textColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getIconUnSelect() {
        return iconUnSelect;
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
    }

    public int getIconSelInt() {
        return iconSelInt;
    }

    public void setIconSelInt(int iconSelInt) {
        this.iconSelInt = iconSelInt;
    }

    public int getIconUnSelInt() {
        return iconUnSelInt;
    }

    public void setIconUnSelInt(int iconUnSelInt) {
        this.iconUnSelInt = iconUnSelInt;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    /** The red dot goes once the tab has been opened. */
    public void clearRedPoint() {
        // Same effect as setShowRedPoint(false). Because the name does not start with get, is or
        // set, fastjson does not treat it as a property.
        this.showRedPoint = false;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public int getAroundStyle() {
        return aroundStyle;
    }

    public void setAroundStyle(int aroundStyle) {
        this.aroundStyle = aroundStyle;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
