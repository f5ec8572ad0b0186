/*
 * Builds single-choice drop-down filter menus, each a DefaultFilterMenu that shows options in a
 * SingleFilterView and reports picks to the caller's SingleFilterCallback. The time and status
 * menus use fixed option arrays, while the flow menu gets its options from a DataSetProvider task
 * that queries KDService and adds extra entries.
 */
package com.mirevik.oa.v2.kuaidian.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.view.SingleFilterView;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.model.KDFlowTemplateFilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于配置 FilterMenuLayout 的单选菜单项。
 */

public class MenuHelper {
    /**
     * Id of the extra 销售管理规则 option that kdFlowFilter appends, so a callback can tell that pick
     * apart from real flow templates.
     */
    public static final String SALEMANAGERFLOWID = "saleManagetFlowId";
    /**
     * 配置筛选菜单
     *
     * @param callback
     * @return
     */
    public static FilterMenu kdTimeFilter(SingleFilterCallback callback) {
        return new DefaultFilterMenu("开始时间", SingleFilterView.class, new DefaultDataSetProvider(new FilterOption[]{
                KDTimeFilterType.START_TIME_DESC,
                KDTimeFilterType.START_TIME_ASC,
                KDTimeFilterType.FINISH_TIME_DESC,
                KDTimeFilterType.FINISH_TIME_ASC
        }), callback);
    }

    /**
     * 配置筛选菜单
     *
     * @param callback
     * @return
     */
    public static FilterMenu kdEventStatusFilter(boolean defaultDoing, SingleFilterCallback callback) {
        // When defaultDoing is set, the title shows the DOING filter name and the provider gets 1,
        // which is DOING's position in the array; otherwise it gets 0, the ALL entry.
        return new DefaultFilterMenu(defaultDoing ? EventStatus.DOING.getFilterName() : "事件状态", SingleFilterView.class, new DefaultDataSetProvider(new FilterOption[]{
                EventStatus.ALL,
                EventStatus.DOING,
                EventStatus.FINISH,
                EventStatus.NOTSTART,
                EventStatus.STOP
        },defaultDoing?1:0), callback);
    }

    /**
     * 配置筛选菜单
     *
     * @param callback
     * @return
     */
    public static FilterMenu kdFlowStatusFilter(FlowStatus status, SingleFilterCallback callback) {
        // The caller's status supplies both the menu title and the code handed to the provider
        // along with the six flow status options.
        return new DefaultFilterMenu(status.getFilterName(), SingleFilterView.class, new DefaultDataSetProvider(new FilterOption[]{
                FlowStatus.ALL,
                FlowStatus.ASSIGNMENT,
                FlowStatus.DOING,
                FlowStatus.MAKESURE,
                FlowStatus.FINISH,
                FlowStatus.STOP
                }, status.code), callback);
    }

    /**
     * @param saleManagerFlow 如果是销售管理工作流，那么显示销售管理规则
     * @param callback callback
     * @return
     */
    public static FilterMenu kdFlowFilter(final boolean saleManagerFlow, SingleFilterCallback callback) {

        DataSetProvider.DataSetProviderTask task = new DataSetProvider.DataSetProviderTask<List<? extends FilterOption>>() {
            @Override
            public List<? extends FilterOption> fetchDataSet() {
                // The service list is edited in place: 全部流程 with an empty id goes first, and the
                // sale entry goes last when requested. For three templates the menu therefore
                // shows four or five rows.
                ArrayList<KDFlowTemplateFilterModel> models = KDService.syncGetFlowTemplateFilter();
                KDFlowTemplateFilterModel model = new KDFlowTemplateFilterModel();
                model.id = "";
                model.title = "全部流程";
                models.add(0, model);
                if (saleManagerFlow) {
                    KDFlowTemplateFilterModel saleModel = new KDFlowTemplateFilterModel();
                    saleModel.id = SALEMANAGERFLOWID;
                    saleModel.title = "销售管理规则";
                    models.add(saleModel);
                }
                return models;
            }
        };

        // The title switches to 所属流程 for the sale management variant.
        return new DefaultFilterMenu(saleManagerFlow ? "所属流程" : "流程名称", SingleFilterView.class, new DefaultDataSetProvider(task), callback);
    }


}
