package com.mirevik.oa.popup;

public interface OnMenuItemClickListener {
    /**
     * position is the index in the menu list, starting at 0.
     */
    void onMenuItemClick(int position);
}
