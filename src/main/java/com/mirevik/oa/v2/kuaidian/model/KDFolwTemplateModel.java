/*
 * Holds a flow template for selection lists: its id, title, event count, organizers and product
 * names, plus a joined string of organizer names.
 */
package com.mirevik.oa.v2.kuaidian.model;

import java.io.Serializable;
import java.util.List;

public class KDFolwTemplateModel implements Serializable {
    public String id;
    public String title;
    public String eventCount;
    public List<KDOrganizer> organizers;
    public String organizerId;
    public String productNames;

    //region 高频字段存储
    public String getOrganizerNames() {
        // Joins organizer names with ","; a null or empty list gives "".
        StringBuffer sb = new StringBuffer();
        if (organizers != null && organizers.size() > 0) {
            for (int i = 0; i < organizers.size(); i++) {
                if (i < organizers.size() - 1) {
                    sb.append(organizers.get(i).getOrganizerName() + ",");
                } else {
                    sb.append(organizers.get(i).getOrganizerName());
                }
            }
        }
        return sb.toString();
    }
    //endregion

    @Override
    public String toString() {
        // Returns the title, so anything that renders items through toString shows the template
        // title.
        return title;
    }
}
