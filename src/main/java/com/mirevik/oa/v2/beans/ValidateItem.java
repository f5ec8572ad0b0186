package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * One punch of the attendance day: type 1 clock-in, 2 clock-out; whether it can be done now and
 * whether it is done.
 */
public class ValidateItem implements Serializable {
    private int type;
    private boolean enable;
    private boolean checked;

    public int getType() {
        return type;
    }

    /**
     * enable and checked are independent flags: a punch can be enabled and already done at once.
     */
    public boolean isEnable() {
        return enable;
    }

    public boolean ischecked() {
        return checked;
    }
}
