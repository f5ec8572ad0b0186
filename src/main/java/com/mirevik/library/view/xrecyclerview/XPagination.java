/*
 * Holds one paged list: the merged records, the total reported by the server, and the index of the
 * last merged page. It pushes each result into the attached list view, loading layout and count
 * label. The setup methods must run before loadRecords, because checkArgument throws until both
 * setupLoyoRecyclerView and setupWithLoadingLayout have been called, null allowed. A caller
 * requests getShouldLoadPageIndex(), then passes the response page to loadRecords or the failure
 * to onError; setFirstPage resets the cycle so the next request is page 1.
 */
package com.mirevik.library.view.xrecyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;

import java.io.EOFException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class XPagination<T> implements Serializable {

    /**
     * 总记录数
     */
    public int totalRecords;

    /**
     * 最终记录数据(不可为空)
     */
    public ArrayList<T> records = new ArrayList<T>();

    private transient int loadPageIndex = 0;
    /**
     * 总共统计的列表数量(小于0表示该功能不启用)
     * 例如可设置成2000，表示如果总数量大于2000，则显示2000+条数据，如果小于2000，则还是显示原数量
     */
    private transient int maxNum = -1;
    /**
     * Not serialized. After deserialization this and the other UI references are null and the
     * ignore flags are false, so checkArgument throws until the setup calls run again.
     */
    private transient LoyoRecyclerView loyoRecyclerView;
    private transient TextView tvListNum;
    private transient View listNumView;
    /**
     * moduleName is used as a String.format pattern for the count label. searchContent is used
     * only when moduleName is null.
     */
    private transient String moduleName, searchContent;
    private transient LoadingLayout loadingLayout;
    //是否忽略断言LoyoRecyclerView
    private transient boolean ignoreLoyoRecyclerView = false;
    /**
     * Set by setupWithLoadingLayout so that a null loadingLayout passes checkArgument.
     */
    private transient boolean isIgnoreLoadingLayout = false;

    //////////////////////////////public////////////////////////////
    public int pageIndex = 0;
    /**
     * Page size that callers can read for their request, 20 records by default.
     */
    public int pageSize = 20;

    public XPagination() {
    }

    public XPagination(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Used for the count label only when no moduleName was given, producing text such as
     * 共5条与“abc”相关的结果.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * 获取已经加载完毕的PageIndex
     */
    public int getPageIndex() {
        // Returns the last page merged by loadRecords, which is 0 before any data arrives; it is
        // not the page to request next.
        return pageIndex;
    }

    //////////////////////////////setup////////////////////////////

    /**
     * 此方法必须在界面创建的时候就调用
     */
    public void setupLoyoRecyclerView(LoyoRecyclerView loyoRecyclerView) {
        this.loyoRecyclerView = loyoRecyclerView;
        // Calling this even with null marks the recycler view as deliberately absent, so
        // checkArgument stops throwing.
        ignoreLoyoRecyclerView = true;
    }

    /**
     * 此方法必须在界面创建的时候就调用
     */
    public void setupWithLoadingLayout(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
        // Calling this even with null lets checkArgument pass without a loading layout.
        isIgnoreLoadingLayout = true;
    }

    /**
     * 实时显示列表一共有多少条记录，不设置上限
     *
     * @param tvListNum  要设置总数量的textview
     * @param moduleName 模块名称
     */
    public void setTvListNum(TextView tvListNum, String moduleName) {
        // -1 turns off the cap, so the label always shows the exact total.
        setTvListNum(tvListNum, moduleName, -1);
    }

    public void setTvListNum(TextView tvListNum, String moduleName, View listNumView) {
        setTvListNum(tvListNum, moduleName, -1, listNumView);
    }

    /**
     * 实时显示列表一共有多少条记录，设置最大上限
     *
     * @param tvListNum  要设置总数量的textview
     * @param moduleName 模块名称
     */
    public void setTvListNum(TextView tvListNum, String moduleName, int maxNum) {
        setTvListNum(tvListNum, moduleName, maxNum, null);
    }

    /**
     * 实时显示列表一共有多少条记录，设置最大上限
     *
     * @param tvListNum  要设置总数量的textview
     * @param moduleName 模块名称
     */
    public void setTvListNum(TextView tvListNum, String moduleName, int maxNum, View listNumView) {
        this.tvListNum = tvListNum;
        this.moduleName = moduleName;
        this.maxNum = maxNum;
        // listNumView may be null. When given, it is made visible each time the label is written.
        this.listNumView = listNumView;
    }

    //////////////////////////////public////////////////////////////

    public void setFirstPage() {
        // After this call, getShouldLoadPageIndex returns 1.
        pageIndex = 0;
    }

    /**
     * 获取应该加载的数据的页数
     */
    public int getShouldLoadPageIndex() {
        // For example, after page 3 is merged pageIndex is 3, so the next request is page 4.
        return pageIndex + 1;
    }

    /**
     * 加载更多
     *
     * @param pagination 在回调的时候调pagination
     */
    public void loadRecords(XPagination<T> pagination) {
        // New records are appended to the end of records.
        loadRecords(false, pagination);
    }

    /**
     * 加载更多
     *
     * @param isAddToHead 如果为true则加载更多的时候存储在列表的头部，为true一般用在安卓聊天界面用支持刷新来加载更多
     *                    而且第一页不是最后一页的情况下，没有用到的话不需要调用，维持默认，默认false
     * @param pagination  在回调的时候调pagination
     */
    public void loadRecords(Boolean isAddToHead, XPagination<T> pagination) {
        // Decided from the incoming page: a response reporting totalRecords 0 skips the
        // count-label update below.
        boolean isFirstLoad = pagination.totalRecords == 0 ? true : false;
        checkArgument();
        // The server total overwrites the local one on every call, even when the page is empty.
        totalRecords = pagination.getTotalRecords();
        loadPageIndex = pagination.pageIndex;
        if (!isEmpty(pagination)) {
            // Page 1 is a refresh, so the existing rows are dropped before the new ones go in.
            if (1 == pagination.getPageIndex()) {
                //如果是刷新，要先清空原始数据
                records.clear();
            }
            // Head insertion places the page, in its own order, at index 0, for lists that load
            // older items above the existing ones.
            if (isAddToHead)
                records.addAll(0, pagination.getRecords());
            else
                records.addAll(pagination.getRecords());
            // Only non-empty pages advance pageIndex. An empty page leaves it unchanged, so the
            // same page would be requested next.
            pageIndex = pagination.getPageIndex();
            if (loyoRecyclerView != null) {
                if (1 == pagination.getPageIndex()) {
                    // Ends the pull-to-refresh for page 1, and otherwise ends the load-more state.
                    loyoRecyclerView.refreshComplete();
                } else {
                    loyoRecyclerView.loadMoreComplete();
                }
            }
        } else {
            //当前获取到的数据为空
            if (pageIndex == 0) {
                //清除原始数据
                records.clear();
                //如果是第一页，要按照刷新的逻辑来
                if (loyoRecyclerView != null) {
                    // Nothing has been merged yet, so an empty response counts as an empty
                    // refresh: rows are cleared and the refresh indicator stops. Later empty pages
                    // mark the list as having no more data, or show a toast when there is no list
                    // view.
                    loyoRecyclerView.refreshComplete();
                }
            } else {
                //如果不是第一页，按照加载更多来设置状态
                if (loyoRecyclerView != null)
                    loyoRecyclerView.setNoMore(true);
                else
                    ToastUtil.toast("没有更多数据了");
            }
        }
        //以下是设置加载界面的状态更新
        if (loadingLayout != null) {
            // Checks all merged records, not just this page. It sets status 2 with a no-data text
            // when nothing is loaded, and status 0 otherwise.
            if (isEmpty())
                //当前所有数据都为空
                {
                    loadingLayout.setErrorText("没有数据");
                    loadingLayout.setStatus(2);
                } else {
                loadingLayout.setStatus(0);
            }
        }
        //以下是更新列表中的显示
        if (tvListNum != null && !isFirstLoad) {
            if (moduleName != null) {
                if (listNumView != null) {
                    listNumView.setVisibility(View.VISIBLE);
                }
                // Example with maxNum 2000: a totalRecords of 2500 formats the pattern with
                // "2000+", while 1500 formats it with "1500". moduleName must therefore take one
                // string argument, such as %s.
                if (maxNum != -1 && totalRecords >= maxNum)
                    //如果设置了上限并且大于或等于上限
                    tvListNum.setText(String.format(moduleName, maxNum + "+"));
                else
                    tvListNum.setText(String.format(moduleName, totalRecords + ""));
            } else if (!TextUtils.isEmpty(searchContent)) {
                // Search text is the fallback label when no moduleName was set. With neither one
                // set, the label is left unchanged.
                tvListNum.setText(String.format("共%d条与“%s”相关的结果", totalRecords, searchContent));
            }
        }
        //刷新列表的adapter
        if (loyoRecyclerView != null && loyoRecyclerView.getAdapter() != null) {
            // Runs last, so the adapter redraws after the records, status and label have all been
            // updated.
            loyoRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void onError(Throwable e) {
        e.printStackTrace();
        // While nothing is loaded and a loading layout exists, the error is shown in the layout.
        // Otherwise a toast reports it and any existing rows stay visible.
        if (isEmpty() && loadingLayout != null) {
            // These network-related exception types share one case: status 3 in the layout, or
            // 网络错误 as a toast. Subclasses also match through instanceof.
            if (e instanceof UnknownHostException
                    || e instanceof TimeoutException
                    || e instanceof ConnectTimeoutException
                    || e instanceof EOFException
                    || e instanceof ConnectException
                    || e instanceof SocketException
                    || e instanceof SocketTimeoutException) {
                //如果是网络异常
                loadingLayout.setStatus(3);
            } else if (e instanceof NullPointerException) {
                //如果是空指针异常
                loadingLayout.setErrorText("空指针错误");
                // Null-pointer, illegal-argument and all other errors use status 2 and differ only
                // in the error text.
                loadingLayout.setStatus(2);
            } else if (e instanceof IllegalArgumentException) {
                //如果是参数异常
                loadingLayout.setErrorText("参数错误");
                loadingLayout.setStatus(2);
            } else {
                loadingLayout.setErrorText("发生未知异常");
                loadingLayout.setStatus(2);
            }
        } else {
            if (e instanceof UnknownHostException
                    || e instanceof TimeoutException
                    || e instanceof ConnectTimeoutException
                    || e instanceof EOFException
                    || e instanceof ConnectException
                    || e instanceof SocketException
                    || e instanceof SocketTimeoutException) {
                //如果是网络异常
                ToastUtil.toast("网络错误");
            } else if (e instanceof NullPointerException) {
                //如果是空指针异常
                ToastUtil.toast("空指针错误");
            } else if (e instanceof IllegalArgumentException) {
                //如果是参数异常
                ToastUtil.toast("参数错误");
            } else {
                ToastUtil.toast("发生未知异常");
            }
        }
        // pageIndex 0 means no page has been merged, so the failure ends a refresh; otherwise it
        // ends a load-more. pageIndex does not change, so a retry asks for the same page.
        if (pageIndex == 0) {
            //如果是刷新失败，要按照刷新的逻辑来
            if (loyoRecyclerView != null) {
                loyoRecyclerView.refreshComplete();
            }
        } else {
            //如果是加载更多失败
            if (loyoRecyclerView != null)
                loyoRecyclerView.loadMoreComplete();
        }
    }

    /**
     * 获取已经加载完毕的数据
     */
    public ArrayList<T> getRecords() {
        return records;
    }

    /**
     * 数据是否为空
     */
    public boolean isEmpty() {
        if (size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断XPagination对象是否为空
     */
    public static boolean isEmpty(XPagination xPagination) {
        // Returns true for a null pagination, null records, or zero records. Only a page that
        // fails all of these is merged by loadRecords.
        if (xPagination == null ||
                xPagination.getRecords() == null ||
                "".equals(xPagination) ||
                "{}".equals(xPagination) ||
                "[]".equals(xPagination) ||
                xPagination.getRecords().size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取或设置每页数据的最大数量
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    //////////////////////////////inner protected////////////////////////////

    /**
     * 获取记录数量
     */
    private int size() {
        // Reports 0 when records has been set to null through the public field.
        if (records == null)
            return 0;
        else
            return records.size();
    }

    /**
     * 获取已经加载的总记录数
     */
    public int getLoadedTotalRecords() {
        // Counts the rows merged locally, which can differ from the totalRecords reported by the
        // server.
        return size();
    }

    /**
     * 获取总记录数
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * 检查参数是否正确
     */
    private void checkArgument() {
        // Each check passes once its setup method has run, even with null. For example, a new
        // XPagination with only setupWithLoadingLayout called throws here on its first
        // loadRecords.
        if (loyoRecyclerView == null && !ignoreLoyoRecyclerView) {
            throw new IllegalArgumentException(
                    "检测到loyoRecyclerView=null，XPagination一般和LoyoRecyclerView配合使用，如果实在不需要LoyoRecyclerView，请调用setupWithLoyoRecyclerView(null)"
            );
        }
        if (loadingLayout == null && !isIgnoreLoadingLayout) {
            throw new IllegalArgumentException(
                    "检测到loadingLayout=null，XPagination一般和LoadingLayout配合使用，如果实在不需要LoadingLayout，请调用setupWithLoadingLayout(null)"
            );
        }
    }
}
