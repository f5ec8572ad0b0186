package com.mirevik.oa.popup;

import java.io.Serializable;

/**
 * 弹出菜单的一项：图标、文字、类型值和是否选中
 */
public class MenuItem implements Serializable {

    /**
     * 调用方自定义的值，例如时间筛选的时间类型
     */
    public int type;
    /**
     * 0 when a constructor without an icon is used, which buildContent shows as no icon.
     */
    private int icon;
    private String text;
    private boolean checked;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public MenuItem(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public MenuItem(String text, int type, boolean checked) {
        this.text = text;
        this.type = type;
        this.checked = checked;
    }

    /**
     * 0 means no icon.
     */
    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
