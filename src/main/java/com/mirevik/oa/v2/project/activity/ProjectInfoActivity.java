package com.mirevik.oa.v2.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.customview.NoScrollViewpager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.event.ProProjectEditedEvent;
import com.mirevik.oa.v2.project.fragment.ProDetailFragment;
import com.mirevik.oa.v2.project.fragment.ProOptionLogFragment;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 项目详情：项目概要、项目结构（目录）和操作记录。Intent 参数 "projectId"。
 * 加载到的项目放在 ProPermissionManager.project，供目录页和权限判断使用。
 */
public class ProjectInfoActivity extends BaseActivity {

    TextView tvTitle1;
    LinearLayout imgTitleLeft;
    RelativeLayout imgTitleRight;
    TextView tvProjectTitle;
    TextView tvStatus;
    TextView tvProjectExtra;
    LinearLayout layoutProjectDes;
    TabLayout tabs;
    NoScrollViewpager pager;
    LoadingLayout llLoading;
    TextView mTvStructureNumber;

    private String projectId;
    private HttpProject project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        ButterKnife.bind(this);
        // The intent key is shared with ProjectSearchOrPickerActivity, so the picker and this page
        // must agree on it.
        projectId = getIntent().getStringExtra(ProjectSearchOrPickerActivity.EXTRA_PICKER_ID);
        tvTitle1.setText("项目详情");
        imgTitleRight.setVisibility(View.GONE);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // project stays null until the first load succeeds. The count is redone on return because
        // ProPermissionManager.project is this same object, so node changes made through it show
        // up here.
        if (project != null) {
            showStructureNumber();
        }
    }

    private void loadData() {
        llLoading.setStatus(LoadingLayout.Loading);
        ProjectService.getProjectById(projectId, "")
                .compose(this.<HttpProject>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<HttpProject>(llLoading) {
                    @Override
                    public void onNext(HttpProject data) {
                        project = data;
                        // This publishes the loaded object for the directory page and the
                        // permission checks. A reload replaces the shared reference with the new
                        // instance.
                        ProPermissionManager.project = data;
                        llLoading.setStatus(LoadingLayout.Success);
                        showProject();
                        // A retry or a second load must not rebuild the pager. The fragments
                        // created in initPager are kept.
                        if (pager.getAdapter() == null) {
                            initPager();
                        }
                    }
                });
    }

    private void initPager() {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // The detail fragment gets only the id, while the log fragment gets the project object
        // through its arguments.
        fragments.add(ProDetailFragment.newInstance(projectId));
        ProOptionLogFragment logFragment = new ProOptionLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("project", project);
        logFragment.setArguments(args);
        fragments.add(logFragment);
        // The titles are matched to the fragments by position, so both lists must keep the same
        // order.
        final String[] titles = {"项目结构", "操作记录"};
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs.setupWithViewPager(pager);
    }

    /**
     * A null status counts as not in process. Such a project shows "已结束" and its menu offers only
     * restart. 1 means in process and 2 means ended, the same codes ProjectStatus uses.
     */
    private boolean isInProcess() {
        return project.status != null && project.status == 1;
    }

    private boolean canManage() {
        // This decides whether the right-hand menu shows at all. Delete is narrowed further in
        // showMenu to super priority or the creator.
        return PermissionManager.getInstance().hasSuperPriority() || project.isCreator() || project.isManager();
    }

    private void showProject() {
        tvProjectTitle.setText(project.title);
        tvStatus.setText(isInProcess() ? "进行中" : "已结束");
        tvProjectExtra.setText("负责人：" + project.getManagersString());
        // The menu button is hidden in onCreate and only appears once a project has loaded and
        // passes canManage.
        imgTitleRight.setVisibility(canManage() ? View.VISIBLE : View.GONE);
        showStructureNumber();
    }

    private void showStructureNumber() {
        // Null nodes count as 0, which shows "共0个目录".
        int count = project.projectNodes == null ? 0 : project.projectNodes.size();
        mTvStructureNumber.setText("共" + count + "个目录");
    }

    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_title_left) {
            finish();
        } else if (id == R.id.layout_project_des) {
            // Clicks that arrive before the first load finishes are ignored.
            if (project == null) {
                return;
            }
            Intent intent = new Intent(this, ProjectDescriptionActivity.class);
            intent.putExtra("project", project);
            startActivity(intent);
        } else if (id == R.id.img_title_right) {
            if (project != null) {
                showMenu();
            }
        }
    }

    private void showMenu() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // The menu is rebuilt on every click from the current status. In process offers edit and
        // end (status 2); anything else offers restart (status 1).
        if (isInProcess()) {
            dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    ProAddOrEditProjectActivity.builder().setCreate(false).setProject(project).start(ProjectInfoActivity.this);
                }
            });
            dialog.addSheetItem("结束项目", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    updateStatus(2);
                }
            });
        } else {
            dialog.addSheetItem("重启项目", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    updateStatus(1);
                }
            });
        }
        if (PermissionManager.getInstance().hasSuperPriority() || project.isCreator()) {
            dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    confirmDelete();
                }
            });
        }
        dialog.show();
    }

    private void updateStatus(final int status) {
        showCommitLoading();
        ProjectService.UpdateStatus(project.id, status)
                .compose(this.<HttpProject>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<HttpProject>(hud, "操作成功") {
                    @Override
                    public void onNext(HttpProject data) {
                        // 目录页和列表持有同一个 project，只改它的状态
                        project.status = status;
                        // Only the local status is changed; the project is not reloaded from the
                        // server.
                        showProject();
                        notifyProjectChanged(ProProjectEditedEvent.EVENT_STATUS);
                    }
                });
    }

    private void confirmDelete() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog.setTitleText("提示")
                .setContentText("确认要删除该项目吗，删除后不可恢复！")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                        deleteProject();
                    }
                })
                .show();
    }

    private void deleteProject() {
        showCommitLoading();
        ProjectService.deleteProject(project.id)
                .compose(this.<HttpProject>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<HttpProject>(hud, "删除成功") {
                    @Override
                    public void onNext(HttpProject data) {
                        notifyProjectChanged(ProProjectEditedEvent.EVENT_DEL);
                        finishWithDelay();
                    }
                });
    }

    private void notifyProjectChanged(int eventCode) {
        ProProjectEditedEvent event = new ProProjectEditedEvent();
        event.eventCode = eventCode;
        // The session carries the project id, which receivers such as onProjectChanged use to
        // match the event.
        event.session = project.id;
        event.data = project;
        AppBus.getInstance().post(event);
    }

    @Subscribe
    public void onProjectChanged(ProProjectEditedEvent event) {
        // Only EVENT_UPDATE events for this project id are applied. When data is this very object
        // it already holds the change, as with events this page posts itself.
        if (project == null || event.eventCode != ProProjectEditedEvent.EVENT_UPDATE
                || !project.id.equals(event.session) || event.data == project) {
            return;
        }
        // The fields are copied in place rather than replacing project, so every holder of this
        // reference sees the edit. Nodes, status and creator are not taken from the event.
        project.title = event.data.title;
        project.content = event.data.content;
        project.managers = event.data.managers;
        project.members = event.data.members;
        // managerStr is cleared together with the managers.
        project.managerStr = null;
        showProject();
    }
}
