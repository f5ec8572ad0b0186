package com.mirevik.oa.v2.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 职位
 */
@DatabaseTable(tableName = "DBPosition")
public class DBPosition {

    /**
     * Primary key. saveOrganization's createOrUpdate replaces a row with the same id.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
}
