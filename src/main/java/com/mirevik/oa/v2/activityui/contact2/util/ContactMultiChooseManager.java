/*
 * Lazily created singleton that holds a multi-choice contact picker's state: the chosen users, the
 * chosen departments, a per-department flag for viewing only direct members, and the organisation
 * tree the current user may browse. Screens add and remove choices through it, ask whether all of
 * a department's users are chosen, and get a summary line from getChoosedStr.
 * getCommonParentDepartment must run before any method that uses the tree or the paths, because it
 * fills xpaths and the visible set. clearDatas resets the selections, the flags, the root and the
 * visible set.
 */
package com.mirevik.oa.v2.activityui.contact2.util;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ContactMultiChooseManager {

    /**
     * A HashSet, so adding a user twice keeps one entry, and getChoosedDbUser returns the users in
     * no fixed order.
     */
    private HashSet<DBUser> mUserSet = new HashSet<>();
    private HashSet<DBDepartment> mDepartmentSet = new HashSet<>();
    /**
     * Keyed by department; a department that was never set reads as false.
     */
    private ArrayMap<DBDepartment, Boolean> mOnlyLookCurrentMap = new ArrayMap<>();
    // 共同的父节点
    private DBDepartment mCommonParentDepartment;
    private HashSet<DBDepartment> mOrginaztionalDepartmentSet = new HashSet<>();
    /**
     * The user's department paths split into id segments, filled by findCommonParent;
     * clearOrganizationDepartment leaves this field in place.
     */
    private List<List<String>> xpaths;
    private static ContactMultiChooseManager mManager;

    private ContactMultiChooseManager(){}

    public static ContactMultiChooseManager getInstance(){
        if(mManager== null){
            synchronized (ContactMultiChooseManager.class){
                if(mManager== null){
                    mManager = new ContactMultiChooseManager();
                }
            }
        }

        return mManager;
    }

    public void addDbUser(DBUser user) {
        mUserSet.add(user);
    }

    public void removeDbUser(DBUser user) {
        mUserSet.remove(user);
    }

    /**
     * Either list may be null, in which case that set is left unchanged.
     */
    public void removeWillDeleteDepartmentsAndUsers(List<DBDepartment> willDeleteDepartments,List<DBUser> willDeleteUsers){
        if(willDeleteDepartments!= null){
            mDepartmentSet.removeAll(willDeleteDepartments);
        }
        if(willDeleteUsers != null){
            mUserSet.removeAll(willDeleteUsers);
        }
    }

    /**
     * 当前成员
     * @param user
     * @return
     */
    public boolean  checkUserCheck(DBUser user) {
        return mUserSet.contains(user);
    }

    /**
     * Compares sizes only: the result is true when the chosen set holds as many users as the
     * company's allUsers list, for example 40 chosen in a company of 40.
     */
    public boolean isAllUserChecked(){

        if(mUserSet.size()==OrganizationManager.shareManager().getsCompany().allUsers().size()){
            return  true;
        }else{
            return false;
        }
    }
    /**
     * Also a size comparison; a null list gives false.
     */
    public boolean isAllUserChecked(List<DBUser> list){

        if(list!= null &&mUserSet!=null && mUserSet.size()==list.size()){
            return  true;
        }else{
            return false;
        }
    }

    public boolean isAllDepartmentChecked(){

        if(mDepartmentSet.size()==OrganizationManager.shareManager().getsCompany().flatDepartments().size()){
            return  true;
        }else{
            return false;
        }
    }

    /**
     * Size comparison only; list must not be null.
     */
    public boolean isAllDepartmentChecked(List<DBDepartment> list){
        if(mDepartmentSet.size()==list.size()){
            return  true;
        }else{
            return false;
        }
    }

    /**
     * Stops at the first direct member not chosen; a department with no direct members gives true.
     */
    public boolean isDepartmentDirctAllUserChecked(DBDepartment parent) {
        List<DBUser> parentUser = parent.allDirectUsers();
        boolean isSame = true;
        for (DBUser childUsers : parentUser) {
            if (mUserSet.contains(childUsers)) {
                continue;
            }else{
                isSame =false;
                break;
            }
        }
        return  isSame;
    }

    /**
     * Same check as above, but over allUsers instead of direct members.
     */
    public boolean isDepartmentAllUserChecked(DBDepartment parent) {
        List<DBUser> parentUsers = parent.allUsers();
        boolean isSame = true;
        for (DBUser childUsers : parentUsers) {
            if (mUserSet.contains(childUsers)) {
                continue;
            }else{
                isSame =false;
                break;
            }
        }
        return  isSame;
    }

    public boolean checkDeparmentCheck(DBDepartment department) {
        return mDepartmentSet.contains(department);
    }

    public List<DBUser> getChoosedDbUser(){
        return  new ArrayList<>(mUserSet);
    }

    /**
     * 添加 全部成员
     */
    public void addCompanyDbUser(){
        mUserSet.addAll(OrganizationManager.shareManager().getsCompany().allUsers());
    }

    public void addDbUsers(List<DBUser> dbUsers) {
        mUserSet.addAll(dbUsers);
    }
    /**
     * 添加 全部部门
     */
    public void addCompanyDepartment (){
        mDepartmentSet.addAll(OrganizationManager.shareManager().getsCompany().flatDepartments());
    }
    public void addDepartments (List<DBDepartment> departments){
        mDepartmentSet.addAll(departments);
    }

    /***
     * 添加我所在部门的成员
     */
    public void addDepartmentDbUser(){
   //相同部门的同事的人
        mUserSet.addAll(OrganizationManager.shareManager().getCurrentUserSameDeptsUsers2());
    }
    public  void addDepartmentDirectUsers(DBDepartment dbDepartment){
        mUserSet.addAll(dbDepartment.allDirectUsers());
    }
    /**
     * Removing a department's users unselects each of them, even a user who was also chosen
     * through another department, because the set holds each user only once.
     */
    public  void clearDepartmentDirectUsers(DBDepartment dbDepartment){
        mUserSet.removeAll(dbDepartment.allDirectUsers());
    }
    public  void addDepartmentAllUsers(DBDepartment dbDepartment){
        mUserSet.addAll(dbDepartment.allUsers());
    }
    public  void clearDepartmentAllUsers(DBDepartment dbDepartment){
        mUserSet.removeAll(dbDepartment.allUsers());
    }

    public void addDbDepartment(DBDepartment dbDepartment) {
        mDepartmentSet.add(dbDepartment);
    }
    public void addDbDepartments(List<DBDepartment> dbDepartments) {
        mDepartmentSet.addAll(dbDepartments);
    }

    public void removeDbDepartment(DBDepartment dbDepartment) {
        mDepartmentSet.remove(dbDepartment);
    }

    public List<DBDepartment> getChoosedDbDepartment(){
        return  new ArrayList<>(mDepartmentSet);
    }
    /**
     * 添加 公司的全部部门
     */
    public void addCompanyDbDepartment(){
        mDepartmentSet.addAll(OrganizationManager.shareManager().getsCompany().flatDepartments());
    }

    /**
     * 添加 公司的全部部门
     */
    public void addUserDepartmentFlatDbDepartment(){
        // Adds the same company-wide department list as addCompanyDbDepartment and
        // addCompanyDepartment.
        mDepartmentSet.addAll(OrganizationManager.shareManager().getsCompany().flatDepartments());
    }

    public boolean isEmptyChoose(){
        return mDepartmentSet.isEmpty()&&mUserSet.isEmpty();
    }
    /**
     * Returns just the prefix when nothing is chosen, and the name when exactly one department or
     * one user is chosen. Otherwise it returns counts, where a count of 999 or more shows as 999+,
     * followed by a space and an arrow. The %2s width pads a one-digit count, so 2 departments and
     * 3 users give the prefix, then 2个部门、 3个同事 >.
     */
    public String getChoosedStr(){
        String result = "已选择：";
        if(mDepartmentSet.isEmpty()&&mUserSet.isEmpty()){
            return  result;
        }else if((mDepartmentSet.size()==1&&mUserSet.isEmpty())||(mUserSet.size()==1&&mDepartmentSet.isEmpty())){
            if(!mDepartmentSet.isEmpty()){
                result += mDepartmentSet.iterator().next().name;
            }else{
                result +=mUserSet.iterator().next().name;
            }
        }else{
            if(!mDepartmentSet.isEmpty()){
                result += String.format("%1s个部门", mDepartmentSet.size()<999 ? mDepartmentSet.size()+"":"999+");
            }
            if(!mUserSet.isEmpty()){
                if(!mDepartmentSet.isEmpty()){
                    result +="、";
                }
                result += String.format("%2s个同事",mUserSet.size()<999?mUserSet.size()+"" : "999+");
            }
        }
        return result+" >" ;
    }
    public void setLookCurrenDepartUsers(DBDepartment dbDepartment , boolean look){
        mOnlyLookCurrentMap.put(dbDepartment,look);
    }

    /**
     * Calls get twice on the ArrayMap; a missing key reads as false.
     */
    public boolean isLookCurrenDepartUsers(DBDepartment dbDepartment) {
        return mOnlyLookCurrentMap.get(dbDepartment) != null ? mOnlyLookCurrentMap.get(dbDepartment) : false;
    }


    /**
     * The root is computed once and cached; buildOrginazationSet adds to the visible set on every
     * call.
     */
    public DBDepartment getCommonParentDepartment() {
        if(mCommonParentDepartment == null){
            mCommonParentDepartment = findCommonParent();
        }
        buildOrginazationSet();
        return mCommonParentDepartment;
    }


    /**
     * Returns the deepest department shared by the user's paths: c/a/b and c/a/e give a. It
     * returns the company when that segment is the company id or when nothing is shared. Paths
     * with no slash are skipped rather than returning early.
     */
    private DBDepartment findCommonParent(){
        String companyId = OrganizationManager.shareManager().getsCompany().id;
        List<DBDepartment> currentDepts = OrganizationManager.shareManager().currentUserDepartments();
        xpaths = new ArrayList<>(currentDepts.size());
        // With one department, its parent is returned as is, neither cloned nor marked as root.
        if(currentDepts.size() == 1){
            // 单一部门时也记录路径，供构建组织部门集合使用
            xpaths.add(Arrays.asList(currentDepts.get(0).xpath.split("/")));
            return currentDepts.get(0).parentDept;
        }
        for (DBDepartment department : currentDepts) {
            if(department.xpath.contains("/")){
                String[] paths = department.xpath.split("/");
                xpaths.add(Arrays.asList(paths));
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
        if(TextUtils.isEmpty(commonParent)){
            return OrganizationManager.shareManager().getsCompany();
        }
        return OrganizationManager.shareManager().getDepartment(commonParent);
    }

    /**
     * 找出自己的部门 和有权限的部门
     */
    private void buildOrginazationSet(){
        // Walks each path from the root's id to its end and adds every department passed,
        // including the root. For any department that is one of the user's own, it also adds what
        // flatDepartments returns. Expects the root's id to appear in every recorded path, because
        // get is called with the index that indexOf returns.
        String commonId =mCommonParentDepartment.id;
        DBDepartment dbDepartment;
        // 当前员工所在部门
        List<DBDepartment> current = OrganizationManager.shareManager().currentUserDepartments();
        for (List<String> xpath : xpaths) {
            int foreachIndex = xpath.indexOf(commonId);
            while(foreachIndex < xpath.size()){
                dbDepartment = OrganizationManager.shareManager().getDepartment(xpath.get(foreachIndex));
                mOrginaztionalDepartmentSet.add(dbDepartment);
                if(current.contains(dbDepartment)){
                    mOrginaztionalDepartmentSet.addAll(dbDepartment.flatDepartments());
                }
                foreachIndex++;
            }
        }
    }

    /**
     * 组织架构选择中判断是否属于自己的部门
     * @param department
     * @return
     */
    public  List<DBDepartment> getOrganizationDepartment(DBDepartment department){

        // Filters the children to those in the visible set; the half-size starting capacity is
        // only a hint.
        HashSet<DBDepartment>departments = department.childDepts;
        List<DBDepartment> departmentList = new ArrayList<>(departments.size()/2);
        for (DBDepartment databaseDepartment:departments){
            if(isOrganizationDepartment(databaseDepartment)){
                departmentList.add(databaseDepartment);
            }
        }
        return departmentList;
    }

    /**
     * 判断部门是否是有权限部门
     * @param department
     * @return
     */
    public boolean isOrganizationDepartment(DBDepartment department){
        return mOrginaztionalDepartmentSet.contains(department);
    }
    /**
     * 判断部门是否是有权限部门
     * @param department
     * @return
     */
    public boolean isOrganizationHasPermisionDepartment(DBDepartment department){
       // Rebuilds the permission list on every call before checking membership.
       return getCurrentUserHasPermissionDepartments().contains(department);
    }

    /**
     * 在权限部门里面查找当前部门的全部员工人数（公司及以下部门的选人）
     * @param department
     * @return
     */
    public int  getOrganizationThisDpartmentAllUsersNumber(DBDepartment department){
        // Counts distinct users over the last department of each recorded path that passes through
        // department. For example, two such paths ending in departments with 3 and 2 users, one of
        // them shared, give 4. Needs xpaths filled by getCommonParentDepartment.
        DBDepartment lastDepartment;
        String departmentId = department.id;
        List<List<String>> xpaths = this.xpaths;
        HashSet<DBUser> result = new HashSet<>();
        for (List<String> xpath : xpaths) {
            if(xpath.contains(departmentId)){
                lastDepartment = OrganizationManager.shareManager().getDepartment(xpath.get(xpath.size()-1));
                result.addAll(lastDepartment.allUsers());
            }
        }
        return result.size();
    }
    /**
     * 是否选中权限部门下的全部成员人员（组织架构）
     * @param department
     * @return
     */
    public boolean isDepermentPermissionAllUsersChecked(DBDepartment department){
        // A department without permission yields an empty list, so the result is true; otherwise
        // the check returns false at the first user not chosen.
        List<DBUser> departments = getOrganizationDpartmentAllUsers(department);
        if(departments == null){
            return true;
        }
        for (DBUser user : departments) {
            if(mUserSet.contains(user)){
                continue;
            }else{
                return false;
            }
        }
        return true;
    }

    /**
     * 权限部门下的全部员工人员（组织架构）
     * @param department
     * @return
     */
    public List<DBUser> getOrganizationDpartmentAllUsers(DBDepartment department){
        // allUsers of department when it is among the permitted departments, otherwise a new empty
        // list.
        List<DBDepartment> departments = getCurrentUserHasPermissionDepartments();
        if(departments!= null && departments.contains(department)){
            return department.allUsers();
        }
        return  new ArrayList<>();
    }


    /**
     * 判断当前选择部门的人数和 （组织架构）
     * @param department
     * @return
     */
    public int  getOrganizationDepartmentNumber(DBDepartment department){
        // Returns the full allUsers count for a permitted department, and otherwise the same
        // path-based distinct count as getOrganizationThisDpartmentAllUsersNumber.
        DBDepartment lastDepartment;
        List<DBDepartment> departments = getCurrentUserHasPermissionDepartments();
        if(departments!= null && departments.contains(department)){
            return department.allUsers().size();
        }
        String departmentId = department.id;
        List<List<String>> xpaths = this.xpaths;
        HashSet<DBUser> result = new HashSet<>();
        for (List<String> xpath : xpaths) {
            if(xpath.contains(departmentId)){
                lastDepartment = OrganizationManager.shareManager().getDepartment(xpath.get(xpath.size()-1));
                result.addAll(lastDepartment.allUsers());
            }
        }
        return result.size();
    }

    /**
     * 获得当前用户有权能看到的部门
     * @return
     */
    public  List<DBDepartment> getCurrentUserHasPermissionDepartments(){
        // Union of flatDepartments over a copy of the current user's depts, deduplicated and in no
        // fixed order; empty when there is no current user.
        HashSet<DBDepartment> result = new HashSet<>();
        DBUser dbUser =  OrganizationManager.shareManager().getCurrentUser();
        if(dbUser!= null){
            for(DBDepartment dept: new ArrayList<>(dbUser.depts)){
                result.addAll(dept.flatDepartments());
            }
        }
        return new ArrayList<>(result);
    }

    /**
     * 是否选中权限部门下的全部直属人员人员（组织架构）
     * @param department
     * @return
     */
    public boolean isDepermentPermissionDirectUsersChecked(DBDepartment department){
        // Same rule as the all-users check, applied to direct members only.
        List<DBUser> departments = getOrganizationDpartmentDirectUsers(department);
        if(departments == null){
            return true;
        }

        for (DBUser user : departments) {
            if(mUserSet.contains(user)){
                continue;
            }else{
                return false;
            }
        }
        return true;
    }

    /**
     * 权限部门下的全部直属人员（组织架构）
     * @param department
     * @return
     */
    public List<DBUser> getOrganizationDpartmentDirectUsers(DBDepartment department){
        // Direct members of a permitted department, otherwise a new empty list.
        List<DBDepartment> departments = getCurrentUserHasPermissionDepartments();
        if(departments!= null && departments.contains(department)){
            return department.allDirectUsers();
        }
        return  new ArrayList<>();
    }

    public void clearDatas(){
        // Order does not matter here; each step clears its own state independently.
        clearAllchoosedDbUser();
        clearAllchoosedDbDepartment();
        clearLookCurrenDepartUsers();
        clearOrganizationDepartment();
    }

    public void clearAllchoosedDbUser(){
        mUserSet.clear();
    }
    public void clearAllchoosedDbDepartment(){
        mDepartmentSet.clear();
    }
    public void clearLookCurrenDepartUsers(){
        mOnlyLookCurrentMap.clear();
    }

    private void clearOrganizationDepartment(){
        mOrginaztionalDepartmentSet.clear();
        mCommonParentDepartment = null;
    }
}
