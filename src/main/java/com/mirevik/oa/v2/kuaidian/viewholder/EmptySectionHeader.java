/*
 * Header row with no data of its own: instance() inflates its layout without attaching it to the
 * parent, and the holder only wraps that view.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirevik.oa.v2.R;

public class EmptySectionHeader extends ReusableCell {
    public static EmptySectionHeader instance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.kd_empty_section_header_vh, parent, false);
        return new EmptySectionHeader(view);
    }


    public EmptySectionHeader(View itemView) {
        super(itemView);
    }
}
