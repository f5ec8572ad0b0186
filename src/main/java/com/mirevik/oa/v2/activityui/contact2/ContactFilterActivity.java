/*
 * Finds the closest department that contains all of the current user's departments. It compares
 * each department's xpath, a slash-separated list of ancestor ids, and stops early at the company.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.text.TextUtils;

import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CRM-通讯录
 */
public class ContactFilterActivity extends BaseActivity {

    // 根据当前用户所在部门的xpath，找到共同祖先部门
    private DBDepartment findCommonParent() {
        DBDepartment dbDepartment;
        String companyId = OrganizationManager.shareManager().getsCompany().id;

        List<DBDepartment> myDepartments = OrganizationManager.shareManager().currentUserDepartments();
        // With a single department, the answer is that department's parent.
        if(myDepartments.size()==1){
            dbDepartment = myDepartments.get(0).parentDept;
        }else{
            List<List<String>> tempList = new ArrayList<>(myDepartments.size());

            for (DBDepartment myDepartment : myDepartments) {
                String[] split = myDepartment.xpath.split("/");
                tempList.add(Arrays.asList(split));
            }

            String destId = "";
            // Walks the xpaths in pairs. For each pair it scans the earlier path back toward the
            // root, starting from the current answer or from its last element, and keeps the first
            // id that also appears on the next path. Example: a/b/c and a/b/d give b; with a third
            // path a/e, the scan of a/b/d starts at b, fails there, then finds a.
            for (int i = 1; i < tempList.size(); i++){
                List<String> currentList = tempList.get(i - 1);
                int index;
                if(TextUtils.isEmpty(destId)){
                    index = currentList.size() - 1;
                }else{
                    index = currentList.indexOf(destId);
                }
                for (int j = index; j >= 0; j--) {
                    if(tempList.get(i).contains(currentList.get(j))){
                        destId = currentList.get(j);

                        // Once the common id is the company itself, the company is returned at
                        // once, since there is nothing higher to look for.
                        if(TextUtils.equals(companyId, destId)){
                            return OrganizationManager.shareManager().getsCompany();
                        }
                        break;
                    }
                }
            }

            // Resolves the final common id into its department record.
            dbDepartment = OrganizationManager.shareManager().getDepartment(destId);

        }

        return dbDepartment;

    }
}
