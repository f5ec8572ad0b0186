package com.mirevik.oa.v2.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.common.HomeAppIconTools;

/**
 * 首页卡片设置：enable 用户开关，opened 是否开放给用户，num 卡片上的条数
 */
public class HomeCardSetModel implements Parcelable, Comparable<HomeCardSetModel> {

    private String code;
    private String name;
    private int icon;
    private int num;
    private boolean enable;
    private boolean opened;
    private int order;

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other misreads every later field.
     */
    protected HomeCardSetModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        icon = in.readInt();
        num = in.readInt();
        // Booleans are written as one byte, 1 for true and 0 for false.
        enable = in.readByte() != 0;
        opened = in.readByte() != 0;
        order = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(icon);
        dest.writeInt(num);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (opened ? 1 : 0));
        dest.writeInt(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeCardSetModel> CREATOR = new Creator<HomeCardSetModel>() {
        @Override
        public HomeCardSetModel createFromParcel(Parcel in) {
            return new HomeCardSetModel(in);
        }

        @Override
        public HomeCardSetModel[] newArray(int size) {
            return new HomeCardSetModel[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 图标由卡片 code 决定，0102 为待跟进客户
     */
    public int getIcon() {
        // This check runs before the shared lookup, so it overrides whatever HomeAppIconTools
        // returns for this code.
        if ("0102".equals(code)) {
            return R.drawable.icon_development_customer;
        }
        return HomeAppIconTools.getIconByBizCode(code);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public int compareTo(HomeCardSetModel another) {
        // Sorts ascending by order, e.g. order 2 comes before 5 because 2 - 5 = -3.
        return this.order - another.order;
    }
}
