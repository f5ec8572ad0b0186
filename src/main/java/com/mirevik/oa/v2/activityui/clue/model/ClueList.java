/*
 * Paged clue list response: an error code and message, plus a data block with the records, page
 * size, page index and total record count.
 */
package com.mirevik.oa.v2.activityui.clue.model;

import java.util.ArrayList;

public class ClueList {


    public int errcode;
    public String errmsg;
    public mData data;

    public class mData {
        public ArrayList<ClueListItem> records;

        public int pageSize;
        public int pageIndex;
        public int totalRecords;
    }


}
