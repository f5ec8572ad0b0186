package com.mirevik.oa.v2.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseMvpActiviy;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.activity.bizselect.ProBaseBizSelect;
import com.mirevik.oa.v2.project.activity.bizselect.ProBizSignCustomerSelectActivity;
import com.mirevik.oa.v2.project.activity.bizselect.ProBizTaskSelectActivity;
import com.mirevik.oa.v2.project.activity.bizselect.ProBizWfInstanceActivity;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.common.ProBizTypeId;
import com.mirevik.oa.v2.project.event.ProBizDeleteEvent;
import com.mirevik.oa.v2.project.event.ProCatalogDeleteEvent;
import com.mirevik.oa.v2.project.event.UploadCompletedEvent;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.model.ProBizBaseModel;
import com.mirevik.oa.v2.project.presenter.ProCatalogPresenter;
import com.mirevik.oa.v2.project.presenter.impl.ProCatalogPresenterImpl;
import com.mirevik.oa.v2.project.service.UploadAttachmentManager;
import com.mirevik.oa.v2.project.service.UploadService;
import com.mirevik.oa.v2.project.tool.ProJumpTool;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;
import com.mirevik.oa.v2.project.view.ProCatalogView;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目目录（或子目录）的内容：子目录、文件、记录和关联的业务。
 * 可在此新建子目录、上传文件、新建记录、关联业务，编辑或删除本目录。
 */
public class ProSubNodeActivity extends BaseMvpActiviy<ProCatalogView, ProCatalogPresenter> implements ProCatalogView, PullToRefreshBase.OnRefreshListener2 {

    public static final String EXTRA_PROJECT = "ProSubNodeActivity.project";
    public static final String EXTRA_NODE = "ProSubNodeActivity.node";
    public static final String EXTRA_IS_SUB_NODE = "ProSubNodeActivity.isSubNode";

    /**
     * These share a switch with PhotoPicker.REQUEST_CODE in onActivityResult, so none may equal
     * it.
     */
    private static final int REQUEST_ADD_SUB_CATALOG = 1001;
    private static final int REQUEST_EDIT = 1002;
    private static final int REQUEST_NODE_DETAIL = 1003;
    private static final int REQUEST_ADD_RECORD = 1004;
    private static final int REQUEST_ADD_BIZ = 1005;
    private static final int REQUEST_ITEM_DETAIL = 1006;

    TextView mTvAdd;
    RelativeLayout mLayoutAdd;
    LoadingLayout mLlLoading;
    PullToRefreshRecyclerView2 mRecycleView;
    TextView mTvTitle1;
    LinearLayout mImgTitleLeft;
    RelativeLayout mImgTitleRight;
    TextView mTvProjectTitle;
    TextView mTvStatus;
    TextView mTvProjectExtra;
    LinearLayout mLayoutProjectDes;
    TextView mTvStructureNumber;

    private HttpProject project;
    private NodeModel node;
    private boolean isSubNode;
    /**
     * This is the list the adapter reads: uploads in progress first, then server rows. It is final
     * and only changed in place, because the adapter holds no copy.
     */
    private final List<NodeModel> nodes = new ArrayList<>();
    private NodeAdapter adapter;

    @Override
    public int setLayoutView() {
        return R.layout.activity_pro_sub_node;
    }

    @Override
    public ProCatalogPresenterImpl createPresenter() {
        return new ProCatalogPresenterImpl();
    }

    @Override
    public void initView() {
        project = (HttpProject) getIntent().getSerializableExtra(EXTRA_PROJECT);
        node = (NodeModel) getIntent().getSerializableExtra(EXTRA_NODE);
        isSubNode = getIntent().getBooleanExtra(EXTRA_IS_SUB_NODE, false);
        // A given project is stored in ProPermissionManager.project. Without one, the project
        // stored there last is used.
        if (project != null) {
            ProPermissionManager.project = project;
        } else {
            project = ProPermissionManager.project;
        }

        mTvTitle1.setText(isSubNode ? "子目录" : "目录");
        mTvAdd.setText("添加");
        showHeader();
        // Both visibilities are decided once. A change of status or role while the screen is open
        // does not update them.
        mLayoutAdd.setVisibility(canAdd() ? View.VISIBLE : View.GONE);
        mImgTitleRight.setVisibility(canManage() ? View.VISIBLE : View.GONE);

        adapter = new NodeAdapter();
        mRecycleView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mRecycleView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        mRecycleView.setOnRefreshListener(this);
        mLlLoading.setEmptyText("暂无内容");
        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLlLoading.setStatus(LoadingLayout.Loading);
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        mLlLoading.setStatus(LoadingLayout.Loading);
        loadData();
    }

    private String projectId() {
        // Falls back to the node's projectId when there is no project. node is required here and
        // throughout this screen.
        return project != null ? project.getId() : node.getProjectId();
    }

    private void loadData() {
        presenter.getSubNodes(projectId(), node.getId());
    }

    private void showHeader() {
        mTvProjectTitle.setText(node.getNodeName());
        // A null status leaves the status text unchanged. Any value other than 1 shows as ended.
        if (project != null && project.status != null) {
            mTvStatus.setText(project.status == 1 ? "进行中" : "已结束");
        }
        if (TextUtils.isEmpty(node.getMemo())) {
            mTvProjectExtra.setVisibility(View.GONE);
        } else {
            mTvProjectExtra.setVisibility(View.VISIBLE);
            mTvProjectExtra.setText(node.getMemo());
        }
    }

    /**
     * Only status 1 counts as in progress. Without a project or status, nothing can be added or
     * managed.
     */
    private boolean isInProcess() {
        return project != null && project.status != null && project.status == 1;
    }

    /**
     * 超级管理员、项目创建者、负责人可编辑删除目录、新建子目录
     */
    private boolean canManage() {
        return isInProcess() && (PermissionManager.getInstance().hasSuperPriority()
                || ProPermissionManager.isCreator() || ProPermissionManager.isManager());
    }

    /**
     * 此外项目成员也可以在目录里添加内容
     */
    private boolean canAdd() {
        return canManage() || (isInProcess() && ProPermissionManager.isMember());
    }

    @Override
    public void getDataSuccess(List<NodeModel> data) {
        mRecycleView.onRefreshComplete();
        // The list is cleared and rebuilt, so a refresh never duplicates rows.
        nodes.clear();
        // 上传中的文件先显示在前面
        for (NodeModel uploading : UploadAttachmentManager.upAttachmentList) {
            // Upload placeholders have no id yet; they belong to this screen by parentId.
            if (TextUtils.equals(uploading.parentId, node.getId())) {
                nodes.add(uploading);
            }
        }
        if (data != null) {
            nodes.addAll(data);
        }
        showList();
    }

    @Override
    public void getDataErr(String msg) {
        mRecycleView.onRefreshComplete();
        // A failed refresh keeps the old list. The error view only appears when there is nothing
        // to show.
        if (nodes.isEmpty()) {
            mLlLoading.setErrorText(msg);
            mLlLoading.setStatus(LoadingLayout.Error);
        }
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        mLlLoading.setStatus(nodes.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        // The count includes uploads still in progress.
        mTvStructureNumber.setText("共" + nodes.size() + "项内容");
    }

    @Override
    public void deleteNodeSuccess() {
        // session carries the deleted node's id. Listeners, including other open directory
        // screens, drop or close on it.
        ProCatalogDeleteEvent event = new ProCatalogDeleteEvent();
        event.session = node.getId();
        AppBus.getInstance().post(event);
        finishWithDelay();
    }

    @Override
    public void deleteNodeError() {
        // hud may be null here.
        if (hud != null) {
            hud.dismissWithError("删除失败");
        }
    }

    void back() {
        finish();
    }

    /**
     * 添加内容
     */
    void showChoiceDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // Sub-catalogs can only be created at the top level and only by managers. The other items
        // are always listed.
        if (!isSubNode && canManage()) {
            dialog.addSheetItem("新建子目录", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    ProAddOrEditCatalogActivity.builder()
                            .setSubCatalog(true)
                            .setProjectId(projectId())
                            .setParentId(node.getId())
                            .setProject(project)
                            .start(ProSubNodeActivity.this, REQUEST_ADD_SUB_CATALOG);
                }
            });
        }
        dialog.addSheetItem("上传文件", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // At most 9 photos per pick. The result comes back in onActivityResult under
                // PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(9)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(ProSubNodeActivity.this);
            }
        });
        dialog.addSheetItem("新建记录", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                ProRecordAddOrEditActivity.builder()
                        .setProjectId(projectId())
                        .setParentId(node.getId())
                        .start(ProSubNodeActivity.this, REQUEST_ADD_RECORD);
            }
        });
        addBizItem(dialog, "添加任务", ProBizTaskSelectActivity.class, ProBizTypeId.PRO_BIZ_TYPE_TASK);
        addBizItem(dialog, "添加审批", ProBizWfInstanceActivity.class, ProBizTypeId.PRO_BIZ_TYPE_WFINSTANCE);
        addBizItem(dialog, "添加签约客户", ProBizSignCustomerSelectActivity.class, ProBizTypeId.PRO_BIZ_TYPE_SIGN_CUSTOMER);
        dialog.show();
    }

    private void addBizItem(ActionSheetDialog dialog, String text, final Class<?> selectActivity, final int bizType) {
        dialog.addSheetItem(text, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The select screen returns its picks as "data" and the type as "bizType" under
                // REQUEST_ADD_BIZ.
                new ProBaseBizSelect.Builder(selectActivity)
                        .setBizType(bizType)
                        .start(ProSubNodeActivity.this, REQUEST_ADD_BIZ);
            }
        });
    }

    /**
     * 编辑或删除本目录
     */
    void onClickMenu() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                ProAddOrEditCatalogActivity.builder()
                        .setSubCatalog(isSubNode)
                        .setProjectId(projectId())
                        .setCatalog(node)
                        .setProject(project)
                        .start(ProSubNodeActivity.this, REQUEST_EDIT);
            }
        });
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                confirmDelete();
            }
        });
        dialog.show();
    }

    private void confirmDelete() {
        // A null name shows as empty. A name over 10 chars is cut: a 12-char name shows its first
        // 10 chars then "...".
        String name = node.getNodeName() == null ? "" : node.getNodeName();
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        final SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog.setTitleText("提示")
                .setContentText("确认要删除该目录\"" + name + "\"吗，删除后不可恢复！")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The confirm dialog is closed before the loading hud shows. The result
                        // arrives in deleteNodeSuccess or deleteNodeError.
                        dialog.dismiss();
                        showCommitLoading();
                        presenter.deleteNode(node.getId());
                    }
                })
                .show();
    }

    /**
     * 目录详情：说明、可见人员、评论
     */
    void showNodeDetail() {
        ProCatalogDetailActivity.builder()
                .isSubNode(isSubNode)
                .isEditable(canManage())
                .setNodeId(node.getId())
                .setProject(project)
                .start(this, REQUEST_NODE_DETAIL);
    }

    /**
     * A bizType above the sub-catalog id is used as is. Otherwise nodeType 2 means a file and
     * anything else a sub-catalog; e.g. nodeType 2 with a null bizType is a file.
     */
    private static int typeOf(NodeModel item) {
        if (item.bizType != null && item.bizType > ProBizTypeId.PRO_BIZ_TYPE_SUB_CATALOG) {
            return item.bizType;
        }
        return item.nodeType == 2 ? ProBizTypeId.PRO_BIZ_TYPE_FILE : ProBizTypeId.PRO_BIZ_TYPE_SUB_CATALOG;
    }

    /**
     * Unknown types get no label.
     */
    private static String typeName(int type) {
        switch (type) {
            case ProBizTypeId.PRO_BIZ_TYPE_SUB_CATALOG:
                return "[子目录]";
            case ProBizTypeId.PRO_BIZ_TYPE_FILE:
                return "[文件]";
            case ProBizTypeId.PRO_BIZ_TYPE_TASK:
                return "[任务]";
            case ProBizTypeId.PRO_BIZ_TYPE_WFINSTANCE:
                return "[审批]";
            case ProBizTypeId.PRO_BIZ_TYPE_REPORT:
                return "[报告]";
            case ProBizTypeId.PRO_BIZ_TYPE_DEV_CUSTOMER:
            // Both customer kinds share one label.
            case ProBizTypeId.PRO_BIZ_TYPE_SIGN_CUSTOMER:
                return "[客户]";
            case ProBizTypeId.PRO_BIZ_TYPE_ORDER:
                return "[订单]";
            case ProBizTypeId.PRO_BIZ_TYPE_PRODUCT:
                return "[产品]";
            case ProBizTypeId.PRO_BIZ_TYPE_KD:
                return "[快点]";
            case ProBizTypeId.PRO_BIZ_TYPE_RECORD:
                return "[记录]";
            default:
                return "";
        }
    }

    private void openNode(NodeModel item) {
        if (item.getId() == null) {
            // 还在上传
            return;
        }
        int type = typeOf(item);
        switch (type) {
            case ProBizTypeId.PRO_BIZ_TYPE_SUB_CATALOG:
                // Opens another instance of this screen, always as a sub-node, with the same
                // project.
                builder().setProject(project).setNode(item).setSubNode(true).start(this);
                break;
            case ProBizTypeId.PRO_BIZ_TYPE_FILE:
                ProAttachmentDetailActivity.builder().setNodeId(item.getId()).start(this, REQUEST_ITEM_DETAIL);
                break;
            case ProBizTypeId.PRO_BIZ_TYPE_RECORD:
                ProRecordDetailActivity.builder().setNodeId(item.getId()).start(this, REQUEST_ITEM_DETAIL);
                break;
            default:
                // 关联的业务：由 ProJumpTool 查询可否编辑后打开对应详情
                HashMap<String, Object> map = new HashMap<>();
                // bizType goes into the map as a Double, not an Integer. Anything that casts it
                // must expect Double.
                map.put("bizType", (double) type);
                map.put("bizId", item.bizId);
                map.put("projectId", projectId());
                // The loading hud shown here is handed to ProJumpTool along with the map.
                showCommitLoading();
                ProJumpTool.jumpByType(this, item.getId(), map, hud);
                break;
        }
    }

    private void uploadFiles(ArrayList<String> paths) {
        // The uuid keys this upload in uploadAttachmentMap and is passed to UploadService, linking
        // the placeholder to that job.
        String uuid = StringUtil.getUUID();
        // The placeholder has no id, so it shows "上传中..." and cannot be opened. It sits in the
        // shared upload list, and getDataSuccess puts it back after each refresh while it stays
        // there.
        NodeDetailModel uploading = new NodeDetailModel();
        uploading.parentId = node.getId();
        uploading.projectId = projectId();
        // The name shows the count: 3 paths give "3张图片".
        uploading.nodeName = paths.size() + "张图片";
        uploading.nodeType = 2;
        uploading.bizType = ProBizTypeId.PRO_BIZ_TYPE_FILE;
        UploadAttachmentManager.upAttachmentList.add(uploading);
        UploadAttachmentManager.uploadAttachmentMap.put(uuid, uploading);
        UploadService.startService(uuid, paths, node.getId(), projectId());
        // The placeholder is shown at the top at once, without waiting for a reload.
        nodes.add(0, uploading);
        showList();
    }

    /**
     * 把选中的业务作为本目录下的节点加入项目
     */
    private void addBizNodes(int bizType, ArrayList<ProBizBaseModel> selects) {
        // Each selected item becomes one node under this directory, named after the business item.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (ProBizBaseModel biz : selects) {
            HashMap<String, Object> one = new HashMap<>();
            one.put("nodeName", biz.getBizName());
            one.put("bizName", biz.getBizName());
            one.put("bizId", biz.getBizId());
            one.put("bizType", bizType);
            one.put("nodeType", 2);
            one.put("parentId", node.getId());
            list.add(one);
        }
        // parentId and bizType are sent again at the top level of the request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentId", node.getId());
        params.put("bizType", bizType);
        params.put("nodes", list);
        showCommitLoading();
        ProjectService.addBizNode(projectId(), params)
                .compose(this.<ArrayList<NodeModel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<NodeModel>>(hud, "添加成功") {
                    @Override
                    public void onNext(ArrayList<NodeModel> added) {
                        // The whole list is reloaded instead of merging the returned nodes.
                        loadData();
                    }
                });
    }

    private void removeNode(String id) {
        // Only the first match is removed, and no match leaves the list as it is. A null id
        // matches the first row whose id is null, which is an upload placeholder.
        for (int i = 0; i < nodes.size(); i++) {
            if (TextUtils.equals(nodes.get(i).getId(), id)) {
                nodes.remove(i);
                showList();
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PhotoPicker.REQUEST_CODE:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    if (photos != null && !photos.isEmpty()) {
                        uploadFiles(photos);
                    }
                }
                break;
            case REQUEST_ADD_SUB_CATALOG:
            case REQUEST_ADD_RECORD:
                loadData();
                break;
            case REQUEST_EDIT:
                if (data != null) {
                    // The edit screen returns "name" and "memo". The header updates from them
                    // without a reload.
                    node.nodeName = data.getStringExtra("name");
                    node.memo = data.getStringExtra("memo");
                    showHeader();
                    // The returned node goes out on AppBus. This screen's own onNodeEdited
                    // receives it too.
                    NodeModel edited = (NodeModel) data.getSerializableExtra("data");
                    if (edited != null) {
                        AppBus.getInstance().post(edited);
                    }
                }
                break;
            case REQUEST_ADD_BIZ:
                if (data != null) {
                    ArrayList<ProBizBaseModel> selects = (ArrayList<ProBizBaseModel>) data.getSerializableExtra("data");
                    // An empty selection or a missing bizType (0) sends nothing.
                    int bizType = data.getIntExtra("bizType", 0);
                    if (selects != null && !selects.isEmpty() && bizType > 0) {
                        addBizNodes(bizType, selects);
                    }
                }
                break;
            case REQUEST_ITEM_DETAIL:
                if (data != null) {
                    // A RESULT_OK from a file or record detail that carries "nodeId" drops that
                    // row locally.
                    removeNode(data.getStringExtra("nodeId"));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadCompleted(UploadCompletedEvent event) {
        // Only uploads into this directory trigger a reload.
        if (TextUtils.equals(event.parentId, node.getId())) {
            loadData();
        }
    }

    /**
     * 目录或节点被编辑（本目录的详情页、文件改名）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNodeEdited(NodeModel edited) {
        // Events without an id are ignored. This directory's id updates the header; otherwise the
        // first matching row is updated.
        if (edited == null || edited.getId() == null) {
            return;
        }
        if (edited.getId().equals(node.getId())) {
            node.nodeName = edited.getNodeName();
            node.memo = edited.getMemo();
            showHeader();
            return;
        }
        for (NodeModel item : nodes) {
            if (edited.getId().equals(item.getId())) {
                item.nodeName = edited.getNodeName();
                item.memo = edited.getMemo();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatalogDeleted(ProCatalogDeleteEvent event) {
        // This directory's own id closes the screen. Any other id is treated as a child row to
        // drop.
        if (TextUtils.equals(event.session, node.getId())) {
            finish();
        } else {
            removeNode(event.session);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBizDeleted(ProBizDeleteEvent event) {
        removeNode(event.session);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    /**
     * Left empty on purpose: the list only refreshes by pulling down, as set in initView.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private HttpProject project;
        private NodeModel node;
        private boolean isSubNode;

        public Builder setProject(HttpProject project) {
            this.project = project;
            return this;
        }

        public Builder setNode(NodeModel node) {
            this.node = node;
            return this;
        }

        public Builder setSubNode(boolean isSubNode) {
            this.isSubNode = isSubNode;
            return this;
        }

        /**
         * Started without a request code. This screen reports its deletion through
         * ProCatalogDeleteEvent on AppBus.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, ProSubNodeActivity.class);
            intent.putExtra(EXTRA_PROJECT, project);
            intent.putExtra(EXTRA_NODE, node);
            intent.putExtra(EXTRA_IS_SUB_NODE, isSubNode);
            activity.startActivity(intent);
        }
    }

    private class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_sub_node, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final NodeModel item = nodes.get(position);
            holder.type.setText(typeName(typeOf(item)));
            holder.name.setText(item.getNodeName());
            // A null id marks an upload placeholder.
            if (item.getId() == null) {
                holder.info.setText("上传中...");
            } else {
                // Creator and date are both optional. createdAt of 0 or less shows no date.
                holder.info.setText((item.creatorName == null ? "" : item.creatorName + "  ")
                        + (item.createdAt > 0 ? DateTool.getDateTimeFriendly(item.createdAt) : ""));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNode(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return nodes.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView type;
            TextView name;
            TextView info;

            Holder(View itemView) {
                super(itemView);
                type = (TextView) itemView.findViewById(R.id.pro_node_type);
                name = (TextView) itemView.findViewById(R.id.pro_node_name);
                info = (TextView) itemView.findViewById(R.id.pro_node_info);
            }
        }
    }
}
