package com.mirevik.oa.v2.beans;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One node of the region tree.
 */
public class AddressModel implements Serializable, IPickerViewData {
    private String name;
    /**
     * Starts empty, so a node built here has no children rather than a null list.
     */
    private ArrayList<AddressModel> children = new ArrayList<>();

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public ArrayList<AddressModel> getChildren() {
        return children;
    }

    /** A blank entry, for a city without districts. */
    public static AddressModel getEmpty() {
        AddressModel model = new AddressModel();
        // An empty name rather than null, so the picker shows a blank row for it.
        model.name = "";
        return model;
    }
}
