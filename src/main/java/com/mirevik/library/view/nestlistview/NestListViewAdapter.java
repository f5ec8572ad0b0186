package com.mirevik.library.view.nestlistview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

/**
 * Data and item binding for a NestListView. mContext and mActivity are the list's context (and
 * the Activity behind it), set when the adapter is given to a list.
 */
public abstract class NestListViewAdapter<T> {

    protected Context mContext;
    protected Activity mActivity;
    private final int layoutRes;
    private List<T> datas;

    public NestListViewAdapter(int layoutRes, List<T> datas) {
        this.layoutRes = layoutRes;
        this.datas = datas;
    }

    public abstract void onBind(int pos, T item, NestViewHolder holder);

    public List<T> getDatas() {
        return datas;
    }

    /**
     * The list is not refreshed here. Call updateUI on the list afterwards.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    int getLayoutRes() {
        return layoutRes;
    }

    /**
     * Unwraps ContextWrappers until an Activity is found. mActivity is null when the chain has
     * none, as with the application context.
     */
    void attach(Context context) {
        mContext = context;
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        mActivity = c instanceof Activity ? (Activity) c : null;
    }
}
