/*
 * Maps the ORMLite table SomeConfig: a generated int id, a sid string whose column defaults to
 * "0", and token, t and json strings. toString prints every field on one line.
 */
package com.mirevik.oa.v2.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SomeConfig")
public class SomeConfig {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(defaultValue = "0")
    public String sid;
    @DatabaseField
    public String token;
    @DatabaseField
    public String t;
    @DatabaseField
    public String json;

    @Override
    public String toString() {
        return "SomeConfig{" +
                "id=" + id +
                ", sid='" + sid + '\'' +
                ", token='" + token + '\'' +
                ", t='" + t + '\'' +
                ", json='" + json + '\'' +
                '}';
    }
}
