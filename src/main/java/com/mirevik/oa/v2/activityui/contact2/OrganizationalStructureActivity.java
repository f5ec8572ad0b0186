/*
 * Shows the organization tree one department at a time for picking a single contact or department,
 * with a horizontal breadcrumb of the departments opened so far. The starting department is the
 * whole company when permission is 1, otherwise the common parent department from
 * ContactChooseSingleManager. Each opened department replaces the fragment in the container and,
 * when invoke is true, is appended to dbDepartments, which backs the breadcrumb adapter. A
 * ClickDepartmentIndicatorEvent trims the trail back to the tapped entry and reloads it, and a
 * matching ContactSureChooseEvent closes the screen.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.DepartmentIndicatorAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ClickDepartmentIndicatorEvent;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.fragment.DepartmentFragment;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.tool.SharedUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrganizationalStructureActivity extends BaseActivity {
    public static final String EXTRA_FROM = "extra_from";
    public static final String FROM_DEPARTMENTS = "from_departments";
    public static final String FROM_USERS = "from_users";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.recycleView_indicator)
    RecyclerView recycleViewIndicator;
    @BindView(R.id.ll_multi_choose)
    LinearLayout llMultiChoose;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.btn_clear)
    TextView mBtnClear;
    /**
     * Breadcrumb trail, root first; shared with indicatorAdapter, so each change must be followed
     * by notifyDataSetChanged.
     */
    List<DBDepartment> dbDepartments = new ArrayList<>();
    private DepartmentIndicatorAdapter indicatorAdapter;
    private String extraFrom;
    private String extraType;
    private int requestCode;
    /**
     * 1 starts at the company root; 2 also shows the notice bar unless it was dismissed; any value
     * other than 1 starts at the common parent department.
     */
    private int permission;
    private boolean isMustChooseOne;//是否必须选择一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizational_structure);
        ButterKnife.bind(this);
        getIntentData();
        initUI();
    }

    private void getIntentData() {

        extraFrom = getIntent().getStringExtra("extra_from");
        extraType = getIntent().getStringExtra("extra_type");
        requestCode = getIntent().getIntExtra("requestCode", -1);
        // permission defaults to 1 and isMustChooseOne to true when the extras are absent.
        permission = getIntent().getIntExtra("permission", 1);

        isMustChooseOne = getIntent().getBooleanExtra("isMustChooseOne", true);
    }

    private void initUI() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_show);
        llMultiChoose.setVisibility(View.GONE);

        recycleViewIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new DepartmentIndicatorAdapter(this, dbDepartments);
        recycleViewIndicator.setAdapter(indicatorAdapter);

        // The clear button appears only when choosing is optional; it is disabled below when no
        // previous selection id exists.
        if (!isMustChooseOne) {
            mBtnClear.setVisibility(View.VISIBLE);
        }

        if (permission == 2 && !SharedUtil.isOrginizationalStructureNoticeClose()) {
            mLlNotice.setVisibility(View.VISIBLE);
        } else {
            mLlNotice.setVisibility(View.GONE);
        }
        OrganizationManager shareManager = OrganizationManager.shareManager();
        DBDepartment department = permission == 1 ? shareManager.getsCompany() : ContactChooseSingleManager.getInstance().getCommonParentDepartment();
        setContainerFragment(department, true);

        if (!isMustChooseOne) {
            mBtnClear.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(ContactChooseSingleManager.getInstance().getLastSelectId())) {
            mBtnClear.setEnabled(false);
        }
    }

    @OnClick(R.id.img_back)
    void back() {
        this.finish();
    }

    /**
     * Replaces the container with a fragment for the department, carrying all picker settings.
     * invoke true also appends the department to the breadcrumb and scrolls to its end; false
     * reloads an entry already in the trail without adding it again.
     */
    public void setContainerFragment(DBDepartment department, boolean invoke) {
        DepartmentFragment efragment = DepartmentFragment.getInstence(department, extraType, extraFrom, requestCode, permission, isMustChooseOne);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, efragment)
                .commit();
        if (invoke) {
            dbDepartments.add(department);
            indicatorAdapter.notifyDataSetChanged();
            recycleViewIndicator.scrollToPosition(dbDepartments.size() - 1);
        }
    }

    @Subscribe
    public void ClckDepaetmentIndecatorEvent(ClickDepartmentIndicatorEvent event) {
        int indicatorPosition = event.data;
        // Out-of-range positions are ignored. Removing from the end down to position+1 keeps the
        // earlier indexes valid, e.g. a trail of 4 with position 1 removes indexes 3 and 2, leaves
        // 2 entries, and reloads index 1.
        if (indicatorPosition > -1 && indicatorPosition < dbDepartments.size()) {
            for (int i = dbDepartments.size() - 1; i > indicatorPosition; i--) {
                dbDepartments.remove(i);
            }
            indicatorAdapter.notifyDataSetChanged();
            recycleViewIndicator.scrollToPosition(dbDepartments.size() - 1);
            setContainerFragment(dbDepartments.get(indicatorPosition), false);
        }
    }

    @Subscribe
    public void chooseFinish(ContactSureChooseEvent event) {
        if (event.requestCode == requestCode) {
            finish();
        }
    }

    /**
     * Posts a single-choice result as the cleared choice. It holds a synthetic root department
     * with an empty xpath, named for the company or the department depending on permission.
     */
    @OnClick(R.id.btn_clear)
    void onClear() {
        DBDepartment department = new DBDepartment();
        department.isRoot = true;
        department.name = permission == 1 ? "全公司" : "本部门";
        department.xpath = "";
        ContactSingleChooseModel mData = new ContactSingleChooseModel();
        mData.setDepartment(department);
        ContactPickManager.postSingleChoosedEvent(requestCode, mData);
    }

    @OnClick(R.id.iv_close)
    void onCloseNotice() {
        // Persisting the dismissal keeps the notice hidden on later openings, since initUI checks
        // this flag.
        SharedUtil.saveOrginizationalStructureNoticeClose(true);
        mLlNotice.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the department-user state kept by the shared multi-choose manager when this
        // screen goes away.
        ContactMultiChooseManager.getInstance().clearLookCurrenDepartUsers();
    }

}
