/*
 * Lets the user walk the organization tree one department at a time and pick several entries, with
 * a horizontal breadcrumb of the departments opened so far. The dbDepartments list backs the
 * breadcrumb adapter. setContainerFragment swaps in a fragment for one department and can append
 * that department to the list, while the indicator-click handler trims the list back to the tapped
 * entry. Picks are held in the ContactMultiChooseManager singleton, so the bottom bar is redrawn
 * from it whenever a ContactChoosedEvent arrives. Confirming hands this screen's request code to
 * ContactPickManager, and the screen closes when a ContactSureChooseEvent carries the same code.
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
import com.mirevik.oa.v2.activityui.contact2.fragment.OrganizationalDepartmentMultiChooseFragment;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desction:组织架构多选 选择部门
 */
public class OrganizationalStructureDepartmentMultiChooseActivity extends BaseActivity {

    /**
     * Breadcrumb path, from the root department to the one currently shown. The indicator adapter
     * is built on this same list object, so every change to it must be followed by
     * notifyDataSetChanged.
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
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.ll_multi_choose)
    LinearLayout mLlMultiChoose;

    private DepartmentIndicatorAdapter indicatorAdapter;
    private boolean isMyDepartment;
    @BindView(R.id.btn_clear)
    TextView mBtnClear;
    private int requestCode;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    //点击指示器
    @Subscribe
    public void ClckDepaetmentIndecatorEvent(ClickDepartmentIndicatorEvent event) {
        // event.data is the tapped breadcrumb position. Example: with 4 entries and a tap at 1,
        // the loop removes indices 3 and 2, leaving 2 entries, and entry 1 is shown. A tap on the
        // last entry (3) or a negative value changes nothing, because that department is already
        // displayed.
        int at = event.data;
        if (at > -1 && at < dbDepartments.size() - 1) {
            for (int i = dbDepartments.size() - 1; i > at; i--) {
                dbDepartments.remove(i);
            }
            indicatorAdapter.notifyDataSetChanged();
            recycleViewIndicator.scrollToPosition(dbDepartments.size() - 1);
            // Passes false because the department is already the last remaining entry, so
            // appending it again would duplicate it.
            setContainerFragment(dbDepartments.get(at), false);
        }
    }

    @OnClick(R.id.tv_choose)void click(){
        // Opens the result screen only when the shared manager holds at least one picked user or
        // department; with nothing chosen the tap is ignored.
        if (!ContactMultiChooseManager.getInstance().getChoosedDbUser().isEmpty()||
                !ContactMultiChooseManager.getInstance().getChoosedDbDepartment().isEmpty()){
            startActivity(new Intent(this,ContactMutilChooseResultActivity.class));//result
        }


    }


    /**
     * Delivered on the main thread because it updates views; it only redraws the bottom bar from
     * the manager's current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent contactChoosedEvent){
        initBottomView();

    }


    /**
     * Shows the manager's summary text, greyed when nothing is picked and in the title colour
     * otherwise.
     */
    private void initBottomView(){
        mTvChoose.setText(ContactMultiChooseManager.getInstance().getChoosedStr());
        int color = AppUtil.getColor(ContactMultiChooseManager.getInstance().isEmptyChoose()?R.color.contact_btn_enable_false:R.color.title_bg1);
        mTvChoose.setTextColor(color);
    }

    @Subscribe
    public void onSureChoose(ContactSureChooseEvent contactSureChooseEvent){
        // Request codes are compared so that only a confirmation carrying this screen's code
        // closes it.
        if (contactSureChooseEvent.requestCode==requestCode){
            finish();
        }
    }

    @OnClick(R.id.btn_sure)
    void onsure(){
        // Only passes the request code on; closing happens separately in onSureChoose once a
        // ContactSureChooseEvent with a matching code is received.
        ContactPickManager.postMultiChoosedEvent(requestCode);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizational_structure);
        // Binding must come before initUI, which reads tvTitle, mTvChoose and
        // recycleViewIndicator.
        ButterKnife.bind(this);
        // Read before initUI because isMyDepartment selects the root department and is also passed
        // to the adapter and to each fragment.
        getIntentData();
        initUI();
    }

    private void getIntentData() {
        // Defaults to -1 when the extra is missing; onSureChoose then reacts only to an event
        // carrying -1.
        requestCode=getIntent().getIntExtra("requestCode",-1);
        isMyDepartment = getIntent().getBooleanExtra("extra_is_my_department", false);
    }

    private void initUI() {
        //底部选择状态框
        initBottomView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_show);
        recycleViewIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new DepartmentIndicatorAdapter(this, dbDepartments, isMyDepartment);
        recycleViewIndicator.setAdapter(indicatorAdapter);
        // In my-department mode the root is the common parent department from the manager. If that
        // is null, a toast is shown and the screen finishes instead of opening an empty tree.
        // Otherwise the company from OrganizationManager is the root.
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


    /**
     * Replaces the container's fragment with one for node. With isAddIndicator true, node is
     * appended to the breadcrumb and the view scrolls to it. The breadcrumb handler passes false
     * because it has already trimmed the list.
     */
    public void setContainerFragment(DBDepartment node, boolean isAddIndicator) {
        OrganizationalDepartmentMultiChooseFragment organizationalDepartmentFragment = OrganizationalDepartmentMultiChooseFragment.newInstance(node, isMyDepartment);
        FragmentTransaction transactoin = getSupportFragmentManager().beginTransaction();
        transactoin.replace(R.id.container, organizationalDepartmentFragment).commit();
        if (isAddIndicator) {
            dbDepartments.add(node);
            indicatorAdapter.notifyDataSetChanged();
            recycleViewIndicator.scrollToPosition(dbDepartments.size() - 1);

        }
    }

}
