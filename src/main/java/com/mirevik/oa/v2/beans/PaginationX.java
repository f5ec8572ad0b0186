package com.mirevik.oa.v2.beans;

import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page as the server sends it ({records, totalRecords, pageIndex, pageSize}) and, on the list
 * screens, the pages loaded so far. Pages count from 1; pageIndex 0 means nothing is loaded yet.
 */
public class PaginationX<T> implements Serializable {

    public int totalRecords;
    public ArrayList<T> records = new ArrayList<>();
    /**
     * After a page is merged, this holds that page's number.
     */
    public int pageIndex = 0;
    public int pageSize = 20;

    /** Format of the count line, e.g. "共%d家客户"; filled with totalRecords after each load. */
    private transient String searchBeforeFormat;
    /**
     * transient, so the view and the format are not serialized with the page.
     */
    private transient TextView tvListNum;

    public PaginationX() {
    }

    public PaginationX(int pageSize) {
        this.pageSize = pageSize;
    }

    public ArrayList<T> getRecords() {
        return records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The page to ask for next. */
    public int getShouldLoadPageIndex() {
        // E.g. after page 3 is merged this asks for 4. With nothing loaded it asks for 1.
        return pageIndex + 1;
    }

    /** Back to the start: the next load asks for page 1 and replaces the records. */
    public void setFirstPage() {
        pageIndex = 0;
    }

    public String getSearchBeforeFormat() {
        return searchBeforeFormat;
    }

    public void setSearchBeforeFormat(String searchBeforeFormat) {
        this.searchBeforeFormat = searchBeforeFormat;
    }

    /** The view that shows the count line (see setSearchBeforeFormat). */
    public void setTvListNum(TextView tvListNum) {
        this.tvListNum = tvListNum;
    }

    /**
     * Merges a loaded page: page 1 replaces the records, a later page is appended. An empty page
     * only clears the list when it is page 1.
     */
    public void loadRecords(PaginationX<T> page) {
        if (page == null) {
            return;
        }
        totalRecords = page.totalRecords;
        // A reply with no page number (0) counts as the first page and replaces the list.
        if (page.pageIndex <= 1) {
            records.clear();
        }
        if (page.records != null && !page.records.isEmpty()) {
            records.addAll(page.records);
            // Advances only when records came back. An empty later page leaves the index alone, so
            // load-more asks for the same page again.
            pageIndex = page.pageIndex;
        } else if (page.pageIndex <= 1) {
            // An empty first page puts the list back to "nothing loaded".
            pageIndex = 0;
        }
        notifyNumTextRefrsh();
    }

    /** Rewrites the count line after totalRecords was changed locally (e.g. a record removed). */
    public void notifyNumTextRefrsh() {
        if (tvListNum != null && searchBeforeFormat != null) {
            // The format must take one integer, e.g. "共%d家客户" with 35 gives "共35家客户".
            tvListNum.setText(String.format(searchBeforeFormat, totalRecords));
        }
    }

    /** True when the page just loaded was the first one, so the list should scroll to the top. */
    public boolean isNeedToBackTop() {
        return pageIndex <= 1;
    }

    /** For a page as received: true when it was the last one (fewer records than a full page). */
    public boolean hasMoreData() {
        // Compares against this object's own pageSize. E.g. a received page with 12 records and
        // pageSize 20 gives true. On the accumulated list the result means nothing.
        return records == null || records.size() < pageSize;
    }

    public boolean isEmpty() {
        return records == null || records.isEmpty();
    }

    /** How many records are held locally (may be fewer than totalRecords). */
    public int getLoadedTotalRecords() {
        return records == null ? 0 : records.size();
    }
}
