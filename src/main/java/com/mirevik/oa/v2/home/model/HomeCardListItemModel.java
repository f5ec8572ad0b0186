/*
 * Holds a name and a content string, both public and set by the constructor.
 */
package com.mirevik.oa.v2.home.model;

public class HomeCardListItemModel {

    public HomeCardListItemModel(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String name;
    public String content;
}
