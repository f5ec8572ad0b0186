/*
 * Catalog edit payload that adds a list of user ids to the inherited name and memo.
 */
package com.mirevik.oa.v2.project.model;

import java.io.Serializable;
import java.util.List;

public class EditCatalogModel extends EditSubcatalogModel implements Serializable {
    public List<String> userIds;
}
