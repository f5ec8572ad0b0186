/*
 * Shows a project's catalog nodes in a pull-to-refresh list. The list is first filled from the
 * project held by ProPermissionManager and is reloaded from ProjectService on pull-down or reload.
 * onViewCreated runs initView, initData and checkPermission in that order. Every change to
 * mCatalogModelList goes through setData, which keeps one MultiTypeAdapter and the loading layout
 * in step with the list: the initial fill, a server reload, a catalog returned by the add screen
 * and a delete event. Edit events are patched into matching items in place, and the add row is
 * shown only to privileged users while the project's status is 1.
 */
package com.mirevik.oa.v2.project.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.indexablelist.widget.DividerItemDecoration;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.activity.ProAddOrEditCatalogActivity;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.event.ProCatalogDeleteEvent;
import com.mirevik.oa.v2.project.event.ProProjectEditedEvent;
import com.mirevik.oa.v2.project.holder.CatalogViewBinder;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情目录列表
 */
public class ProDetailFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{
    /**
     * Starts empty, then initData may replace it with the project's own node list and loadData
     * with the server's list, so code must read the field each time rather than hold on to an
     * earlier list.
     */
    private List<NodeModel> mCatalogModelList = new ArrayList<>();
    private static final String ARGUMENT_PROJECT_ID = "ProDetailFragment.argument_project_id";
    /**
     * Request code for the add screen; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_CREATE_CATALOG = 1000;
    public static final int REQUEST_EDIT_NODE = 1001;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.layout_add)
    RelativeLayout mLayoutAdd;
    @BindView(R.id.llLoading)
    LoadingLayout mLlLoading;
    @BindView(R.id.recycleView)
    PullToRefreshRecyclerView2 mRecycleView;

    private MultiTypeAdapter adapter;
    private Unbinder unbinder;
    private HttpProject project;
    private LinearLayoutManager mLinearLayoutManager;
    private String projectId = "";
    /**
     * True until setData has run once, and set again by a pull-down, so that filling the list does
     * not scroll it to its end.
     */
    private boolean isFirst = true;
    /**
     * Puts projectId into the fragment's arguments Bundle, which Android keeps when it recreates
     * the fragment.
     */
    public static ProDetailFragment newInstance(String projectId) {
        ProDetailFragment fragment = new ProDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_PROJECT_ID,projectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_detail, null);
        // Binding fills the @BindView fields; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView sets up the layout manager, listeners and loading layout that
        // initData and setData use, and checkPermission reads the project that initData loads.
        initView();
        initData();
        checkPermission();
    }

    public void initView() {
        mTvAdd.setVisibility(View.VISIBLE);
        mTvAdd.setText(R.string.creat_catalog);
        mRecycleView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        // Item spacing in the common background color, 10 dp converted to pixels for the screen
        // density.
        DividerItemDecoration decor = new DividerItemDecoration(getResources().getColor(R.color.common_activity_bg), DensityUtil.dp2px(getActivity(), 10));
        mRecycleView.getRefreshableView().addItemDecoration(decor);
        mRecycleView.setOnRefreshListener(this);
        mLlLoading.setEmptyText(getString(R.string.no_content));
        // Reload goes through the same loadData as pull-down but leaves isFirst as it is, so a
        // reload after data was shown scrolls to the last item.
        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLlLoading.setStatus(4);
                loadData();
            }
        });
    }


    /**
     * 判断权限
     */
    public void checkPermission() {
        // Both must hold to show the add row: a privileged user (super priority, creator or
        // manager) and a non-null project whose status is 1; for example, a manager on a project
        // with status 2 sees it hidden.
        if (PermissionManager.getInstance().hasSuperPriority()
                || ProPermissionManager.isCreator() || ProPermissionManager.isManager()) {
            //如果是管理员，或者创建者，或者负责人
            if (project != null && project.status.intValue() == 1) {
                mLayoutAdd.setVisibility(View.VISIBLE);
            } else {
                mLayoutAdd.setVisibility(View.GONE);
            }
        }else{
            //不满足条件之一，隐藏添加按钮
            mLayoutAdd.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // If the project has a node list, mCatalogModelList then points at that same list. Adding or
        // removing catalogs here also changes the project's list, until loadData swaps in a new
        // list.
        project = ProPermissionManager.project;
        if (project != null) {
            projectId = project.getId();
            if (project.projectNodes != null) {
                mCatalogModelList = project.projectNodes;
            }
        }
        // With nothing to show, only the status is set and no adapter exists yet; isFirst stays
        // true, so the first later setData does not scroll.
        if (mCatalogModelList == null || mCatalogModelList.size() == 0) {
            mLlLoading.setStatus(1);
        } else {
            setData();
        }
    }

    /**
     * 处理数据源
     */
    private void setData() {
        // Recomputed on every call, so deleting the last catalog or adding the first one switches
        // between status 1 and 0.
        if (mCatalogModelList.isEmpty()) {
            mLlLoading.setStatus(1);
        } else {
            mLlLoading.setStatus(0);
        }
        //初始化适配器
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(NodeModel.class)
                    .to(new CatalogViewBinder(this, project))
                    .withClassLinker(new ClassLinker<NodeModel>() {
                        @NonNull
                        @Override
                        public Class<? extends ItemViewBinder<NodeModel, ?>> index(int position, @NonNull NodeModel item) {
                            return CatalogViewBinder.class;
                        }
                    });
            adapter.setItems(mCatalogModelList);
            mRecycleView.setAdapter(adapter);
        } else {
            adapter.setItems(mCatalogModelList);
            adapter.notifyDataSetChanged();
        }
        // The first call only clears the flag; each later call scrolls to the last item, e.g. with
        // 5 catalogs after an add, index 4 is placed at the top.
        if(isFirst){
            isFirst = false;
        }else{
            mLinearLayoutManager.scrollToPositionWithOffset(mCatalogModelList.size()-1,0);
        }
    }
    /**
     * No threadMode is given, so this runs on the posting thread; only eventCode 5 replaces the
     * project and re-evaluates the add row.
     */
    @Subscribe
    public void projectStatusChange(ProProjectEditedEvent event){
        if(event == null){
            return;
        }
        if(event.eventCode == 5){
            //项目状态改变
            project = event.data;
            //刷新添加按钮显示状态
            checkPermission();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSuccess(NodeModel nodeModel) {
        if (nodeModel == null) {
            return;
        }
        // Matches by id and copies only memo, user ids and node name onto the existing item, so
        // the list keeps its objects and only that row is redrawn.
        for (NodeModel node : mCatalogModelList) {
            if (node.getId().equals(nodeModel.getId())) {
                int index = mCatalogModelList.indexOf(node);
                //update
                node.setMemo(nodeModel.getMemo());
                node.setUserIds(nodeModel.getUserIds());
                node.setNodeName(nodeModel.getNodeName());
                if (adapter != null) {
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCatalog(ProCatalogDeleteEvent event) {
        if (event == null) {
            return;
        }
        // The session value is compared against each node's id; only the first match is removed,
        // then the method returns.
        String session = event.session;
        for (int i = 0;i < mCatalogModelList.size();i++) {
            if (mCatalogModelList.get(i).getId().equals(session)) {
                mCatalogModelList.remove(i);
                setData();
                return;
            }
        }
    }
    @OnClick(R.id.layout_add)
    void showChoiceDialog(){
        //添加目录
        ProAddOrEditCatalogActivity.builder()
                .setSubCatalog(false)
                .setProjectId(projectId)
                .setProject(project)
                .start(this, REQUEST_CREATE_CATALOG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful create result is handled; its node from the "data" extra is appended,
        // and setData then scrolls to it.
        if (data == null) return;
        if (resultCode == Activity.RESULT_OK&&requestCode==REQUEST_CREATE_CATALOG){
            NodeModel nodeModel = (NodeModel)data.getSerializableExtra("data");
            if(nodeModel != null){
                mCatalogModelList.add(nodeModel);
                setData();
            }
        }
    }
    private void loadData(){
        // Uses the projectId from initData, which stays empty if no project was available then.
        ProjectService.getCatalogs(projectId)
                .compose(this.<List<NodeModel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<List<NodeModel>>(mLlLoading) {
            @Override
            public void onNext(List<NodeModel> data) {
                // Replaces the list object, so it no longer shares the project's node list;
                // setData hands the new list to the adapter.
                mCatalogModelList = data;
                setData();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Both error and completion end the refresh indicator, so it stops however the
                // request finishes.
                mRecycleView.onRefreshComplete();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mRecycleView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next setData build a fresh one for the new view's
        // RecyclerView; unbind then clears the bound view fields.
        adapter = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down reload counts as a first fill, so the list is not scrolled to its end
        // afterwards.
        isFirst = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
