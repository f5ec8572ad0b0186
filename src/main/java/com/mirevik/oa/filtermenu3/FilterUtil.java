/*
 * Converts the filter selections held in a cache map into request parameters in a second map,
 * which every method changes in place. Each setter reads a fixed or caller-given cache key and
 * either writes the parameter or removes it, so a cleared filter also clears any value a previous
 * call left in the same data map. Time, region, money, input and product filters copy or unpack
 * their values. Label filters arrive as LableFilterViewStatusModel, whose options become a
 * comma-joined string, a list, an int or a source flag.
 */
package com.mirevik.oa.filtermenu3;

import android.text.TextUtils;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
import com.mirevik.oa.filtermenu3.filter.model.RegionalModel;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.tool.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterUtil {


    /**
     * Parameter names callers can pass as the key arguments of setTimeMap; inside setTimeMap the
     * parameters of the same names hide these constants.
     */
    public static final String key_beginTime = "beginTime";
    public static final String key_endTime = "endTime";

    public static final String key_startAt = "startAt";
    public static final String key_endAt = "endAt";
    public static final String key_timeType = "timeType";
    public static final String key_timeType2 = "type";


    // common start
    public static void setTimeMap(Map<String, Object> filterCache, Map<String, Object> data, String key_beginTime, String key_endTime, String key_timeType) {
        // A preset range stored under "Time_selected" wins, and only without it are "Time_start"
        // and "Time_end" used, each on its own, so a start with no end sends only the start. The
        // cast assumes the cache holds a TimeFilterModel under that key.
        Object obj;
        if (null != (obj = filterCache.get("Time_selected"))) {
            TimeFilterModel model = (TimeFilterModel) obj;
            long start = model.getStartTime();
            long end = model.getEndTime();
            data.put(key_beginTime, start);
            data.put(key_endTime, end);
        } else {
            if (null != (obj = filterCache.get("Time_start"))) {
                data.put(key_beginTime, obj);
            } else {
                data.remove(key_beginTime);
            }

            if (null != (obj = filterCache.get("Time_end"))) {
                data.put(key_endTime, obj);
            } else {
                data.remove(key_endTime);
            }
        }

        // A null or empty key name skips the time-type step, so any time-type entry already in
        // data is left as it is.
        if( TextUtils.isEmpty( key_timeType ) ){
            return;
        }
        // The presence of the key, not a non-null value, decides; the stored MenuItem's type
        // becomes the parameter.
        if (filterCache.containsKey("Time_type")) {
            MenuItem menuItem = (MenuItem) filterCache.get("Time_type");
            data.put(key_timeType, menuItem.type);
        } else {
            data.remove(key_timeType);
        }
    }


    /**
     * Fills the same parameters as the other setTimeMap and also writes a label into tv: the
     * preset's name, or text built from the start and end values.
     */
    public static void setTimeMap(String tit,TextView tv, Map<String, Object> filterCache, Map<String, Object> data, String key_beginTime, String key_endTime, String key_timeType) {
        Object obj;
        String title ;
        String tmp_str ;
        if (null != (obj = filterCache.get("Time_selected"))) {
            TimeFilterModel model = (TimeFilterModel) obj;
            long start = model.getStartTime();
            long end = model.getEndTime();
            data.put(key_beginTime, start);
            data.put(key_endTime, end);
            title = model.name ;
        } else {
            if (null != (obj = filterCache.get("Time_start"))) {
                tmp_str = DateTool.getDateReal( obj ) ;
                data.put(key_beginTime, obj);
            } else {
                tmp_str = "" ;
                data.remove(key_beginTime);
            }
            // A second variable keeps obj holding the start value, so both ends can still be
            // tested when the label is built below.
            Object obj1 ;
            if (null != (obj1 = filterCache.get("Time_end"))) {
                data.put(key_endTime, obj1);
            } else {
                data.remove(key_endTime);
            }

            // Label cases: both ends give "start-end", only a start gives the start date followed
            // by 以后, only an end gives the end date followed by 以前, and neither gives 全部时间段.
            // tmp_str is "" in that last case, so += yields only that text.
            if( obj != null ){
                tmp_str = DateTool.getDateReal3( obj ) ;
                if( obj1 != null ){
                    tmp_str += ( "-" + DateTool.getDateReal3( obj1 ) ) ;
                } else {
                    tmp_str += "以后" ;
                }
            } else if( obj1 != null ){
                tmp_str = DateTool.getDateReal3( obj1 ) + "以前"  ;
            } else {
                tmp_str += "全部时间段";
            }
            title = tmp_str ;
        }
        // With a prefix the label reads "prefix/title"; for example tit "Date" with no range shows
        // "Date/全部时间段".
        if( TextUtils.isEmpty( tit ) ) {
            tv.setText( title );
        } else {
            tv.setText( tit + "/" + title);
        }

        if( TextUtils.isEmpty( key_timeType ) ){
            return;
        }
        if (filterCache.containsKey("Time_type")) {
            MenuItem menuItem = (MenuItem) filterCache.get("Time_type");
            data.put(key_timeType, menuItem.type);
        } else {
            data.remove(key_timeType);
        }
    }

    /**
     * Writes province, city and county as three flat parameters, with null parts replaced by "" so
     * all three keys are present whenever a zone is selected.
     */
    public static void setRegionMap(Map<String, Object> filterCache, Map<String, Object> data) {
        Object obj;
        if (null != (obj = filterCache.get("zone"))) {
            RegionalModel regionalModel = (RegionalModel) obj;
            data.put("province", regionalModel.province == null ? "" : regionalModel.province);
            data.put("city", regionalModel.city ==  null ? "" : regionalModel.city);
            data.put("county", regionalModel.county ==  null ? "" : regionalModel.county);
        }else {
            data.remove("province");
            data.remove("city");
            data.remove("county");
        }
    }

    /**
     * The two bounds are handled independently, so a range with only a lower or only an upper
     * bound sends just that one.
     */
    public static void setTwoMoneyInputMap(Map<String, Object> filterCache, Map<String, Object> data, String key_firstMoney, String key_secondMoney) {
        Object obj;
        if (null != (obj = filterCache.get("first_money"))) {
            data.put(key_firstMoney, obj);
        } else {
            data.remove(key_firstMoney);
        }
        if (null != (obj = filterCache.get("next_money"))) {
            data.put(key_secondMoney, obj);
        } else {
            data.remove(key_secondMoney);
        }
    }

    /**
     * Same independent handling as the money pair, for the "first_input" and "second_input" cache
     * keys.
     */
    public static void setTwoInputMap(Map<String, Object> filterCache, Map<String, Object> data, String firstKey, String secondKey) {
        Object obj;
        if (null != (obj = filterCache.get("first_input"))) {
            data.put(firstKey, obj);
        } else {
            data.remove(firstKey);
        }
        if (null != (obj = filterCache.get("second_input"))) {
            data.put(secondKey, obj);
        } else {
            data.remove(secondKey);
        }
    }

    /**
     * Generic copy: the cache key is given by type, and the value goes unchanged under key.
     */
    public static void setOneInputMap(Map<String, Object> filterCache, Map<String, Object> data, String type, String key) {
        Object obj;
        if (null != (obj = filterCache.get(type))) {
            data.put(key, obj);
        } else {
            data.remove(key);
        }
    }

    /**
     * Only the id of the selected ProductListModel.ProductList is sent, not the whole object.
     */
    public static void setProductMap(Map<String, Object> filterCache, Map<String, Object> data, String key) {
        Object obj;
        if (null != (obj = filterCache.get("product"))) {
            data.put(key, ((ProductListModel.ProductList) obj).id);
        } else {
            data.remove(key);
        }
    }

    // common end





    public static void setRegionMap2(Map<String, Object> filterCache, Map<String, Object> data) {
        // Same fields as setRegionMap, but nested as a three-entry map under the single "regional"
        // parameter.
        Object obj;
        if (null != (obj = filterCache.get("zone"))) {
            RegionalModel regionalModel = (RegionalModel) obj;
            Map<String, String> region = new HashMap<>(3);
            region.put("province", regionalModel.province == null ? "" : regionalModel.province);
            region.put("city", regionalModel.city ==  null ? "" : regionalModel.city);
            region.put("county", regionalModel.county ==  null ? "" : regionalModel.county);
            data.put("regional", region);
        }else {
            data.remove("regional");
        }
    }

    /**
     * Sends every selected option's filter value joined by commas; for example options "3" and "7"
     * give "3,7". An empty option list removes the parameter. The code calls isEmpty on
     * model.options, so that list must not be null.
     */
    public static void setLableMap(Map<String, Object> filterCache, Map<String, Object> data, String filterType, String key) {
        Object obj;
        if (null != (obj = filterCache.get( filterType ))) {
            LableFilterViewStatusModel model = (LableFilterViewStatusModel) obj;
            List<FilterOption> options = model.options;
            if (!options.isEmpty()) {
                String ids = FilterUtil.getJionedStr(options, ",");
                data.put(key, ids);
            } else {
                data.remove(key);
            }
        }else {
            data.remove(key);
        }
    }

    /**
     * When the first option's value is "1", the parameter "source"=1 is sent and key is removed,
     * and any other options are ignored. Otherwise "source" is removed and all values are joined
     * into key. "source" and key are never set together.
     */
    public static void setMyExeLableMap(Map<String, Object> filterCache, Map<String, Object> data, String filterType, String key) {
        Object obj;
        if (null != (obj = filterCache.get( filterType ))) {
            LableFilterViewStatusModel model = (LableFilterViewStatusModel) obj;
            List<FilterOption> options = model.options;
            if (!options.isEmpty()) {
                if( TextUtils.equals( options.get( 0 ).getFilterValue() , "1" ) ){
                    data.put( "source" , 1 );
                    data.remove( key );
                }else {
                    data.remove( "source" );
                    String ids = FilterUtil.getJionedStr(options, ",");
                    data.put(key, ids);
                }
            } else {
                data.remove( "source" );
                data.remove(key);
            }
        }else {
            data.remove( "source" );
            data.remove(key);
        }
    }

    /**
     * Only the first option is used, parsed as an int; a value that is not numeric makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static void setLableIntMap(Map<String, Object> filterCache, Map<String, Object> data, String type, String key) {
        Object obj;
        if (null != (obj = filterCache.get( type ))) {
            LableFilterViewStatusModel model = (LableFilterViewStatusModel) obj;
            List<FilterOption> options = model.options;
            if (!options.isEmpty()) {
                data.put(key, Integer.parseInt(options.get(0).getFilterValue()));
            } else {
                data.remove(key);
            }
        }else {
            data.remove(key);
        }
    }

    /**
     * Like setLableMap, but the values go out as a list of strings in option order instead of one
     * joined string.
     */
    public static void setLableMap2(Map<String, Object> filterCache, Map<String, Object> data, String type, String key) {
        Object obj;
        if (null != (obj = filterCache.get(type))) {
            LableFilterViewStatusModel model = (LableFilterViewStatusModel) obj;
            List<FilterOption> options = model.options;
            if (!options.isEmpty()) {
                List<String> ids = new ArrayList<>(options.size());
                for (FilterOption option : options){
                    ids.add(option.getFilterValue());
                }
                data.put(key, ids);
            } else {
                data.remove(key);
            }
        }else {
            data.remove(key);
        }
    }

    /**
     * Unchecked cast: the cache entry must be a List of strings. A null or empty list removes the
     * parameter.
     */
    public static void setTagsMap(Map<String, Object> filterCache, Map<String, Object> data, String type, String key){
        List<String> tags;
        if (null == (tags = (List<String>) filterCache.get(type)) || tags.isEmpty()){
            data.remove(key);
            return;
        }
        data.put(key, tags);
    }

    /**
     * Sends the option values as a list of Integers; a value that is not numeric makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static void setCustomerFromMap(Map<String, Object> filterCache, Map<String, Object> data, String type, String key){
        Object obj;
        if (null != (obj = filterCache.get(type))) {
            LableFilterViewStatusModel model = (LableFilterViewStatusModel) obj;
            List<FilterOption> options = model.options;
            if (!options.isEmpty()) {
                List<Integer> ids = new ArrayList<>(options.size());
                for (FilterOption option : options){
                    ids.add(Integer.valueOf(option.getFilterValue()));
                }
                data.put(key, ids);
            } else {
                data.remove(key);
            }
        }else {
            data.remove(key);
        }
    }

    /**
     * 设置标签扩展字段 参数
     * @param filterCache
     * @param data
     */
    public static void setGetTagsMap(Map<String, Object> filterCache, Map<String, Object> data, String type, String key){
        // A non-empty list of any element type is sent as one JSON string produced by GsonUtils.
        List<?> filterDataList;
        if(null == (filterDataList = (List<?>)filterCache.get(type)) || filterDataList.isEmpty()){
            data.remove(key);
            return;
        }
        data.put(key , GsonUtils.toJson(filterDataList));

    }

    /**
     * Appends each value followed by the separator, then cuts off the last separator; for example
     * values "a" and "b" with "," build "a,b," and return "a,b". A null or empty list returns "".
     */
    private static String getJionedStr(List<? extends FilterOption> list, String str) {
        String jionedValues = "";
        if (list == null || list.isEmpty()) return jionedValues;
        for (FilterOption model : list) {
            jionedValues += (model.getFilterValue() + str);
        }
        return jionedValues.substring(0, jionedValues.length() - str.length());
    }


}
