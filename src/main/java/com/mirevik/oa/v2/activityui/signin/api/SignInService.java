package com.mirevik.oa.v2.activityui.signin.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.bean.SigninPictures;
import com.mirevik.oa.v2.customermanagement.api.ICustomer;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 拜访签到：列表、详情、新建签到（ICustomer 的 api/v2/visit）
 */
public class SignInService {

    /**
     * A new adapter is built on each call. Both APIs use baseUrlOfCRM.
     */
    private static ISignIn api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(ISignIn.class);
    }

    private static ICustomer customerApi() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(ICustomer.class);
    }

    public static Observable<XPagination<SigninNewListModel>> selfSignIn(HashMap<String, Object> params) {
        return api().selfSignIn(params)
                .compose(RetrofitAdapterFactory.<XPagination<SigninNewListModel>>applySchedulers());
    }

    public static Observable<XPagination<SigninNewListModel>> teamSignIn(HashMap<String, Object> params) {
        return api().teamSignIn(params)
                .compose(RetrofitAdapterFactory.<XPagination<SigninNewListModel>>applySchedulers());
    }

    public static Observable<SigninNewListModel> getSignInDetails(String id, HashMap<String, Object> params) {
        return api().getSignInDetails(id, params)
                .compose(RetrofitAdapterFactory.<SigninNewListModel>applySchedulers());
    }

    /**
     * 新建签到
     */
    public static Observable<SigninNewListModel> addSignIn(HashMap<String, Object> body) {
        // The create endpoint is declared on ICustomer, so its path and body contract live there.
        return customerApi().addSignIn(body)
                .compose(RetrofitAdapterFactory.<SigninNewListModel>applySchedulers());
    }

    /**
     * 签到是否必须拍照（配置 key 为 visit_need_picture，value "1" 为必须）
     */
    public static Observable<SigninPictures> getSigninPictures() {
        // SignInActivity requires photos only when this setting's value is exactly "1".
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", "visit_need_picture");
        // Unlike the other calls here, this one goes through compatApplySchedulers, so the
        // response is unwrapped differently from applySchedulers.
        return customerApi().getSetInfo(params)
                .compose(RetrofitAdapterFactory.<SigninPictures>compatApplySchedulers());
    }
}
