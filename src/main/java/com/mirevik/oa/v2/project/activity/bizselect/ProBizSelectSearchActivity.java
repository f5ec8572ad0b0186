/*
 * Hosts one list fragment that searches business items and returns the user's selection to the
 * caller. A caller starts it through MyBuilder, which puts the fragment class and any earlier
 * selection into the Intent. onCreate binds the views first, because initView uses them. initView
 * wires the search box and clear icon to the fragment. initData then creates and attaches the
 * fragment, reads the business code and hands the selects list to the fragment. submit returns
 * that same selects list as the result.
 */
package com.mirevik.oa.v2.project.activity.bizselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBaseBizSelectFragment;
import com.mirevik.oa.v2.project.model.ProBizBaseModel;

import java.util.ArrayList;

public class ProBizSelectSearchActivity extends ProBaseBizSelect {

    /**
     * Key for the fragment Class extra; initData builds the fragment with Class.newInstance, so
     * the class must be concrete with an accessible no-argument constructor.
     */
    public static final String EXTRA_FRAGMENT = "ProBizSelectSearchActivity.fragment";
    public static final String EXTRA_SELECT = "ProBizSelectSearchActivity.SELECT";
    /**
     * These three views are assigned by ProBizSelectSearchActivity_ViewBinding during
     * ButterKnife.bind, so they are null until onCreate has bound them.
     */
    TextView tvSubmit;
    EditText etSearch;
    ImageView ivClear;

    private ProBaseBizSelectFragment fragment;
    private int bizType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_biz_select_search_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                fragment.unsubscribe();
                fragment.clear();
                // Trimming makes whitespace-only input count as empty: "  " becomes "", and no
                // request is made.
                String search = editable.toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    fragment.getData(search);
                } else {
                    fragment.clear();
                }

            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires afterTextChanged above, which calls unsubscribe
                // and clear on the fragment as well.
                etSearch.setText("");
                fragment.clear();
            }
        });
    }

    public void initData() {
        // The cast is unchecked. If the extra is missing, aClass is null, and newInstance throws a
        // NullPointerException inside the try, which leads to a toast and finish.
        Class<? extends ProBaseBizSelectFragment> aClass = (Class<? extends ProBaseBizSelectFragment>) getIntent().getSerializableExtra(EXTRA_FRAGMENT);
        try {
            fragment = aClass.newInstance();
            // Fragment transactions commit asynchronously, so isSearch, set on the next line, is
            // already in place before the fragment is attached.
            getSupportFragmentManager().beginTransaction().add(R.id.pro_biz_fragment, fragment, "biz_select_fragment").commitAllowingStateLoss();
            fragment.isSearch = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast(e.getMessage());
            finish();
            // Returning here keeps the remaining code, which dereferences fragment, from running
            // after a failed creation.
            return;
        }
        // A missing extra reads as the default 0, which the next check treats as an invalid
        // business code.
        bizType = getIntent().getIntExtra("ProBaseBizSelect.biztype", 0);
        if (bizType == 0) {
            Toast("业务码错误");
            finish();
        }
        // The extra is absent when the builder had no selection data, because MyBuilder only puts
        // it when non-null; an empty list replaces null so setSelects and submit always get a
        // list.
        selects = (ArrayList<ProBizBaseModel>) getIntent().getSerializableExtra(EXTRA_SELECT);
        if (selects == null) {
            selects = new ArrayList<>();
        }
        fragment.setSelects(selects);
        selectNumChanged();
    }

    @Override
    protected void submit() {
        // The caller receives the whole selects list under the "data" key with RESULT_OK, in
        // onActivityResult for the requestCode given to MyBuilder.start.
        Intent intent = new Intent();
        intent.putExtra("data", selects);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void notifyDataChanged() {
        fragment.notifyDataChanged();
    }

    @Override
    public int getBizType() {
        return bizType;
    }

    public static MyBuilder builder() {
        return new MyBuilder(ProBizSelectSearchActivity.class);
    }

    /**
     * Extends the inherited Builder with the fragment class and the initial selection, and writes
     * both into the Intent built by the superclass.
     */
    public static class MyBuilder extends Builder {

        Class<? extends ProBaseBizSelectFragment> fragmentClass;
        ArrayList<ProBizBaseModel> selectData;

        public MyBuilder(Class theClass) {
            super(theClass);
        }

        public MyBuilder setFragment(Class<? extends ProBaseBizSelectFragment> fragment) {
            this.fragmentClass = fragment;
            return this;
        }


        public MyBuilder setSelectData(ArrayList<ProBizBaseModel> selectData) {
            this.selectData = selectData;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public Intent getIntent(Activity activity) {
            Intent intent = super.getIntent(activity);
            // fragmentClass is written even when null; the activity then fails in initData and
            // finishes.
            intent.putExtra(EXTRA_FRAGMENT, fragmentClass);
            if (selectData != null) {
                intent.putExtra(EXTRA_SELECT, selectData);
            }
            return intent;
        }
    }
}
