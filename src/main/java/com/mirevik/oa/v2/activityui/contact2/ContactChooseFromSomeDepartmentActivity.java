/*
 * Lets the user pick one department from a list passed in through the intent. After binding views
 * and setting the title, it reads the departments and the request code; a missing or empty list
 * shows a toast and closes the screen. ContactDepartmentAdapter draws the list with dividers,
 * floating section headers and a side index bar, all built on the same data and layout manager. A
 * ContactSureChooseEvent with a matching request code closes the screen.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactDepartmentAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.weidgt.DividerItemDecoration;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * CRM-通讯录<br>
 * 从一组部门中选取一个部门
 */

public class ContactChooseFromSomeDepartmentActivity extends BaseActivity {
    /**
     * Intent key for the serializable List of DBDepartment to show.
     */
    public static final String EXTRA_DATA = "extra_data";
    ImageView imgBack;

    TextView tvTitle;


    RecyclerView mRecyclerView;

    IndexBar mIndexBar;

    TextView mTvSideBarHint;

    private List<DBDepartment> data;

    /**
     * 请求码
     */
    private int requestCode;

    private ContactDepartmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_only_choose_some_department);
        ButterKnife.bind(this);
        init();
        bindData();
    }


    private void init() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.choose_department);
    }

    private void bindData() {
        data = (List<DBDepartment>) getIntent().getSerializableExtra(EXTRA_DATA);
        // Defaults to -1 when the caller sent none. The code is passed to the adapter and compared
        // with event codes, so an event matches only when both sides use the same value.
        requestCode = getIntent().getIntExtra("requestCode", -1);

        // Returns before the adapter exists, so for empty input the list and the index bar are
        // never set up.
        if (null == data || data.isEmpty()) {
            ToastUtil.toast("没有相应的部门");
            finish();
            return;
        }

        adapter = new ContactDepartmentAdapter(this, data, requestCode, true);

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);

        SuspensionDecoration suspensionDecoration = new SuspensionDecoration(this, data);
        suspensionDecoration.setmTitleHeight(DensityUtil.dp2px(32)).setTitleFontSize(DensityUtil.dp2px(14))
                .setColorTitleBg(Color.parseColor("#FFF5F5F5")).setColorTitleFont(AppUtil.getColor(R.color.color_666666));

        // 添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1)));
        // 添加悬浮索引条目
        mRecyclerView.addItemDecoration(suspensionDecoration);
        // The index bar gets the list's layout manager and the same data as the header decoration,
        // which keeps the index, the headers and the rows in step.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(data);//设置数据


        mRecyclerView.setAdapter(adapter);
    }


    void back() {
        finish();
    }


    @Subscribe
    public void chooseFinish(ContactSureChooseEvent event) {
        // Each event carries the request code of the flow that confirmed, so confirmations from
        // other flows are ignored.
        if (event.requestCode == requestCode) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The single-choice manager is a shared singleton, so without this reset its last selected
        // id would outlive this screen.
        ContactChooseSingleManager.getInstance().setLastSelectId(null);
    }
}
