/*
 * Loads a three-level region tree from the config cache and flattens it into three index-aligned
 * lists for a linked picker. Setting the listener starts parseData, which shows a spinner and
 * requests the District entry. Its callback parses the JSON content, builds the second- and
 * third-level lists, dismisses the spinner and hands all three lists to the listener.
 * setPersetData maps names back to picker indexes, so it finds matches only after a load has
 * filled the lists.
 */
package com.mirevik.oa.Picker3d;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.AddressModel;
import com.mirevik.oa.v2.beans.DistrictModel;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDataUtil {


    private Context context;
    public AddressPickerDataUtil(Context context) {
        this.context = context;
    }

    /**
     * options2Items.get(i) holds the cities of options1Items.get(i), and
     * options3Items.get(i).get(j) holds that city's districts, so all three share the province
     * index i.
     */
    private List<AddressModel> options1Items = new ArrayList<>();
    private List<List<AddressModel>> options2Items = new ArrayList<>();
    private List<List<List<AddressModel>>> options3Items = new ArrayList<>();

    private LoyoProgressHUD hud;
    private GetDataSuccessLitener listener;

    /**
     * Registering a listener immediately runs parseData, so each call shows a spinner and starts a
     * load.
     */
    public void setGetDataSuccessLitener(GetDataSuccessLitener listener) {
        this.listener = listener;
        parseData();
    }

    public interface GetDataSuccessLitener {
        void getData(List<AddressModel> options1Items,
                     List<List<AddressModel>> options2Items,
                     List<List<List<AddressModel>>> options3Items);
    }

    /**
     * Returns the province, city and district indexes of the first name match at each level,
     * leaving 0 where a level has no match. For example, a province at 2 and a city at 1 with no
     * matching district give [2, 1, 0], and an unknown province gives [0, 0, 0].
     */
    public List<Integer> setPersetData(String province, String city, String county) {

        List<Integer> persetList = new ArrayList<Integer>() {{
            add(0);
            add(0);
            add(0);
        }};

        for (int i = 0; i < options1Items.size(); i++) {
            if (TextUtils.equals(options1Items.get(i).getName(), province)) {
                persetList.set(0, i);
                // Loop bounds come from the parsed children lists, while names are read from
                // options2Items and options3Items, which relies on parseData having built those
                // lists at matching positions.
                for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {
                    if (TextUtils.equals(options2Items.get(i).get(j).getName(), city)) {

                        persetList.set(1, j);
                        for (int k = 0; k < options1Items.get(i).getChildren().get(j).getChildren().size(); k++) {
                            if (TextUtils.equals(options3Items.get(i).get(j).get(k).getName(), county)) {
                                persetList.set(2, k);
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }

        return persetList;
    }

    public void parseData() {
        hud = LoyoProgressHUD.spinHUD(context).setLabel("加载中...").show();

        LoyoConfigCacheManager.getInstance()
                .get(true, LoyoConfigCacheKey.District, new OnCacheDataListener<DistrictModel>() {
                    @Override
                    public void onData(boolean isCache, DistrictModel data, Long timestamp, Throwable error) {
                        if (data != null) {
                            hud.dismiss();
                            // Every "/" is removed from the cached content before Gson parses it
                            // as a list of AddressModel, and that list replaces options1Items.
                            ArrayList<AddressModel> jsonBean = MainApp.gson.fromJson(data.content.replace("/", ""), new TypeToken<List<AddressModel>>() {
                            }.getType());
                            options1Items = jsonBean;

                            for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                                ArrayList<AddressModel> CityList = new ArrayList<>();//该省的城市列表（第二级）
                                ArrayList<List<AddressModel>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                                for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                                    AddressModel City = options1Items.get(i).getChildren().get(j);
                                    CityList.add(City);//添加城市

                                    ArrayList<AddressModel> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                                    //如果该城市无名称或地区数为0，则无地区数据
                                    if (options1Items.get(i).getChildren().get(j).getName() == null || options1Items.get(i).getChildren().get(j).getChildren().size() == 0) {
                                        // A city with no name or no districts gets a single
                                        // AddressModel.getEmpty() placeholder, so its third-level
                                        // list always has one entry.
                                        City_AreaList.add(AddressModel.getEmpty());
                                    } else {
                                        City_AreaList.addAll(options1Items.get(i).getChildren().get(j).getChildren());
                                    }
                                    Province_AreaList.add(City_AreaList);//添加该省区域所有数据
                                }


                                // Each province adds one entry to each list, which keeps position
                                // i aligned with options1Items.
                                options2Items.add(CityList);
                                options3Items.add(Province_AreaList);
                            }
                            if (listener != null) {
                                listener.getData(options1Items, options2Items, options3Items);
                            }
                        } else {
                            // On null data the spinner is still dismissed and an error toast is
                            // shown, but the listener is not called.
                            hud.dismiss();
                            LoyoToast.error(MainApp.getMainApp(), "加载地区数据失败");
                        }
                    }
                });

    }

}
