/*
 * Serializable process entry whose equality and hash code both use id and name, with nulls
 * handled. This lets it serve as a list or map key. testList builds sample data.
 */
package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessItem  implements Serializable{
    public String id;
    public String name;

    /**
     * Builds ten items with ids "id:0" through "id:9" and names numbered 1 through 10.
     */
    public static ArrayList<ProcessItem> testList(){
        ArrayList<ProcessItem>  l=new ArrayList<>();
        for (int i=0;i<10;i++){
            ProcessItem p=new ProcessItem();
            p.id="id:"+i;
            p.name="类型"+(i+1)+"订单流程";
            l.add(p);
        }
        return l;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProcessItem)) return false;

        ProcessItem that = (ProcessItem) o;

        // A null id equals only a null id, and the next line applies the same rule to name.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return !(name != null ? !name.equals(that.name) : that.name != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
