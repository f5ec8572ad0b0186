package com.mirevik.oa.v2.home.dashboard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 跟进统计。各 Map 的 key 为跟进方式 visitType：1 拜访，2 快速记录，3 商务电话，5 智能电话，6 双向回拨，
 * 7 SIP 外呼，11 双向回拨2，12 智能话机，13 通讯助手；值为次数 total 和去重的客户（线索）数 distinct。
 * byVisitType 为全部类型（客户与销售线索），byCustomerType 按客户类型（1 开发客户，2 签约客户）再分，clueByVisitType 为销售线索。
 */
public class FollowupStatistic {

    /**
     * Keys are visitType numbers as strings, e.g. "3" for business calls. Any of the three maps
     * may be null.
     */
    public HashMap<String, Count> byVisitType;
    /**
     * The outer key is the customer type as a string ("1" or "2"). Each inner map is keyed by
     * visitType like byVisitType.
     */
    public HashMap<String, HashMap<String, Count>> byCustomerType;
    public HashMap<String, Count> clueByVisitType;

    /**
     * Fields default to 0, so a missing entry reads as zero.
     */
    public static class Count {
        public int total;
        public int distinct;
    }

    /**
     * These are the visitType codes read from the maps; entries under any other key are never read
     * here.
     */
    private static final int VISIT = 1;
    private static final int ACTIVITY = 2;
    private static final int VOICE = 3;
    private static final int SMART_CALL = 5;
    private static final int CALL_BACK = 6;
    private static final int SIP = 7;
    private static final int CALL_BACK2 = 11;
    private static final int KOALA = 12;
    private static final int TONG_XUN_ZHU_SHOU = 13;

    /**
     * This never returns null. A null map or an absent key yields a fresh zero Count, so every
     * getter shows "0" instead of failing. The fresh Count is not put back into the map.
     */
    private static Count count(Map<String, Count> map, int visitType) {
        Count c = map == null ? null : map.get(String.valueOf(visitType));
        return c == null ? new Count() : c;
    }

    /**
     * Returns the count as text, e.g. a total of 12 gives "12".
     */
    private static String total(Map<String, Count> map, int visitType) {
        return String.valueOf(count(map, visitType).total);
    }

    private static String distinct(Map<String, Count> map, int visitType) {
        return String.valueOf(count(map, visitType).distinct);
    }

    /**
     * Returns null when byCustomerType is null or has no entry for the type. count() then treats
     * the result as all zeros.
     */
    private Map<String, Count> ofCustomerType(int customerType) {
        return byCustomerType == null ? null : byCustomerType.get(String.valueOf(customerType));
    }

    // ---------------- 全部类型

    public String getTotalFastRecordCount() {
        // "Fast record" reads the ACTIVITY code, visitType 2.
        return total(byVisitType, ACTIVITY);
    }

    public String getTotalFastRecordDistinctCount() {
        return distinct(byVisitType, ACTIVITY);
    }

    public String getTotalVisitCount() {
        return total(byVisitType, VISIT);
    }

    public String getTotalVisitDistinctCount() {
        return distinct(byVisitType, VISIT);
    }

    public String getTotalVoiceCount() {
        return total(byVisitType, VOICE);
    }

    public String getTotalVoiceDistinctCount() {
        return distinct(byVisitType, VOICE);
    }

    public String getTotalSmartCallCount() {
        return total(byVisitType, SMART_CALL);
    }

    public String getTotalSmartCallDistinctCount() {
        return distinct(byVisitType, SMART_CALL);
    }

    public String getTotalCallBackCount() {
        return total(byVisitType, CALL_BACK);
    }

    public String getTotalCallBackDistinctCount() {
        return distinct(byVisitType, CALL_BACK);
    }

    public String getTotalCallBack2Count() {
        return total(byVisitType, CALL_BACK2);
    }

    public String getTotalCallBack2DistinctCount() {
        return distinct(byVisitType, CALL_BACK2);
    }

    public String getTotalSipCount() {
        return total(byVisitType, SIP);
    }

    public String getTotalSipDistinctCount() {
        return distinct(byVisitType, SIP);
    }

    public String getTotalKoalaCount() {
        return total(byVisitType, KOALA);
    }

    public String getTotalKoalaDistinctCount() {
        return distinct(byVisitType, KOALA);
    }

    public String getTotalTongXunZhuShouCount() {
        return total(byVisitType, TONG_XUN_ZHU_SHOU);
    }

    public String getTotalTongXunZhuShouDistinctCount() {
        return distinct(byVisitType, TONG_XUN_ZHU_SHOU);
    }

    // ---------------- 按客户类型

    public String getActivityTotal(int customerType) {
        // customerType 1 is development and 2 is signed customers. Any other value gives "0" from
        // every per-type getter.
        return total(ofCustomerType(customerType), ACTIVITY);
    }

    public String getActivityDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), ACTIVITY);
    }

    public String getVisitTotal(int customerType) {
        return total(ofCustomerType(customerType), VISIT);
    }

    public String getVisitDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), VISIT);
    }

    public String getVoiceTotal(int customerType) {
        return total(ofCustomerType(customerType), VOICE);
    }

    public String getVoiceDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), VOICE);
    }

    public String getSmartCallTotal(int customerType) {
        return total(ofCustomerType(customerType), SMART_CALL);
    }

    public String getSmartCallDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), SMART_CALL);
    }

    public String getCallBackTotal(int customerType) {
        return total(ofCustomerType(customerType), CALL_BACK);
    }

    public String getCallBackDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), CALL_BACK);
    }

    public String getCallBack2Total(int customerType) {
        return total(ofCustomerType(customerType), CALL_BACK2);
    }

    public String getCallBack2Distinct(int customerType) {
        return distinct(ofCustomerType(customerType), CALL_BACK2);
    }

    public String getSipTotal(int customerType) {
        return total(ofCustomerType(customerType), SIP);
    }

    public String getSipDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), SIP);
    }

    public String getKoalaTotal(int customerType) {
        return total(ofCustomerType(customerType), KOALA);
    }

    public String getKoalaDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), KOALA);
    }

    public String getTongXunZhuShouTotal(int customerType) {
        return total(ofCustomerType(customerType), TONG_XUN_ZHU_SHOU);
    }

    public String getTongXunZhuShouDistinct(int customerType) {
        return distinct(ofCustomerType(customerType), TONG_XUN_ZHU_SHOU);
    }

    // ---------------- 销售线索

    public String getClueActivityTotal() {
        // Clue getters have no VISIT entry; visits are read only from byVisitType and the
        // per-customer-type maps.
        return total(clueByVisitType, ACTIVITY);
    }

    public String getClueActivityDistinct() {
        return distinct(clueByVisitType, ACTIVITY);
    }

    public String getClueVoiceTotal() {
        return total(clueByVisitType, VOICE);
    }

    public String getClueVoiceDistinct() {
        return distinct(clueByVisitType, VOICE);
    }

    public String getClueSmartCallTotal() {
        return total(clueByVisitType, SMART_CALL);
    }

    public String getClueSmartCallDistinct() {
        return distinct(clueByVisitType, SMART_CALL);
    }

    public String getClueCallBackTotal() {
        return total(clueByVisitType, CALL_BACK);
    }

    public String getClueCallBackDistinct() {
        return distinct(clueByVisitType, CALL_BACK);
    }

    public String getClueCallBack2Total() {
        return total(clueByVisitType, CALL_BACK2);
    }

    public String getClueCallBack2Distinct() {
        return distinct(clueByVisitType, CALL_BACK2);
    }

    public String getClueSipTotal() {
        return total(clueByVisitType, SIP);
    }

    public String getClueSipDistinct() {
        return distinct(clueByVisitType, SIP);
    }

    public String getClueKoalaTotal() {
        return total(clueByVisitType, KOALA);
    }

    public String getClueKoalaDistinct() {
        return distinct(clueByVisitType, KOALA);
    }

    public String getClueTongXunZhuShouTotal() {
        return total(clueByVisitType, TONG_XUN_ZHU_SHOU);
    }

    public String getClueTongXunZhuShouDistinct() {
        return distinct(clueByVisitType, TONG_XUN_ZHU_SHOU);
    }
}
