/*
 * Lets the user walk the organization tree department by department and pick several users, using
 * a breadcrumb of opened departments kept in dbDepartments. isMyDepartment selects both the root
 * department and which fragment type is shown for each department. The fragment is committed with
 * commitAllowingStateLoss, and the notice bar is hidden. Picks live in the
 * ContactMultiChooseManager singleton. A ContactChoosedEvent redraws the bottom bar, and a
 * ContactSureChooseEvent with this screen's request code closes it. On destroy,
 * clearLookCurrenDepartUsers is called on that manager.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.DepartmentIndicatorAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ClickDepartmentIndicatorEvent;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.fragment.OrganizationalMyDepartmentUsersMultiChooseFragment;
import com.mirevik.oa.v2.activityui.contact2.fragment.OrganizationalUserMultiChooseFragment;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationalStructureUserMultiChooseActivity extends BaseActivity {

    /**
     * Breadcrumb path from the root to the department currently shown. The adapter holds this same
     * list, so changes must be followed by notifyDataSetChanged.
     */
    List<DBDepartment> dbDepartments = new ArrayList<>();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_1)
    TextView tvTitle;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.recycleView_indicator)
    RecyclerView recycleViewIndicator;
    @BindView(R.id.ll_back)
    LinearLayout mLayoutBack;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.btn_sure)
    TextView mBtnSure;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.ll_multi_choose)
    LinearLayout mLlMultiChoose;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_choose)
    void click() {
        // Opens the result screen only when at least one user or department is picked; otherwise
        // the tap does nothing.
        if (!ContactMultiChooseManager.getInstance().getChoosedDbUser().isEmpty() ||
                !ContactMultiChooseManager.getInstance().getChoosedDbDepartment().isEmpty()) {
            startActivity(new Intent(this, ContactMutilChooseResultActivity.class));//result
        }
    }

    /**
     * Set in onCreate: isMyDepartment and requestCode from the intent, indicatorAdapter in initUI.
     */
    private DepartmentIndicatorAdapter indicatorAdapter;
    private boolean isMyDepartment;
    private int requestCode;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizational_structure);
        // Binding must precede initUI, which touches the bound views.
        ButterKnife.bind(this);
        // Must run before initUI, since isMyDepartment decides the root and the fragment type.
        getIntentData();
        initUI();
    }

    private void getIntentData() {
        // -1 when the extra is absent; onSureChoose then closes only on an event whose code is -1.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        isMyDepartment = getIntent().getBooleanExtra("extra_is_my_department", false);
    }


    private void initUI() {
        //底部选择状态框
        initBottomView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_show);
        // Unlike the department picker, this screen hides the notice bar.
        mLlNotice.setVisibility(View.GONE);
        recycleViewIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new DepartmentIndicatorAdapter(this, dbDepartments, isMyDepartment);
        recycleViewIndicator.setAdapter(indicatorAdapter);
        // In my-department mode the root is the manager's common parent department. If that is
        // null, the screen shows a toast and finishes. Otherwise it starts from the company in
        // OrganizationManager.
        if (isMyDepartment) {
            DBDepartment dbDepartment = ContactMultiChooseManager.getInstance().getCommonParentDepartment();
            if (dbDepartment != null) {
                setContainerFragment(dbDepartment, true);
            } else {
                ToastUtil.toast("获取组织架构信息失败");
                finish();
            }

        } else {
            setContainerFragment(OrganizationManager.shareManager().getsCompany(), true);
        }
    }


    //点击指示器
    @Subscribe
    public void ClckDepaetmentIndecatorEvent(ClickDepartmentIndicatorEvent event) {
        // Example: with 3 entries and a tap at 0, indices 2 and 1 are removed and the root is
        // shown again. A tap on the last entry or a negative position is ignored.
        int at = event.data;
        if (at > -1 && at < dbDepartments.size() - 1) {
            for (int i = dbDepartments.size() - 1; i > at; i--) {
                dbDepartments.remove(i);
            }
            indicatorAdapter.notifyDataSetChanged();
            recycleViewIndicator.scrollToPosition(dbDepartments.size() - 1);
            // false, since the department is already the last entry after trimming.
            setContainerFragment(dbDepartments.get(at), false);
        }
    }

    /**
     * Picks the fragment from isMyDepartment: the my-department users fragment or the general user
     * fragment, each built for node. isAddIndicator true appends node to the breadcrumb and
     * scrolls to it.
     */
    public void setContainerFragment(DBDepartment node, boolean isAddIndicator) {
        BaseFragment organizationalDepartmentFragment = null;
        if (isMyDepartment) {
            organizationalDepartmentFragment = OrganizationalMyDepartmentUsersMultiChooseFragment.newInstance(node);
        } else {
            organizationalDepartmentFragment = OrganizationalUserMultiChooseFragment.newInstance(node);
        }
        FragmentTransaction transactoin = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the risk that the change is not kept if that state is restored.
        transactoin.replace(R.id.container, organizationalDepartmentFragment).commitAllowingStateLoss();
        if (isAddIndicator) {
            dbDepartments.add(node);
            indicatorAdapter.notifyDataSetChanged();
            recycleViewIndicator.scrollToPosition(dbDepartments.size() - 1);
        }
    }

    //底部选择状态信息 事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent contactChoosedEvent) {
        initBottomView();

    }

    //底部选择状态信息
    private void initBottomView() {
        mTvChoose.setText(ContactMultiChooseManager.getInstance().getChoosedStr());
        // Grey when nothing is picked, title colour otherwise.
        int color = AppUtil.getColor(ContactMultiChooseManager.getInstance().isEmptyChoose() ? R.color.contact_btn_enable_false : R.color.title_bg1);
        mTvChoose.setTextColor(color);
    }

    //选择人员点击事件
    @Subscribe
    public void onSureChoose(ContactSureChooseEvent contactSureChooseEvent) {
        // Only a confirmation carrying this screen's request code closes it.
        if (contactSureChooseEvent.requestCode == requestCode) {
            finish();
        }

    }

    @OnClick(R.id.btn_sure)
    void onsure() {
        // Only forwards the request code; the screen closes in onSureChoose when a matching event
        // arrives.
        ContactPickManager.postMultiChoosedEvent(requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, on the shared manager, which lives longer than this
        // screen.
        ContactMultiChooseManager.getInstance().clearLookCurrenDepartUsers();
    }
}
