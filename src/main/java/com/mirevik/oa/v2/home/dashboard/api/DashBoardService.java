package com.mirevik.oa.v2.home.dashboard.api;

import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.model.FollowupStatistic;
import com.mirevik.oa.v2.home.dashboard.model.HomePaymentModel;
import com.mirevik.oa.v2.home.dashboard.model.MoneyStatistic;
import com.mirevik.oa.v2.home.dashboard.model.PersonNewCustomerRecord;
import com.mirevik.oa.v2.home.dashboard.model.StatisticRecord;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 仪表盘统计接口。面板请求带 qType（ScreenType.DateType 的值），这里换算成 startAt/endAt 一并发送。
 */
public class DashBoardService {

    private static IDashBoard api() {
        // Every request goes through the factory with the CRM base URL.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IDashBoard.class);
    }

    /**
     * qType → 时间范围；未知的值按今天
     */
    private static TimeFilterModel timeOf(int qType) {
        // 2 to 10, 16 and 17 map to named ranges. Any other value, including 1 and 11 to 15, falls
        // back to today.
        switch (qType) {
            case 2:
                return TimeFilterModel.YESTERDAY;
            case 3:
                return TimeFilterModel.THIS_WEEK;
            case 4:
                return TimeFilterModel.LAST_WEEK;
            case 5:
                return TimeFilterModel.THIS_MONTH;
            case 6:
                return TimeFilterModel.LAST_MONTH;
            case 7:
                return TimeFilterModel.THIS_SEASON;
            case 8:
                return TimeFilterModel.LAST_SEASON;
            case 9:
                return TimeFilterModel.THIS_YEAR;
            case 10:
                return TimeFilterModel.LAST_YEAR;
            case 16:
                return TimeFilterModel.LAST_7_DAY;
            case 17:
                return TimeFilterModel.LAST_30_DAY;
            default:
                return TimeFilterModel.TODAY;
        }
    }

    private static HashMap<String, Object> withRange(HashMap<String, Object> params) {
        // Only an Integer qType adds a range. A missing qType, or one of another type such as Long
        // or String, leaves params unchanged.
        if (params.get("qType") instanceof Integer) {
            TimeFilterModel time = timeOf((Integer) params.get("qType"));
            // Writes into the caller's map and overwrites any startAt/endAt already there. qType
            // itself is still sent.
            params.put("startAt", time.getStartTime());
            params.put("endAt", time.getEndTime());
        }
        return params;
    }

    public static Observable<FollowupStatistic> getFupCusClue(HashMap<String, Object> params) {
        return api().getFupCusClue(withRange(params))
                .compose(RetrofitAdapterFactory.<FollowupStatistic>applySchedulers());
    }

    public static Observable<MoneyStatistic> getMoneyCount(HashMap<String, Object> params) {
        return api().getMoneyCount(withRange(params))
                .compose(RetrofitAdapterFactory.<MoneyStatistic>applySchedulers());
    }

    public static Observable<HomePaymentModel> getDashBoardHomePayment(HashMap<String, Object> params) {
        return api().getDashBoardHomePayment(withRange(params))
                .compose(RetrofitAdapterFactory.<HomePaymentModel>applySchedulers());
    }

    public static Observable<ArrayList<StockStatistic>> getStock(HashMap<String, Object> params) {
        return api().getStock(withRange(params))
                .compose(RetrofitAdapterFactory.<ArrayList<StockStatistic>>applySchedulers());
    }

    /**
     * 统计详情列表，接口按类型区分：增量存量、订单、回款，其余为跟进/拜访/通话（带 visitType，
     * 客户类型在 activityObj：1 开发客户，2 销售线索，3 签约客户）
     */
    public static Observable<PaginationX<StatisticRecord>> getDashBoardListData(Map<String, Object> params, DashboardType type) {
        // These list requests do not go through withRange; the caller's params must carry the time
        // range.
        Observable<BaseResponse<PaginationX<StatisticRecord>>> call;
        switch (type) {
            case COMMON:
                call = api().getStockListData(params);
                break;
            case ORDER_MONEY:
            case ORDER_NUMBER:
                call = api().getMoneyListData(params);
                break;
            case PAYMENT:
                call = api().getPaymentListData(params);
                break;
            default:
                // 跟进（快速记录）为 visitType 2，拜访为 1；通话类由调用方给出
                if (!params.containsKey("visitType")) {
                    // CUS_SIGNIN (visit) gets 1 and every other type reaching here gets 2. This
                    // writes into the caller's map.
                    params.put("visitType", type == DashboardType.CUS_SIGNIN ? 1 : 2);
                }
                call = api().getFollowupListData(params);
                break;
        }
        return call.compose(RetrofitAdapterFactory.<PaginationX<StatisticRecord>>applySchedulers());
    }

    public static Observable<PaginationX<PersonNewCustomerRecord>> getDashBoardPersonSaleListData(Map<String, Object> params) {
        // Also sent without withRange; the caller supplies the range and the person.
        return api().getPersonNewCustomers(params)
                .compose(RetrofitAdapterFactory.<PaginationX<PersonNewCustomerRecord>>applySchedulers());
    }
}
