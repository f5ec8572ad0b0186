package com.mirevik.oa.v2.activityui.wfinstance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.upload.FormPhotos;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.wfinstance.api.WfinstanceService;
import com.mirevik.oa.v2.activityui.wfinstance.bean.BizForm;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WfInstance;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.activity.ProjectSearchOrPickerActivity;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * 填写并提交一个审批申请：所选表单的字段、备注、图片附件、所属项目。
 * extras：bizForm 审批类别。提交成功后 RESULT_OK。
 */
public class WfInAddActivity extends BaseActivity {

    /**
     * Request code of the project picker. Results with other codes are left to photos.
     */
    private static final int REQUEST_PROJECT = 312;

    LinearLayout mLayoutBack;
    TextView mTvTitle;
    TextView mTvEdit;

    private BizForm mBizForm;
    private DynamicPropertyTable cellsTable;
    private EditText edtMemo;
    private TextView tvProject;
    private FormPhotos photos;
    /**
     * One uuid per screen. It is given to the photo uploader and also sent with the form. Because
     * it is final, a retry after an error reuses the same value.
     */
    private final String uuid = StringUtil.getUUID();
    private String projectId;
    private String projectTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wfin_add);
        ButterKnife.bind(this);
        mBizForm = (BizForm) getIntent().getSerializableExtra("bizForm");
        // The bizForm extra is required. Its name, id and fields are read without a null check.
        mTvTitle.setText(mBizForm.name);
        mTvEdit.setText("提交");
        mTvEdit.setVisibility(View.VISIBLE);

        cellsTable = (DynamicPropertyTable) findViewById(R.id.wf_add_cells);
        edtMemo = (EditText) findViewById(R.id.edt_wf_add_memo);
        tvProject = (TextView) findViewById(R.id.tv_wf_add_project);
        // The input cells are generated from the selected form's field list.
        cellsTable.setAdapter(new DefaultDynamicTableAdapter<WfInstance>(this, BusinessDomain.DIY_TYPE, mBizForm.fields, null));
        cellsTable.reload();

        // photos.submit ends in this callback. commit therefore posts the form only after the
        // attachment step has run.
        photos = new FormPhotos(this, (ImageUploadGridView) findViewById(R.id.gv_wf_add_photos), 9, uuid, 12,
                "个附件", mTvEdit, withPhotos -> commit());

        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.layout_wf_add_project).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WfInAddActivity.this, ProjectSearchOrPickerActivity.class);
                intent.putExtra(ProjectSearchOrPickerActivity.EXTRA_STATUS, 1);
                intent.putExtra(ProjectSearchOrPickerActivity.EXTRA_MODULE, "wfinstance");
                startActivityForResult(intent, REQUEST_PROJECT);
            }
        });
    }

    private void submit() {
        // Moves focus out of the cells before their values are read and checked.
        cellsTable.resignEditFocus(edtMemo);
        for (DynamicPropertyCell cell : cellsTable.getCells()) {
            // Null cells are skipped. The first cell with an error message stops the submit and
            // shows that message.
            if (cell == null) continue;
            String error = cell.validateMessage();
            if (error != null) {
                Toast(error);
                return;
            }
        }
        // Stays disabled until the request fails. The same view is also handed to FormPhotos.
        mTvEdit.setEnabled(false);
        showCommitLoading();
        photos.submit();
    }

    private void commit() {
        ArrayList<DynamicModel> extDatas = new ArrayList<>();
        for (DynamicPropertyCell cell : cellsTable.getCells()) {
            // Cells without metadata are left out of extDatas.
            if (cell == null || cell.metaProperty == null) continue;
            DynamicModel d = new DynamicModel(cell.metaProperty);
            // Values are sent as strings. A cell with no data sends null.
            d.val = cell.data == null ? null : String.valueOf(cell.data);
            extDatas.add(d);
        }
        // The title is "<real name>的<form name>". With no user or no real name, the name part is
        // empty, so a form named 请假 gives "的请假".
        String name = UserManager.getInstance().getUser() == null ? "" : UserManager.getInstance().getUser().getRealname();
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put("title", (name == null ? "" : name) + "的" + mBizForm.name);
        map.put("bizformId", mBizForm.id);
        map.put("bizFormName", mBizForm.name);
        map.put("extDatas", extDatas);
        map.put("memo", edtMemo.getText().toString().trim());
        map.put("uuid", uuid);
        // projectId and projectTitle are sent only after a project has been picked.
        if (!TextUtils.isEmpty(projectId)) {
            map.put("projectId", projectId);
            map.put("projectTitle", projectTitle);
        }
        WfinstanceService.addWfInstance(map)
                .compose(this.<WfInstance>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<WfInstance>(hud, "提交成功") {
                    @Override
                    public void onNext(WfInstance wfInstance) {
                        Intent data = new Intent();
                        // The created instance is returned to the caller under the extra "data".
                        data.putExtra("data", wfInstance);
                        setResult(RESULT_OK, data);
                        finishWithDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTvEdit.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to photos first, so its own picker results are handled whatever the
        // request code.
        photos.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty project pick keeps the previous selection.
        if (requestCode != REQUEST_PROJECT || resultCode != RESULT_OK || data == null) return;
        HttpProject project = (HttpProject) data.getSerializableExtra("data");
        if (project != null) {
            projectId = project.id;
            projectTitle = project.title;
            tvProject.setText(project.title);
        }
    }
}
