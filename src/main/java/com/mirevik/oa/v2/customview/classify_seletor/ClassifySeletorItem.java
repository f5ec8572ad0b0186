package com.mirevik.oa.v2.customview.classify_seletor;

import java.io.Serializable;
import java.util.List;

/**
 * 分类选择的一项（如产品分类），可带下级分类
 */
public class ClassifySeletorItem implements Serializable {
    public String id;
    public String name;
    /**
     * Null or empty means no subcategories; flatten skips a null list.
     */
    public List<ClassifySeletorItem> children;
}
