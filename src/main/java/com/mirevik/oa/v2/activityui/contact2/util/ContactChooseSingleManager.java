/*
 * Lazily created singleton behind a single-choice contact picker: from the current user's
 * departments it works out a root department to browse from, and records which departments the
 * user may see. getCommonParentDepartment must run first, because it caches the root, fills xpaths
 * and adds to the visible set that isOrganizationDepartment and organizationDepartment read. clear
 * resets the root, the paths, the visible set and the last selected id, so the next call
 * recomputes all of them.
 */
package com.mirevik.oa.v2.activityui.contact2.util;

import android.text.TextUtils;

import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 联系人单选管理者
 */
public class ContactChooseSingleManager {
    // 共同的父节点
    private DBDepartment mCommonParentDepartment;
    /**
     * Departments shown in the tree; the set only grows, because each getCommonParentDepartment
     * call adds to it, until clear empties it.
     */
    private HashSet<DBDepartment> mOrginaztionalDepartmentSet = new HashSet<>();
    private static ContactChooseSingleManager singleManager;
    /**
     * Each of the user's department paths, split on slashes into id segments.
     */
    private List<List<String>> xpaths;
    private String lastSelectId;
    private  DBUser dbUser;
    private  DBDepartment dbDepartment;

    private ContactChooseSingleManager(){}

    public static ContactChooseSingleManager getInstance(){
        if(singleManager== null){
            synchronized (ContactChooseSingleManager.class){
                if(singleManager== null){
                    singleManager = new ContactChooseSingleManager();
                }
            }
        }
        return singleManager;
    }
    /**
     * The root is computed once and cached, but the visible set is added to on every call.
     */
    public DBDepartment getCommonParentDepartment() {
        if(mCommonParentDepartment == null){
            mCommonParentDepartment = findCommonParent();
        }
        buildOrginazationSet();
        return mCommonParentDepartment;
    }


    /**
     * Returns a clone, marked as root, of the parent of the deepest department shared by the
     * user's paths. For example, paths c/a/b and c/a/e share a, so a clone of a's parent c is
     * returned. A path with no slash, or a shared segment equal to the company id, returns the
     * company itself.
     */
    private DBDepartment findCommonParent(){
        DBDepartment company =OrganizationManager.shareManager().getsCompany();
        String companyId = company.id;
        List<DBDepartment> currentDepts = OrganizationManager.shareManager().currentUserDepartments();
        xpaths = new ArrayList<>(currentDepts.size());
        // With a single department, its parent becomes the root; if cloning throws, the exception
        // is printed and the uncloned parent is returned.
        if(currentDepts.size() == 1){
            DBDepartment  dbDepartment =currentDepts.get(0);
            String[] paths = dbDepartment.xpath.split("/");
            xpaths.add(Arrays.asList(paths));
            DBDepartment departments  = dbDepartment.parentDept;
            try {
                departments = dbDepartment.parentDept.clone();
                departments.isRoot = true;
            }catch (Exception e){
                e.printStackTrace();
            }
            return departments;
        }
        for (DBDepartment department : currentDepts) {

            if(department.xpath.contains("/")){
                String[] paths = department.xpath.split("/");
                xpaths.add(Arrays.asList(paths));
            }else{
                return OrganizationManager.shareManager().getsCompany();
            }
        }
        String commonParent = "";
        // Each pass scans the previous path backwards, starting from the last shared id, for the
        // deepest segment that the next path also contains.
        for (int i=1;i<xpaths.size();i ++){
            List<String> beforeXpath = xpaths.get(i-1);
            int foreachIndex;
            if(TextUtils.isEmpty(commonParent)){
                foreachIndex = beforeXpath.size()-1;
            }else{
                foreachIndex = beforeXpath.indexOf(commonParent);
            }
            //从后向前遍历
            while(foreachIndex >=0){
                if(xpaths.get(i).contains(beforeXpath.get(foreachIndex))){
                    commonParent = beforeXpath.get(foreachIndex);
                    if(TextUtils.equals(companyId,commonParent)){
                        return OrganizationManager.shareManager().getsCompany();
                    }
                    break;
                }
                foreachIndex--;
            }
        }
        // If no department exists for commonParent, including when nothing was shared and it is
        // still empty, the company is returned.
        DBDepartment commonDepartment = OrganizationManager.shareManager().getDepartment(commonParent);
        if(commonDepartment == null){
            return company;
        }
        DBDepartment departments = commonDepartment.parentDept;
        try {
            departments = commonDepartment.parentDept.clone();
            departments.isRoot = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return departments;
    }


    /**
     * 找出自己的部门 和有权限的部门
     */
    private void buildOrginazationSet(){
        // Adds the user's flattened departments, then every segment after the root's id on each
        // path. If the id is absent, indexOf gives -1, the pre-increment starts at 0, and the
        // whole path is added.
        List<DBDepartment> current = OrganizationManager.shareManager().flatCurrentUserDepartments();
        mOrginaztionalDepartmentSet.addAll(current);
        if(mCommonParentDepartment!=null){
            String commonId =mCommonParentDepartment.id;
            for (List<String> xpath : xpaths) {
                DBDepartment dbDepartment;
                int foreachIndex = xpath.indexOf(commonId);
                for(++foreachIndex;foreachIndex<xpath.size();foreachIndex++){
                    dbDepartment = OrganizationManager.shareManager().getDepartment(xpath.get(foreachIndex));
                    mOrginaztionalDepartmentSet.add(dbDepartment);
                }
            }
        }
    }

    /**
     * 清除数据
     */
    public void clear(){
        lastSelectId =null;
        clearOrganizationDepartment();
    }



    public boolean isOrganizationDepartment(DBDepartment department){
        return mOrginaztionalDepartmentSet.contains(department);
    }

    /**
     * Collects allUsers of each of the user's departments at or under department, without
     * duplicates and in no fixed order. Slashes are wrapped around both paths so only whole
     * segments match: a/b matches a/b/c but not a/bc.
     */
    public List<DBUser> flatOrganizationAllUsers(DBDepartment department){
        List<DBDepartment> current = OrganizationManager.shareManager().getCurrentUserDepts();
        HashSet<DBUser> users = new HashSet<>();
        for (DBDepartment department1 : current) {
            if(("/" + department1.xpath + "/").contains("/" + department.xpath + "/")){
                users.addAll(department1.allUsers());
            }
        }
        return new ArrayList<>(users);
    }

    /**
     * Keeps only children already in the visible set, so buildOrginazationSet must have run first.
     */
    public List<DBDepartment> organizationDepartment(DBDepartment department) {
        List<DBDepartment> resultList = new ArrayList<>(department.childDepts.size());
        for (DBDepartment entity : department.childDepts) {
           if(mOrginaztionalDepartmentSet.contains(entity)){
               resultList.add(entity);
           }
        }
        return resultList;
    }

    public String getLastSelectId() {
        return lastSelectId;
    }

    public void setLastSelectId(String lastSelectId) {
        this.lastSelectId = lastSelectId;
    }

    private void clearOrganizationDepartment(){
        mOrginaztionalDepartmentSet.clear();
        mCommonParentDepartment = null;
        xpaths = null;
    }
}
