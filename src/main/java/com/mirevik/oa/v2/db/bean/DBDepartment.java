package com.mirevik.oa.v2.db.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.mirevik.oa.v2.activityui.contact2.Const;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.OrganizationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 部门（组织架构节点）。表里存部门本身，树关系（上级、下级、直属成员）由 OrganizationManager 在内存中建立。
 */
@DatabaseTable(tableName = "DBDepartment")
public class DBDepartment implements Serializable, Cloneable, ISuspensionInterface, MultiItemEntity {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String parentId;
    @DatabaseField
    public String superiorId;
    @DatabaseField
    public String xpath;
    @DatabaseField
    public boolean isRoot;
    @DatabaseField
    public int userNum;
    @DatabaseField
    public long createdAt;

    /**
     * Transient: not stored in the table or serialized. loadOrganization rebuilds these links, and
     * they are null right after deserialization until readResolve runs.
     */
    public transient DBDepartment parentDept;
    public transient HashSet<DBDepartment> childDepts = new HashSet<>();
    public transient HashSet<DBUser> directUsers = new HashSet<>();

    /**
     * pinyinOf is the name the cached pinyin was computed from. A changed name triggers
     * recomputation.
     */
    private transient String pinyinOf;
    private transient String pinyin;

    /**
     * 直属成员
     */
    public List<DBUser> allDirectUsers() {
        return new ArrayList<>(directUsers);
    }

    /**
     * 本部门及全部下级部门的成员，每人一次
     */
    public List<DBUser> allUsers() {
        LinkedHashSet<DBUser> users = new LinkedHashSet<>();
        for (DBDepartment department : flatDepartments()) {
            users.addAll(department.directUsers);
        }
        return new ArrayList<>(users);
    }

    /**
     * 本部门及全部下级部门
     */
    public List<DBDepartment> flatDepartments() {
        List<DBDepartment> result = new ArrayList<>();
        result.add(this);
        // Breadth-first: result grows while it is being walked, so an index loop is used rather
        // than an iterator. Siblings come in HashSet order.
        for (int i = 0; i < result.size(); i++) {
            result.addAll(result.get(i).childDepts);
        }
        return result;
    }

    /**
     * 上级部门的层级名称，从公司到直接上级，如 "米瑞维克科技/销售部"；公司本身为空
     */
    public String getHierarchyName() {
        StringBuilder builder = new StringBuilder();
        for (DBDepartment parent = parentDept; parent != null; parent = parent.parentDept) {
            if (builder.length() > 0) {
                // Each higher level is inserted in front, so the company ends up first and the
                // direct parent last.
                builder.insert(0, "/");
            }
            builder.insert(0, parent.name);
        }
        return builder.toString();
    }

    public String pinyin() {
        if (pinyin == null || !TextUtils.equals(pinyinOf, name)) {
            pinyinOf = name;
            pinyin = PinyinTool.toPinyin(name);
        }
        return pinyin;
    }

    public String getSortLetter() {
        return PinyinTool.sortLetter(pinyin());
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    /**
     * 分组标题和索引栏用拼音首字母
     */
    @Override
    public String getSuspensionTag() {
        return getSortLetter();
    }

    /**
     * 通讯录多类型列表中的条目类型
     */
    @Override
    public int getItemType() {
        return Const.department.type;
    }

    @Override
    public DBDepartment clone() throws CloneNotSupportedException {
        return (DBDepartment) super.clone();
    }

    /**
     * A copy read back from a saved state is replaced by the live department, which carries the tree.
     */
    private Object readResolve() {
        // The live department is found only after the organization is loaded into memory.
        DBDepartment live = OrganizationManager.shareManager().getDepartment(id);
        if (live != null) {
            return live;
        }
        // Transient sets are null after deserialization. They are recreated so that callers can
        // iterate and add.
        childDepts = new HashSet<>();
        directUsers = new HashSet<>();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DBDepartment)) return false;
        // Identity is the id alone, so clones and deserialized copies equal the live object and
        // are removed as duplicates in sets. Two null ids are equal.
        return TextUtils.equals(id, ((DBDepartment) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
