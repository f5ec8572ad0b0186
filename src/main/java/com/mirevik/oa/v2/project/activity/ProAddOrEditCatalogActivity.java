/*
 * Screen for creating or editing a project catalog or sub-catalog. initView reads the launch
 * extras, then setView fills the title, hints and fields. When a top-level catalog is edited from
 * a model without visibility details, setView asks the presenter for the node detail, and
 * loadDataSuccess stores it and runs setView again. Visible users are chosen in the contact picker
 * and come back as an EventBus event that rewrites userIdList and lastSelectVisibleUsers. submit
 * builds one of four request models, and commitSuccess hands the node, name and memo back to the
 * caller with RESULT_OK.
 */
package com.mirevik.oa.v2.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseMvpActiviy;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.project.model.CanVisiblePerson;
import com.mirevik.oa.v2.project.model.EditCatalogModel;
import com.mirevik.oa.v2.project.model.EditSubcatalogModel;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.model.UpCatalogModel;
import com.mirevik.oa.v2.project.model.UpSubCatalogModel;
import com.mirevik.oa.v2.project.model.UserModel;
import com.mirevik.oa.v2.project.presenter.ProAddOrEditCatalogPresenter;
import com.mirevik.oa.v2.project.presenter.impl.ProAddOrEditCatalogPresenterImpl;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;
import com.mirevik.oa.v2.project.view.ProAddOrEditCatalogView;
import com.mirevik.oa.v2.tool.StringUtil;
import com.mirevik.oa.v2.tool.TextViewFixedEndTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加或编辑项目目录
 */
public class ProAddOrEditCatalogActivity extends BaseMvpActiviy<ProAddOrEditCatalogView, ProAddOrEditCatalogPresenter> implements ProAddOrEditCatalogView {
    /**
     * Intent extra keys that Builder.start writes and getIntentData reads back.
     */
    public static final String EXTRA_IS_SUB_CATALOG = "ProAddOrEditCatalogActivity.isSubCatalog";
    public static final String EXTRA_PROJECT_ID = "ProAddOrEditCatalogActivity.projectId";
    public static final String EXTRA_PARENT_ID = "ProAddOrEditCatalogActivity.parentId";
    public static final String EXTRA_PROJECT = "ProAddOrEditCatalogActivity.project";
    public static final String mEXTRA_NODEMODEL = "ProAddOrEditCatalogActivity.mEXTRA_NODEMODEL";

    @BindView(R.id.ll_loading)
    LoadingLayout mLlLoading;

    @BindView(R.id.layout_back)
    LinearLayout mLayoutBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    @BindView(R.id.pro_et_name)
    EditText tvName;

    @BindView(R.id.pro_et_des)
    EditText tvDes;

    @BindView(R.id.pro_ll_visible)
    ViewGroup llVisible;

    @BindView(R.id.pro_tv_visible)
    TextView tvVisible;

    private String projectId;
    /**
     * Null means create mode and non-null means edit mode. A plain NodeModel carries no visible
     * users, so setView fetches the NodeDetailModel for a top-level catalog.
     */
    private NodeModel mNodeDetailModel;
    private boolean isSubCatalog = false;
    private String parentId;

    private String name;
    private String memo;
    private HttpProject project;
    /**
     * Ids of users who may see a top-level catalog, sent with add and edit requests. It is
     * replaced by the detail model's list or rebuilt from each picker event, so it can be null
     * after setView.
     */
    private ArrayList<String> userIdList = new ArrayList<>(20);
    public static final int REQUEST_CHOOSE_VISIBLE_CODE = 1000;

    /**
     * Users preselected when the picker opens. They come from userIdList when editing and are
     * replaced by each picker result.
     */
    List<DBUser> lastSelectVisibleUsers = new ArrayList<>();
    /**
     * Taken once per instance and passed to the picker, so onContactPicker can ignore picker
     * events started by other screens.
     */
    private int requestCode = ContactPickManager.getRequestCode();

    @Override
    public ProAddOrEditCatalogPresenterImpl createPresenter() {
        return new ProAddOrEditCatalogPresenterImpl();
    }

    /**
     * The intent must be read first, because setView branches on mNodeDetailModel and
     * isSubCatalog.
     */
    @Override
    public void initView() {
        getIntentData();
        setView();
    }

    @Override
    public void initData() {
    }

    @Override
    public int setLayoutView() {
        return R.layout.pro_add_or_edit_catalog_activity;
    }

    /**
     * Runs from initView and again from loadDataSuccess, so every step here must cope with a
     * second pass.
     */
    private void setView() {
        // After loadDataError shows the error state, a reload tap repeats the node-detail request.
        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setText(R.string.submit2);
        if (mNodeDetailModel == null) {
            mTvTitle.setText(isSubCatalog ? "新建子目录" : "新建目录");
        } else {
            mTvTitle.setText(isSubCatalog ? "编辑子目录" : "编辑目录");
            tvName.setText(mNodeDetailModel.nodeName);
            tvDes.setText(mNodeDetailModel.memo);

            if (!isSubCatalog) {
                // Only a NodeDetailModel holds users and user ids. Any other model triggers
                // loadData, and this branch runs once the detail arrives.
                if (mNodeDetailModel instanceof NodeDetailModel) {
                    userIdList.clear();
                    NodeDetailModel nodeModel = (NodeDetailModel) mNodeDetailModel;
                    final List<UserModel> users = nodeModel.getUsers();
                    userIdList = nodeModel.getUserIds();
                    // Only ids found in the local organization store become preselected users.
                    // Unknown ids stay in userIdList but are not shown as selected.
                    if (userIdList != null && !userIdList.isEmpty()) {
                        for (String uid : userIdList) {
                            DBUser user = OrganizationManager.shareManager().getUser(uid);
                            if (user != null) {
                                lastSelectVisibleUsers.add(user);
                            }
                        }
                    }

                    // Joins the names with 、 and then drops the trailing separator. For example, A
                    // and B become "A、B、" and then "A、B". With no users the text stays empty.
                    String visibleStr = "";
                    for (UserModel user : users
                    ) {
                        visibleStr += user.getName() + "、";
                    }

                    if (!TextUtils.isEmpty(visibleStr)) {
                        visibleStr = visibleStr.substring(0, visibleStr.length() - 1);
                    }

                    tvVisible.setText(visibleStr);
                    // After 300 ms the text is set again through TextViewFixedEndTool with a count
                    // suffix, for example "...等3人" for three users, using 、 as the split point.
                    tvVisible.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TextViewFixedEndTool.setText(tvVisible, tvVisible.getText().toString(), "...等" + users.size() + "人", "、");
                        }
                    }, 300);
                } else
                    loadData();
            }
        }
        // Hints and the visibility row depend only on isSubCatalog. Sub-catalogs never show a
        // visible-user row.
        if (isSubCatalog) {
            tvName.setHint("请输入子目录名称");
            tvDes.setHint("请输入子目录说明");
            llVisible.setVisibility(View.GONE);
        } else {
            tvName.setHint("请输入目录名称");
            tvDes.setHint("请输入目录说明");
            llVisible.setVisibility(View.VISIBLE);
        }

        // Puts the cursor after any prefilled name.
        tvName.setSelection(tvName.getText().length());

        // Focus and the soft keyboard are requested 300 ms later rather than at once.
        tvName.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.requestFocus();
                KeyboardUtil.showKeyboard(ProAddOrEditCatalogActivity.this, tvName);
            }
        }, 300);
    }

    /**
     * Status 4 is set before the request, and the presenter answers through loadDataSuccess or
     * loadDataError. This needs a non-null mNodeDetailModel, which only the edit path provides.
     */
    private void loadData() {
        mLlLoading.setStatus(4);
        presenter.getNodeDetail(mNodeDetailModel.getId());
    }

    /**
     * Publishes the project's allowed persons through the static CanVisiblePerson field before
     * opening the multi-select picker with the current selection. The result arrives in
     * onContactPicker.
     */
    @OnClick(R.id.pro_ll_visible)
    void visible() {
        CanVisiblePerson.canVisiblePersons = project.getCanVisiblePerson();
        ContactPickManager.starMultiChooseUserFromSome(this, requestCode, lastSelectVisibleUsers);
    }

    @OnClick(R.id.layout_back)
    void back() {
        // The keyboard is hidden after finish is called, using the name field's window token.
        finish();
        hideInputKeyboard(tvName);
    }

    @OnClick(R.id.tv_edit)
    void submit() {
        // The trimmed name is checked before the loading indicator appears, so a blank name only
        // shows a toast and sends nothing.
        name = tvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast("请填写目录名称！");
            return;
        }
        showCommitLoading();
        memo = tvDes.getText().toString().trim();
        // There are four cases. A new sub-catalog carries parentId, and a new top-level catalog
        // carries userIdList; both use node type 1 and a fresh UUID. Edits send only name and
        // memo, plus user ids for a top-level catalog.
        if (mNodeDetailModel == null) {
            if (isSubCatalog) {
                UpSubCatalogModel model = new UpSubCatalogModel();
                model.setParentId(parentId);
                model.setMemo(memo);
                model.setNodeName(name);
                model.setNodeType(1);
                model.setUuid(StringUtil.getUUID());
                presenter.addCatalog(projectId, model);
            } else {
                UpCatalogModel model = new UpCatalogModel();
                model.setMemo(memo);
                model.setNodeName(name);
                model.setNodeType(1);
                model.setUserIds(userIdList);
                model.setUuid(StringUtil.getUUID());
                presenter.addCatalog(projectId, model);
            }
        } else {
            // EditCatalogModel is assigned to this EditSubcatalogModel variable, so it is a
            // subtype. The cast adds userIds only for top-level catalogs.
            EditSubcatalogModel model;

            if (isSubCatalog)
                model = new EditSubcatalogModel();
            else
                model = new EditCatalogModel();
            model.nodeName = name;
            model.memo = memo;
            if (!isSubCatalog)
                ((EditCatalogModel) model).userIds = userIdList;
            presenter.editCatalog(mNodeDetailModel.getId(), model);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        isSubCatalog = intent.getBooleanExtra(EXTRA_IS_SUB_CATALOG, false);
        projectId = intent.getStringExtra(EXTRA_PROJECT_ID);
        parentId = intent.getStringExtra(EXTRA_PARENT_ID);
        // The project comes from the static ProPermissionManager.project, not from the intent.
        project = ProPermissionManager.project;

        // An absent extra yields null, which puts the screen in create mode.
        mNodeDetailModel = (NodeModel) intent.getSerializableExtra(mEXTRA_NODEMODEL);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent setters collect the values and either start method packs them into the intent. The
     * caller gets commitSuccess's result in onActivityResult under the requestCode it passed.
     */
    public static class Builder {

        private String id;
        private boolean isSubCatalog = false;
        private String parentId;
        private NodeModel catalog;
        private HttpProject project;

        public Builder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder setSubCatalog(boolean isSubCatalog) {
            this.isSubCatalog = isSubCatalog;
            return this;
        }

        public Builder setCatalog(NodeModel catalog) {
            this.catalog = catalog;
            return this;
        }


        public Builder setProjectId(String id) {
            this.id = id;
            return this;
        }

        public Builder setProject(HttpProject project) {
            this.project = project;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ProAddOrEditCatalogActivity.class);
            intent.putExtra(EXTRA_IS_SUB_CATALOG, isSubCatalog);
            intent.putExtra(EXTRA_PROJECT_ID, id);
            intent.putExtra(mEXTRA_NODEMODEL, catalog);
            intent.putExtra(EXTRA_PARENT_ID, parentId);
            intent.putExtra(EXTRA_PROJECT, project);
            activity.startActivityForResult(intent, requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getActivity(), ProAddOrEditCatalogActivity.class);
            intent.putExtra(EXTRA_IS_SUB_CATALOG, isSubCatalog);
            intent.putExtra(EXTRA_PROJECT_ID, id);
            intent.putExtra(EXTRA_PARENT_ID, parentId);
            intent.putExtra(mEXTRA_NODEMODEL, catalog);
            intent.putExtra(EXTRA_PROJECT, project);
            fragment.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Returns the saved node under "data", with name and memo as trimmed by submit.
     * finishWithDelay then closes the screen.
     */
    @Override
    public void commitSuccess(NodeModel node) {
        hud.dismissWithSuccess("提交成功");
        Intent intent = new Intent();
        intent.putExtra("data", node);
        intent.putExtra("name", name);
        intent.putExtra("memo", memo);
        setResult(RESULT_OK, intent);
        finishWithDelay();
    }

    @Override
    public void commitError(String errorMsg) {
        hud.dismissWithError(errorMsg);
    }

    /**
     * Ignores events from other picker requests and events without data. Names are joined with 、
     * and ids are collected in the same order. For example, users A, B and C give "A、B、C", ids [a,
     * b, c] and the suffix "...等3人".
     */
    @Subscribe
    public void onContactPicker(ContactSureChooseEvent<ContactChoosedModel> event) {
        if (requestCode != event.requestCode || event.data == null) {
            return;
        }
        ContactChoosedModel model = event.data;
        List<DBUser> users = model.getUsers();
        lastSelectVisibleUsers = users;
        // userIdList can be null here if the detail model returned a null id list.
        if (userIdList == null) {
            userIdList = new ArrayList<>();
        } else {
            userIdList.clear();
        }
        StringBuffer sb = new StringBuffer();
        if (users != null && users.size() > 0) {
            sb.append(users.get(0).name);
            userIdList.add(users.get(0).id);
            for (int i = 1; i < users.size(); i++) {
                sb.append("、" + users.get(i).name);
                userIdList.add(users.get(i).id);
            }
        }

        TextViewFixedEndTool.setText(tvVisible, sb.toString(), String.format("...等%d人", users.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * Status 0 clears the loading state. Storing the detail first makes the rerun of setView take
     * the NodeDetailModel branch instead of loading again.
     */
    @Override
    public void loadDataSuccess(NodeDetailModel model) {
        mLlLoading.setStatus(0);
        mNodeDetailModel = model;
        setView();
    }

    @Override
    public void loadDataError(String err) {
        // Status 2 shows the error state, whose reload tap calls loadData again.
        mLlLoading.setStatus(2);
        if (!TextUtils.isEmpty(err))
            Toast(err);
    }
}
