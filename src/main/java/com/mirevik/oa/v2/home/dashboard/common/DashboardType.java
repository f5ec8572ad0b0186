package com.mirevik.oa.v2.home.dashboard.common;

/**
 * 仪表盘统计详情的类型：标题、查看权限码和详情表头
 */
public enum DashboardType {

    /**
     * Each entry is a title, the permission code needed to view it, then the detail table's column
     * headers. There are three or four columns depending on the type.
     */
    CUS_FOLLOWUP("客户跟进", "0208", new String[]{"姓名", "跟进次数", "客户数"}),
    SALE_FOLLOWUP("线索跟进", "0208", new String[]{"姓名", "跟进次数", "线索数"}),
    CUS_CELL_RECORD("客户商务电话", "0208", new String[]{"姓名", "通话数", "客户数", "通话时长"}),
    SALE_CELL_RECORD("线索商务电话", "0208", new String[]{"姓名", "通话数", "线索数", "通话时长"}),
    CUS_SMART_CALL("客户智能电话", "0208", new String[]{"姓名", "通话数", "客户数", "通话时长"}),
    SALE_SMART_CALL("线索智能电话", "0208", new String[]{"姓名", "通话数", "线索数", "通话时长"}),
    CUS_RETURN_CALL("客户双向回拨", "0208", new String[]{"姓名", "通话数", "客户数", "通话时长"}),
    SALE_RETURN_CALL("线索双向回拨", "0208", new String[]{"姓名", "通话数", "线索数", "通话时长"}),
    CUS_RETURN_CALL2("客户双向回拨2", "0208", new String[]{"姓名", "通话数", "客户数", "通话时长"}),
    SALE_RETURN_CALL2("线索双向回拨2", "0208", new String[]{"姓名", "通话数", "线索数", "通话时长"}),
    CUS_SIP_CALL("客户SIP外呼", "0208", new String[]{"姓名", "通话数", "客户数", "通话时长"}),
    SALE_SIP_CALL("线索SIP外呼", "0208", new String[]{"姓名", "通话数", "线索数", "通话时长"}),
    CUS_SMART_PHONE("客户智能话机", "0208", new String[]{"姓名", "通话数", "客户数", "通话时长"}),
    SALE_SMART_PHONE("线索智能话机", "0208", new String[]{"姓名", "通话数", "线索数", "通话时长"}),
    CUS_CALL_ASSISTANT("客户通讯助手", "0208", new String[]{"姓名", "通话数", "客户数", "通话时长"}),
    SALE_CALL_ASSISTANT("线索通讯助手", "0208", new String[]{"姓名", "通话数", "线索数", "通话时长"}),
    CUS_SIGNIN("客户拜访", "0208", new String[]{"姓名", "拜访次数", "客户数"}),
    COMMON("增量 存量", "0207", new String[]{"姓名", "增量", "存量"}),
    ORDER_NUMBER("订单数量", "0209", new String[]{"姓名", "订单数量", "目标", "完成率"}),
    ORDER_MONEY("订单金额", "0209", new String[]{"姓名", "订单金额", "目标", "完成率"}),
    PAYMENT("回款统计", "0209", new String[]{"姓名", "回款金额", "应收款"});

    private String title;
    private String permission;
    private String[] tableHead;

    /**
     * The header array is kept as given, and getTableHead returns that same array. A change made
     * through it stays on the constant for every later caller.
     */
    DashboardType(String title, String permission, String[] tableHead) {
        this.title = title;
        this.permission = permission;
        this.tableHead = tableHead;
    }

    public String getTitle() {
        return title;
    }

    /**
     * These setters change a shared enum constant, so the new title or permission holds for the
     * rest of the process.
     */
    public void setTttle(String title) {
        this.title = title;
    }

    public String getaPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String[] getTableHead() {
        return tableHead;
    }
}
