/*
 * Holds the app's look as sent by the server. It covers a shape and its color, background and
 * splash images, drawer and header colors with their text colors, a page background color and a
 * menu selection string. Gson binds each annotated field by its snake_case key; shape and id carry
 * no annotation and bind by their own names. Colors and images are plain strings, so no parsing
 * into color values or image loading happens here.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.SerializedName;

public class DesignSetup {
    private String shape;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("splash_img")
    private String splashImg;
    @SerializedName("drawer_bg_color")
    private String drawerBgColor;


    @SerializedName("drawer_text_color")
    private String drawerTextColor;

    /**
     * Kept as one string exactly as received; this class does not split or interpret it.
     */
    @SerializedName("select_menus")
    private String selectMenus;
    @SerializedName("shape_color")
    private String shapeColor;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getSplashImg() {
        return splashImg;
    }

    public void setSplashImg(String splashImg) {
        this.splashImg = splashImg;
    }

    public String getSelectMenus() {
        return selectMenus;
    }

    public void setSelectMenus(String selectMenus) {
        this.selectMenus = selectMenus;
    }

    public String getDrawerTextColor() {
        return drawerTextColor;
    }

    public void setDrawerTextColor(String drawerTextColor) {
        this.drawerTextColor = drawerTextColor;
    }

    public String getDrawerBgColor() {
        return drawerBgColor;
    }

    public void setDrawerBgColor(String drawerBgColor) {
        this.drawerBgColor = drawerBgColor;
    }

    /**
     * These accessors appear before the id field they use, which Java allows because field order
     * in a class body does not affect method access.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("header_color")
    private String headerColor;

    @SerializedName("header_text_color")
    private String headerTextColor;

    /**
     * A primitive int, so it reads 0 when the JSON has no "id" key.
     */
    private int id;


    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getShapeColor() {
        return shapeColor;
    }

    public void setShapeColor(String shapeColor) {
        this.shapeColor = shapeColor;
    }
}
