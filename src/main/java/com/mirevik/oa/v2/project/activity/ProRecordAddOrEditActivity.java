package com.mirevik.oa.v2.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.common.ProBizTypeId;
import com.mirevik.oa.v2.project.model.EditSubcatalogModel;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.HashMap;

/**
 * 新建或编辑目录下的一条记录（标题和内容）。新建需要 projectId 和 parentId，编辑传入记录详情。
 * 成功后返回 RESULT_OK，"data" 为服务器返回的 NodeDetailModel。
 */
public class ProRecordAddOrEditActivity extends BaseActivity {

    public static final String EXTRA_DETAIL = "ProRecordAddOrEditActivity.detail";
    public static final String EXTRA_PROJECT_ID = "ProRecordAddOrEditActivity.projectId";
    public static final String EXTRA_PARENT_ID = "ProRecordAddOrEditActivity.parentId";

    private EditText etName;
    private EditText etMemo;

    private NodeDetailModel detail;
    private String projectId;
    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_record_add_or_edit);
        // detail picks the mode. Non-null edits that node; null creates a new record under
        // parentId in projectId.
        detail = (NodeDetailModel) getIntent().getSerializableExtra(EXTRA_DETAIL);
        projectId = getIntent().getStringExtra(EXTRA_PROJECT_ID);
        parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);

        etName = (EditText) findViewById(R.id.pro_record_name);
        etMemo = (EditText) findViewById(R.id.pro_record_memo);
        ((TextView) findViewById(R.id.pro_record_title)).setText(detail == null ? "新建记录" : "编辑记录");
        if (detail != null) {
            etName.setText(detail.getNodeName());
            etMemo.setText(detail.getMemo());
            // Puts the cursor after the prefilled title.
            etName.setSelection(etName.getText().length());
        }
        findViewById(R.id.pro_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not stay up over the previous
                // screen.
                hideInputKeyboard(etName);
                finish();
            }
        });
        findViewById(R.id.pro_record_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Both values are trimmed. A blank title is refused, but an empty memo is sent as an empty
        // string.
        String name = etName.getText().toString().trim();
        String memo = etMemo.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast("请填写记录标题");
            return;
        }
        hideInputKeyboard(etName);
        showCommitLoading();
        // One subscriber serves both create and edit. On success it returns the server's model as
        // "data" with RESULT_OK.
        DefaultLoyoSubscriber<NodeDetailModel> subscriber = new DefaultLoyoSubscriber<NodeDetailModel>(hud, "提交成功") {
            @Override
            public void onNext(NodeDetailModel model) {
                Intent intent = new Intent();
                intent.putExtra("data", model);
                setResult(RESULT_OK, intent);
                finishWithDelay();
            }
        };
        // Create: nodeType 2 with the record biz type makes the node a record. A new uuid is
        // generated on every submit.
        if (detail == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("nodeName", name);
            map.put("memo", memo);
            map.put("nodeType", 2);
            map.put("bizType", ProBizTypeId.PRO_BIZ_TYPE_RECORD);
            map.put("parentId", parentId);
            map.put("uuid", StringUtil.getUUID());
            ProjectService.addCatalog(projectId, map)
                    .compose(this.<NodeDetailModel>bindToLifecycle())
                    .subscribe(subscriber);
        } else {
            // Edit sends only the name and memo; the node is addressed by detail's id.
            EditSubcatalogModel model = new EditSubcatalogModel();
            model.nodeName = name;
            model.memo = memo;
            ProjectService.editNode(detail.getId(), model)
                    .compose(this.<NodeDetailModel>bindToLifecycle())
                    .subscribe(subscriber);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Set either detail for editing, or projectId and parentId for creating.
     */
    public static class Builder {
        private NodeDetailModel detail;
        private String projectId;
        private String parentId;

        /**
         * 编辑这条记录
         */
        public Builder setDetail(NodeDetailModel detail) {
            this.detail = detail;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        /**
         * A null detail opens the screen in create mode, which then relies on projectId and
         * parentId.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ProRecordAddOrEditActivity.class);
            intent.putExtra(EXTRA_DETAIL, detail);
            intent.putExtra(EXTRA_PROJECT_ID, projectId);
            intent.putExtra(EXTRA_PARENT_ID, parentId);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
