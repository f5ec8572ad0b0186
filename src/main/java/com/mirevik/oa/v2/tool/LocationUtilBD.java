/*
 * Gets the device position through the Baidu location SDK after a permission check, writes address
 * parts and coordinates onto the shared MainApp instance, and reports the outcome through
 * AfterLocation. startLocate creates and configures a single LocationClient on first use and
 * starts it. The inner listener stops the client as soon as a result arrives, so each start works
 * as a one-off lookup despite the 1000 ms scan span. getMsg turns result type codes into readable
 * text.
 */
package com.mirevik.oa.v2.tool;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mirevik.oa.common.utils.PermissionTool;
import com.mirevik.oa.v2.application.MainApp;

public class LocationUtilBD {
    /**
     * Request code handed to PermissionTool with the location permission request.
     */
    public static final int LOCATION_REQUEST = 3;
    private static final String TAG = "LocationUtilBD";
    private final String uuid;
    /**
     * Stays null until the first startLocate call whose permission check passes; later calls reuse
     * the same client.
     */
    public LocationClient mLocationClient = null;
    private MainApp app;
    private LocationClientOption option;

    /**
     * The callback must be non-null, because every outcome, including a denied permission, is
     * delivered through it.
     */
    public LocationUtilBD(String uuid, AfterLocation afterLocation) {
        this.afterLocation = afterLocation;
        app = MainApp.getMainApp();
        this.uuid = uuid;
    }

    private AfterLocation afterLocation;

    public void startLocate(Context context) {
        // When PermissionTool reports false, no client is created or started and only
        // onPermissionDenied is called.
        if (PermissionTool.requestPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, "定位（位置）" + "和GPS权限" + "权限已关闭", LOCATION_REQUEST)) {
            //定位初始化
            if (mLocationClient == null) {
                // The client is built on the application object from MainApp rather than the
                // passed context, which is used only for the permission check.
                mLocationClient = new LocationClient(MainApp.getMainApp());
                // The listener is registered once with the client, so repeated starts do not add
                // duplicate listeners.
                mLocationClient.registerLocationListener(new BDMapLocationListener());
                // 设置定位的相关配置
                option = new LocationClientOption();
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);                //可选，设置定位模式，默认高精度  LocationMode.Hight_Accuracy：高精度；  LocationMode. Battery_Saving：低功耗；  LocationMode. Device_Sensors：仅使用设备；
                option.setCoorType("GCJ02");
//可选，设置返回经纬度坐标类型，默认gcj02  gcj02：国测局坐标；  bd09ll：百度经纬度坐标；  bd09：百度墨卡托坐标；  海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
                option.setScanSpan(1000);
//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
                option.setIsNeedAddress(true);
//可选，设置是否需要地址信息，默认不需要
                option.setOpenGps(true);
//可选，设置是否使用gps，默认false  使用高精度和仅用设备两种定位模式的，参数必须设置为true
                option.disableCache(true);
//禁用缓存定位结果
                option.setLocationNotify(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
                option.setIsNeedLocationDescribe(true);
//可选，设置是否需要地址描述
                option.setIsNeedLocationPoiList(true);
//可选，设置是否需要POI结果
                option.setIgnoreKillProcess(false);
//可选，定位SDK内部是一个SERVICE，并放到了独立进程，  设置是否在stop的时候杀死这个进程
                option.SetIgnoreCacheException(false);
//可选，默认false，设置是否收集CRASH信息，默认收集
                option.setEnableSimulateGps(false);
//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
                mLocationClient.setLocOption(option);
            }
            // 开始定位
            mLocationClient.start();
        } else {
            afterLocation.onPermissionDenied();
        }
    }

    /**
     * Does nothing if no client was created yet; otherwise stops updates, and startLocate can
     * start the same client again.
     */
    public void sotpLocation() {
        // 停止定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }


    private class BDMapLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation aMapLocation) {
            // Stopping first turns the continuous 1000 ms scan into a single result per start.
            sotpLocation();
            if (aMapLocation == null) {
                afterLocation.OnLocationGDFailed();
                sotpLocation();
            } else {
                // A server error is reported as failure without touching the MainApp fields.
                if (aMapLocation.getLocType() == BDLocation.TypeServerError) {
                    afterLocation.OnLocationGDFailed();
                } else {
                    // These MainApp fields are overwritten for every non-error result, even when
                    // the address text is empty and failure is reported below.
                    app.region = aMapLocation.getDistrict();
                    app.message = aMapLocation.getStreet() + aMapLocation.getStreetNumber();
                    app.longitude = aMapLocation.getLongitude();//经度
                    app.latitude = aMapLocation.getLatitude();//纬度
                    app.cityCode = aMapLocation.getCityCode();
                    // Success needs a non-empty full address; coordinates alone are treated as
                    // failure.
                    if (!TextUtils.isEmpty(aMapLocation.getAddrStr())) {
                        // The radius is passed as text by concatenating it with an empty string.
                        afterLocation.OnLocationGDSucessed(aMapLocation.getAddrStr(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getRadius() + "");
                    } else {
                        afterLocation.OnLocationGDFailed();
                    }
                }
            }
        }

    }


    /**
     * 获取每一个错误代码的意思
     *
     * @param locType 定位结果类型
     * @return 对应的说明
     */
    private String getMsg(int locType) {
        // Known result types and key errors map to fixed messages; any other code falls through to
        // the default text.
        switch (locType) {
            // 定位结果
            case BDLocation.TypeNetWorkLocation:
                return "网络定位结果，网络定位定位成功";
            // A type of -1 shares the GPS success message.
            case -1:
            case BDLocation.TypeGpsLocation:
                return "GPS定位结果，GPS定位成功";
            case BDLocation.TypeCriteriaException:
                return "无法获取有效定位依据，定位失败，请检查运营商网络或者wifi网络是否正常开启，尝试重新请求定位";
            case BDLocation.TypeNetWorkException:
                return "网络异常，没有成功向服务器发起请求，请确认当前测试手机网络是否通畅，尝试重新请求定位";
            case BDLocation.TypeOffLineLocationFail:
                return "离线定位失败m通过requestOfflineLocaiton调用时对应的返回结果";
            case BDLocation.TypeOffLineLocationNetworkFail:
                return "网络连接失败时，查找本地离线定位时对应的返回结果";
            case BDLocation.TypeCacheLocation:
                return "定位缓存的结果";
            case BDLocation.TypeOffLineLocation:
                return "离线定位结果m通过requestOfflineLocaiton调用时对应的返回结果";
            case BDLocation.TypeServerError:
                return "服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位";
            case 162:
                return "请求串密文解析失败";
            // key 信息对应
            case 505:
                return "key不存在或者非法，请按照说明文档重新申请KEY";
            case 601:
                return "key服务被开发者自己禁用，请按照说明文档重新申请KEY";
            case 602:
                return "key mcode不匹配，您的ak配置过程中安全码设置有问题，请确保sha1正确，是英文状态；且包名是您当前运行应用的包名，请按照说明文档重新申请KEY";
            case 502:
                return "key参数错误，请按照说明文档重新申请KEY";
            default:
                return "定位返回null";
        }
    }


    /**
     * Exactly one of these is called per startLocate outcome that reaches the listener or the
     * permission check.
     */
    public interface AfterLocation {
        void OnLocationGDFailed();

        /**
         * longitude and latitude are the same values stored on MainApp, in the GCJ02 coordinate
         * type set in the options; rudis is the accuracy radius as text.
         */
        void OnLocationGDSucessed(String adress, double longitude, double latitude, String rudis);

        void onPermissionDenied();
    }
}
