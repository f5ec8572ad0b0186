/*
 * Runs the screen for creating or editing a project. It reads the mode, the form model and an
 * optional customer from the intent, then fills the form. The customer and template pickers
 * (create mode only) reply through onActivityResult, while the manager and participant pickers
 * reply through a ContactSureChooseEvent. Each picker callback writes into proAddOrEditModel, and
 * submit validates that model and sends it as an add or an update request. On success it posts a
 * ProProjectEditedEvent and leaves after 500 ms. onCreate must bind the views before initView, and
 * initView must run before initData, which reads the model initView sets.
 */
package com.mirevik.oa.v2.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.contactpicker.model.result.StaffMemberCollection;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.event.ProProjectEditedEvent;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.ProAddOrEditModel;
import com.mirevik.oa.v2.project.model.ProProjectTemplateItemModel;
import com.mirevik.oa.v2.project.tool.ProChoosePeopleConverTools;
import com.mirevik.oa.v2.tool.TextViewFixedEndTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:新增或编辑项目
 */

public class ProAddOrEditProjectActivity extends BaseActivity {
    /**
     * Intent keys written by Builder.start and read back in initView.
     */
    public static final String EXTRA_PROJECT = "ProAddOrEditProjectActivity.EXTRA_PROJECT";
    public static final String EXTRA_CUSTOMER = "ProAddOrEditProjectActivity.EXTRA_CUSTOMER";
    public static final String EXTRA_IS_CREATE = "ProAddOrEditProjectActivity.EXTRA_IS_CREATE";


    /**
     * These codes tell the two startActivityForResult replies apart in onActivityResult; contact
     * picks use codes from ContactPickManager and arrive as events instead.
     */
    private static final int REQUEST_CUSTOMER = 1;
    private static final int REQUEST_TEMPLATE = 2;
    /**
     * The view fields are assigned by ProAddOrEditProjectActivity_ViewBinding during
     * ButterKnife.bind and set back to null by unbind.
     */
    EditText etName;
    EditText etDes;

    TextView tvCustomer;
    TextView tvTemplate;

    TextView tvRespinser;

    TextView tvJoiner;

    View customerArrow;

    View templateArrow;

    LinearLayoutWithSeparateLine mProLineJoinser;


    TextView mTvEdit;

    TextView mTvTitle;

    LinearLayout mLayoutBack;
    private Unbinder unbinder;

    /**
     * Holds the form state: a fresh model in create mode, or the deserialized EXTRA_PROJECT in
     * edit mode; every picker callback writes into it and submit sends it.
     */
    private ProAddOrEditModel proAddOrEditModel;
    //判断是不是新增项目
    private boolean isCreate = true;
    private Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_add_or_edit_project_activity);
        // Binding has to come first because initView and initData touch the view fields it fills.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void initView() {

        // An absent extra reads as false, so this value replaces the field's initial true and the
        // screen opens in edit mode.
        isCreate = getIntent().getBooleanExtra(EXTRA_IS_CREATE, false);
        if (isCreate) {
            mTvTitle.setText("新建项目");
            proAddOrEditModel = new ProAddOrEditModel();
        } else {
            mTvTitle.setText("编辑项目");
            // Builder.start refuses to launch edit mode without a project, so this extra is
            // present on launches made through Builder.
            proAddOrEditModel = (ProAddOrEditModel) getIntent().getSerializableExtra(EXTRA_PROJECT);
        }

        mTvEdit.setText(R.string.submit2);
        mTvEdit.setVisibility(View.VISIBLE);

        // 判断有无 客户过来 的项目
        customer = (Customer) getIntent().getSerializableExtra(EXTRA_CUSTOMER);
        if (customer != null) {
            tvCustomer.setText(customer.name);
            proAddOrEditModel.customerName = customer.name;
            proAddOrEditModel.customerId = customer.id;
        }
    }

    public void initData() {
        // Prefill happens only in edit mode; the arrows are hidden because pickCustomer and
        // pickTemplate return early when not creating.
        if (null != proAddOrEditModel && !isCreate) {
            etName.setText(proAddOrEditModel.title);
            etDes.setText(proAddOrEditModel.content);

            customerArrow.setVisibility(View.GONE);
            templateArrow.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(proAddOrEditModel.customerName)) {
                tvCustomer.setText(proAddOrEditModel.customerName);
            } else {
                // "无" is the same label onActivityResult shows for a cleared selection.
                tvCustomer.setText("无");
            }

            if (!TextUtils.isEmpty(proAddOrEditModel.projectTempName)) {
                tvTemplate.setText(proAddOrEditModel.projectTempName);
            } else {
                tvTemplate.setText("无");
            }

            // The people labels are filled 500 ms later on tvJoiner's queue; for example, three
            // managers give the suffix "...等3人" with "、" as separator, and an empty or null
            // collection just clears the label.
            tvJoiner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StaffMemberCollection conver = ProChoosePeopleConverTools.convertProjectManagerListToStaffMemberCollection(proAddOrEditModel);

                    if (null != conver && conver.getAllMemberNum() > 0) {
                        TextViewFixedEndTool.setText(tvRespinser, conver.toString(), "...等" + conver.getAllMemberNum() + "人", "、");
                    } else {
                        tvRespinser.setText("");
                    }

                    StaffMemberCollection conver2 = ProChoosePeopleConverTools.convertProjectMemberListToStaffMemberCollection(proAddOrEditModel);
                    if (null != conver2 && conver2.getAllMemberNum() > 0) {
                        TextViewFixedEndTool.setText(tvJoiner, conver2.toString(), "...等" + conver2.getAllMemberNum() + "人", "、");
                    } else {
                        tvJoiner.setText("");
                    }
                }
            }, 500);
        }

        // In both modes the caret moves to the end of the name, then after 300 ms the name gets
        // focus and the keyboard opens.
        etName.setSelection(etName.getText().length());
        etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                etName.requestFocus();
                KeyboardUtil.showKeyboard(ProAddOrEditProjectActivity.this, etName);
            }
        }, 300);

        initStaff();
    }

    /**
     * Seeds the picker models from the model's lists so pickResponser and pickTJoiner hand the
     * current selection to the contact picker; a null list keeps the empty model from the field
     * initializer.
     */
    private void initStaff() {
        if (proAddOrEditModel.managers != null) {
            mPickedResponseModel = proAddOrEditModel.convert2ContactChoosedModel2(proAddOrEditModel.managers);
        }
        if (proAddOrEditModel.members != null) {
            mPickedPaticipantModel = proAddOrEditModel.convert2ContactChoosedModel(proAddOrEditModel.members);
        }

    }

    //提交
    void submit() {
        // Trimmed values are written back before validation, so the model holds them even when
        // validation fails.
        proAddOrEditModel.title = etName.getText().toString().trim();
        proAddOrEditModel.content = etDes.getText().toString().trim();
        // 判断各个属性的值
        if (TextUtils.isEmpty(proAddOrEditModel.title)) {
            Toast("名称不能为空");
            return;
        }
        if (proAddOrEditModel.managers == null || proAddOrEditModel.managers.size() <= 0) {
            Toast("负责人不能为空");
            return;
        }
        // The loading hud shown here is handed to DefaultLoyoSubscriber for both requests.
        showCommitLoading();
        if (isCreate) {
            ProjectService.addProject(proAddOrEditModel).compose(bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<HttpProject>(hud) {
                        @Override
                        public void onNext(final HttpProject project) {
                            //新增完成后直接是已读
                            project.viewed = true;
                            // Event code 2 marks a create here, and the update path uses 1.
                            notifyDataUpdate(project, 2);
                            // 0.5秒后finish 掉当前页面
                            tvRespinser.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setClass(ProAddOrEditProjectActivity.this, ProjectInfoActivity.class);
                                    intent.putExtra("projectId", project.id);
                                    intent.putExtra("projectName", project.title);
                                    if (!project.viewed) {
                                        project.viewed = true;
                                        intent.putExtra("is_update", true);
                                    }
                                    startActivity(intent);
                                    finish();
                                }
                            }, 500);

                        }
                    });
        } else {
            // An update is addressed by the model's id, which Builder.setProject copied from the
            // HttpProject.
            ProjectService.updateProject(proAddOrEditModel.id, proAddOrEditModel).compose(bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<HttpProject>(hud) {
                        @Override
                        public void onNext(HttpProject project) {

                            notifyDataUpdate(project, 1);
                            // 0.5秒后finish 掉当前页面
                            tvRespinser.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);

                        }
                    });
        }
    }

    /**
     * Wraps the server's project in a ProProjectEditedEvent, with session set to the project id,
     * and posts it on AppBus so listeners can tell create from update by eventCode.
     */
    private void notifyDataUpdate(HttpProject data, int eventCode) {
        ProProjectEditedEvent edit = new ProProjectEditedEvent();
        edit.data = data;
        edit.eventCode = eventCode;
        edit.session = data.id;
        AppBus.getInstance().post(edit);

    }

    // 返回
    void back() {
        finish();
    }

    //    选择关联的客户
    void pickCustomer() {
        // 只有创建的时候才可以选择客户
        if (!isCreate) {
            return;
        }
        // canBeEmpty lets the picker return without a customer, which onActivityResult handles by
        // clearing the selection.
        Intent choose = new Intent(this, CustomerSearchOrPickerActivity.class);
        choose.putExtra("is_need_search_record", false);
        choose.putExtra("IS_set_Search_hint", false);
        choose.putExtra("type", 10);
        choose.putExtra("canBeEmpty", true);
        choose.putExtra("loadData", true);
        choose.putExtra("MODULE", "project");

        startActivityForResult(choose, REQUEST_CUSTOMER);
        MtaTool.trackCustomKVEvent(MtaPoints.Project_management_click_on_the_associated_customer);
    }

    //    选择使用的模版
    void pickTemplate() {
        // 只有创建的时候才可以选择模版
        if (!isCreate) {
            return;
        }
        Intent choose = new Intent(this, ProTemplateSelectActivity.class);
        choose.putExtra("extra_can_empty", true);
        // The current template id is passed only when one is already chosen.
        if (!TextUtils.isEmpty(proAddOrEditModel.projectTempId))
            choose.putExtra("currentRoleId", proAddOrEditModel.projectTempId);
        startActivityForResult(choose, REQUEST_TEMPLATE);
        MtaTool.trackCustomKVEvent(MtaPoints.Project_management_click_use_templates);

    }

    /**
     * Both codes are taken fresh from ContactPickManager.getRequestCode() each time a picker
     * opens; onContactPicked compares against them to route the reply.
     */
    private int mPickResponseRequest, mPickPaticipantRequest;
    //    选择负责人
    void pickResponser() {
        // The assignment inside the argument stores the request code before the picker starts, so
        // the later event can be matched to it.
        ContactPickManager.startMultiChooseUsers(3, this,
                (mPickResponseRequest = ContactPickManager.getRequestCode()), mPickedResponseModel.getUsers());
    }

    //  选择参与人
    void pickTJoiner() {
        ContactPickManager.startMultiChooseUsers(3, this,
                (mPickPaticipantRequest = ContactPickManager.getRequestCode()), mPickedPaticipantModel.getUsers());
    }

    private static final String REQUEST_RESPONSER = "ProAddOrEditProjectActivity.pickResponser";
    private static final String REQUEST_JIONER = "ProAddOrEditProjectActivity.pickJoiner";
    /**
     * These start out non-null, so the pick methods can call getUsers() even when initStaff found
     * no lists.
     */
    private ContactChoosedModel mPickedResponseModel = new ContactChoosedModel();
    private ContactChoosedModel mPickedPaticipantModel = new ContactChoosedModel();
    //联系人选择回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> contacts) {
        // The responsible-person branch is checked first, and an event whose code matches neither
        // branch is ignored. An empty selection clears the label and sets the list to null, so
        // submit then rejects a missing manager.
        if (mPickResponseRequest == contacts.requestCode) {
            mPickedResponseModel.setUsers(contacts.data.getUsers());
            if (mPickedResponseModel.getUsers().size() > 0) {
                TextViewFixedEndTool.setText(tvRespinser, mPickedResponseModel.getUsersName(), "...等" + mPickedResponseModel.getUsers().size() + "人", "、");
                proAddOrEditModel.managers = ProChoosePeopleConverTools.convertDBUserCollectionToProjectManagerList(mPickedResponseModel.getUsers());
            } else {
                tvRespinser.setText("");
                proAddOrEditModel.managers = null;
            }
        } else if (mPickPaticipantRequest == contacts.requestCode) {
            mPickedPaticipantModel.setUsers(contacts.data.getUsers());
            if (mPickedPaticipantModel.getUsers().size() > 0) {
                TextViewFixedEndTool.setText(tvJoiner, mPickedPaticipantModel.getUsersName(), "...等" + mPickedPaticipantModel.getUsers().size() + "人", "、");
                proAddOrEditModel.members = ProChoosePeopleConverTools.convertDbUsersCollectionToProjectMemberList(mPickedPaticipantModel.getUsers());
            } else {
                tvJoiner.setText("");
                proAddOrEditModel.members = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previous selection unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CUSTOMER:
                // A null "data" extra means the user chose no customer, so the id and name are
                // cleared.
                if (data != null && data.getSerializableExtra("data") != null) {  // 用户选中客户后回填
                    Customer customer = (Customer) data.getSerializableExtra("data");
                    tvCustomer.setText(customer.name);
                    proAddOrEditModel.customerId = customer.getId();
                    proAddOrEditModel.customerName = customer.name;
                } else {    // 如果不选择客户
                    tvCustomer.setText("无");
                    proAddOrEditModel.customerId = null;
                    proAddOrEditModel.customerName = null;
                }
                break;
            case REQUEST_TEMPLATE:
                if (data != null && data.getSerializableExtra("data") != null) {  // 用户选中模版后回填
                    ProProjectTemplateItemModel projectTemplateItemModel = (ProProjectTemplateItemModel) data.getSerializableExtra("data");
                    // The label uses the template's toString(), while the model stores nodeName as
                    // the template name.
                    tvTemplate.setText(projectTemplateItemModel.toString());
                    proAddOrEditModel.projectTempId = projectTemplateItemModel.id;
                    proAddOrEditModel.projectTempName = projectTemplateItemModel.nodeName;
                } else {  // 如果不选择模版
                    tvTemplate.setText("无");
                    proAddOrEditModel.projectTempId = null;
                    proAddOrEditModel.projectTempName = null;
                }
                break;
        }
    }


    /**
     * 跳转到添加或者修改差异的 方法
     */

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Collects the mode, the project and the customer, then start builds the launch intent from
     * them.
     */
    public static class Builder {
        private boolean isCreate = true;
        private ProAddOrEditModel project;
        private Customer customer;

        /**
         * 设置 添加或者修改项目的模型的方法
         */
        public Builder setProject(HttpProject project) {
            this.project = new ProAddOrEditModel();
            this.project.id = project.id;
            this.project.title = project.title;
            this.project.content = project.content;
            this.project.members = project.members;
            this.project.managers = project.managers;
            this.project.customerId = project.customerId;
            this.project.customerName = project.customerName;
            this.project.projectTempId = project.projectTempId;
            this.project.projectTempName = project.projectTempName;
            return this;
        }


        /**
         * 设置是不是创建
         */
        public Builder setCreate(boolean create) {
            isCreate = create;
            return this;
        }

        public Builder setCustomer(Customer customer) {
            this.customer = customer;
            return this;
        }


        /**
         * Edit mode without a project shows a toast and returns without launching; this overload
         * never puts EXTRA_CUSTOMER.
         */
        public void start(Activity activity) {
            Intent intent = new Intent();
            intent.setClass(activity, ProAddOrEditProjectActivity.class);
            if (null != project)
                intent.putExtra(EXTRA_PROJECT, project);
            else if (!isCreate) {
                LoyoToast.info(activity, "编辑项目的时候必须传入项目对象！！");
                return;
            }
            intent.putExtra(EXTRA_IS_CREATE, isCreate);
            activity.startActivity(intent);
        }

        /**
         * Uses the fragment's activity as the intent context and launches through the fragment
         * itself.
         */
        public void start(Fragment fragment) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), ProAddOrEditProjectActivity.class);
            if (null != project)
                intent.putExtra(EXTRA_PROJECT, project);
            else if (!isCreate) {
                LoyoToast.info(fragment.getActivity(), "编辑项目的时候必须传入项目对象！！");
                return;
            }
            intent.putExtra(EXTRA_IS_CREATE, isCreate);
            if (customer != null)
                intent.putExtra(EXTRA_CUSTOMER, customer);
            fragment.startActivity(intent);

        }

    }

}
