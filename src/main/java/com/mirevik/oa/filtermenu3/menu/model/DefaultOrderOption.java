/*
 * OrderOption whose filter name and value are fixed at construction and whose two option names are
 * public fields.
 */
package com.mirevik.oa.filtermenu3.menu.model;

public class DefaultOrderOption implements OrderOption {

    private String name;
    private String value;
    /**
     * These are public and non-final, so other code may reassign them, and the getters then return
     * the latest values.
     */
    public String optionName1;
    public String optionName2;

    public DefaultOrderOption(String name, String value, String optionName1, String optionName2) {
        this.name = name;
        this.value = value;
        this.optionName1 = optionName1;
        this.optionName2 = optionName2;
    }

    @Override
    public String getFilterValue() {
        return value;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public String getOptionName1() {
        return optionName1;
    }

    @Override
    public String getOptionName2() {
        return optionName2;
    }
}
