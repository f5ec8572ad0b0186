package com.mirevik.oa.v2.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.order.api.OrderService;
import com.mirevik.oa.v2.order.cell.WorkflowCell;
import com.mirevik.oa.v2.order.model.WorkflowModel;

import java.util.ArrayList;

/**
 * 提交订单前选择审批流程（只列启用的流程）。没有可用流程时直接确定，不带流程提交。
 */
public class OrderWorkflowFragment extends BaseStackFragment {

    ViewGroup backButton;
    TextView titleView;
    Button confirmButton;
    RecyclerView recycleView;

    public WorkflowCallback callback;

    private ActivityFragmentsStackManager stackManager;
    private ArrayList<WorkflowModel> workflows = new ArrayList<>();
    private LoadingLayout loadingLayout;
    /**
     * Tapping a row checks only that row, so at most one workflow is checked at a time.
     */
    private RecyclerView.Adapter<WorkflowCell> adapter = new RecyclerView.Adapter<WorkflowCell>() {
        @Override
        public WorkflowCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return WorkflowCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(WorkflowCell holder, final int position) {
            holder.loadModel(workflows.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < workflows.size(); i++) {
                        workflows.get(i).isChecked = i == position;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return workflows.size();
        }
    };

    public interface WorkflowCallback {
        /**
         * workflow 为 null 表示没有审批流程
         */
        void onWorkflowSelected(WorkflowModel workflow);
    }

    public OrderWorkflowFragment(ActivityFragmentsStackManager stackManager) {
        this.stackManager = stackManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_workflow, container, false);
        ButterKnife.bind(this, view);
        titleView.setText("选择审批流程");
        loadingLayout = (LoadingLayout) view.findViewById(R.id.ll_workflow_loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        getData();
        return view;
    }

    private void getData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        OrderService.getWorkflows().subscribe(new DefaultLoyoSubscriber<ArrayList<WorkflowModel>>(loadingLayout) {
            @Override
            public void onNext(ArrayList<WorkflowModel> list) {
                // Keeps only enabled workflows. A single remaining workflow is pre-checked so it
                // can be confirmed without a tap.
                workflows.clear();
                for (WorkflowModel m : list) {
                    if (m.enable) {
                        workflows.add(m);
                    }
                }
                if (workflows.size() == 1) {
                    workflows.get(0).isChecked = true;
                }
                loadingLayout.setStatus(LoadingLayout.Success);
                adapter.notifyDataSetChanged();
            }
        });
    }

    void onBack() {
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    void onConfirm() {
        // Confirm does nothing while loading or after a failed load, and works only once the list
        // has loaded.
        if (loadingLayout.getStatus() != LoadingLayout.Success) {
            return;
        }
        // If several rows were checked, the last one wins. Row clicks keep this to at most one.
        WorkflowModel checked = null;
        for (WorkflowModel m : workflows) {
            if (m.isChecked) {
                checked = m;
            }
        }
        // A selection is needed only when some workflow exists. With an empty list, null is passed
        // on to mean no workflow.
        if (checked == null && !workflows.isEmpty()) {
            LoyoToast.info(getActivity(), "请选择审批流程");
            return;
        }
        // The page is popped before the callback runs, so the callback sees the stack without this
        // page.
        if (stackManager != null) {
            stackManager.pop();
        }
        if (callback != null) {
            callback.onWorkflowSelected(checked);
        }
    }

    @Override
    public boolean onBackPressed() {
        onBack();
        return true;
    }
}
