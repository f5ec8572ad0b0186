/*
 * Checks whether a phone number already belongs to existing customers and lists the matches. The
 * number comes from the launching intent or from the search box. Each text change, the search key
 * and the reload action clear the list; once the input reaches 11 characters, a query goes to
 * CustomerService.getCustomerDuplicates. Results are loaded into one PaginationX that backs the
 * list adapter, and a list header shows a match count. The searchSeq counter, bumped on every
 * clear, lets responses from superseded searches be dropped.
 */
package com.mirevik.oa.v2.activityui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.adapter.CustomerRepeatAdapter;
import com.mirevik.oa.v2.activityui.customer.model.CustomerRepeatList;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

/**
 * 重复验证
 */
public class PhoneRepeatActivity extends BaseActivity implements CustomerRepeatAdapter.PickInOnCallBack {
    /**
     * Filled by the binder during ButterKnife.bind; it is set to status 1 for an empty first page
     * and 0 when results exist.
     */
    LoadingLayout llLoading;


    private Intent mIntent;
    private ImageView iv_clean;
    private RelativeLayout img_title_left;
    private EditText edt_search;
    private PullToRefreshListView lv_list;
    /**
     * The adapter holds this same object, so it is cleared and reloaded in place and never
     * replaced.
     */
    private PaginationX paginationX = new PaginationX<>();
    private CustomerRepeatAdapter adapter;
    private TextView tvCount;
    private String phoneNum;
    /**
     * Defaults to 1 when the intent has no checkType extra; it is sent to the server as "feat".
     */
    private int checkType = 1;
    /**
     * Request generation number: each request captures it, and clearRecords bumps it. Example: a
     * request goes out with 3, the user types a digit, the count becomes 4, and the reply tagged 3
     * is ignored.
     */
    private int searchSeq = 0;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_title_left:
                    hideInputKeyboard(edt_search);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_repeat);
        // Must run before initUi, which uses llLoading.
        ButterKnife.bind(this);
        initUi();

    }

    void initUi() {
        mIntent = getIntent();
        phoneNum = mIntent.getStringExtra("phone");
        checkType = mIntent.getIntExtra("checkType", 1);
        lv_list = (PullToRefreshListView) findViewById(R.id.lv_list);
        // Pull-to-refresh is off; onRefreshComplete is still called when data arrives.
        lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
        View view = LayoutInflater.from(this).inflate(R.layout.head_repeat_customer, null, false);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        // Added before setAdapter, as ListView required on older Android versions.
        lv_list.getRefreshableView().addHeaderView(view);
        adapter = new CustomerRepeatAdapter(paginationX, this, this);
        adapter.isShowFollowTime(false);
        lv_list.setAdapter(adapter);

        // Reload clears the list and repeats the search with the last phoneNum.
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                clearRecords();
                serachRepate(phoneNum);
            }
        });
        edt_search = (EditText) findViewById(R.id.edt_search);
        edt_search.setInputType(InputType.TYPE_CLASS_NUMBER);
        edt_search.setHint("请输入11~20位手机号码");
        edt_search.setMaxEms(20);
        iv_clean = (ImageView) findViewById(R.id.iv_clean);
        img_title_left = (RelativeLayout) findViewById(R.id.img_title_left);
        // The text watcher is attached further down, so this setText does not start a second
        // search.
        if (!TextUtils.isEmpty(phoneNum)) {
            edt_search.setText(phoneNum);
            serachRepate(phoneNum);
        } else {
            showInputKeyboardDelay(edt_search, 200);
        }
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clearRecords();
                    phoneNum = edt_search.getText().toString();
                    serachRepate(phoneNum);
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged, which clears the list and returns
                // because the text is empty.
                edt_search.setText("");
                clearRecords();
                showInputKeyboard(edt_search);
            }
        });
        img_title_left.setOnClickListener(onClickListener);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clearRecords();
                phoneNum = edt_search.getText().toString();
                // Typing searches silently only from 11 characters; shorter input just clears the
                // list without the toast that serachRepate would show.
                if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
                    return;
                }
                serachRepate(phoneNum);


            }
        });
    }

    /**
     * Empty input returns silently, and 1 to 10 characters only show a toast. For example,
     * "1380013" (7 characters) is rejected before any request is made.
     */
    void serachRepate(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        if (phoneNum.length() < 11) {
            ToastUtil.toast("请输入11~20位手机号码");
            return;
        }

        llLoading.setStatus(4);
        HashMap<String, Object> map = new HashMap<>();
        // The query sends the check type as feat, a fixed kind of 2 and the phone number as
        // keyword.
        map.put("feat", checkType);
        map.put("kind", 2);
        map.put("keyword", phoneNum);
        // Captured now so the response can tell whether a clear happened while it was in flight.
        final int seq = searchSeq;
        CustomerService.getCustomerDuplicates(map).compose(this.<PaginationX<CustomerRepeatList>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<CustomerRepeatList>>(llLoading) {
                               @Override
                               public void onNext(PaginationX<CustomerRepeatList> data) {
                                   // A newer clear or search has started, so this reply is dropped
                                   // and does not overwrite the list.
                                   if (seq != searchSeq) {
                                       return;
                                   }
                                   lv_list.onRefreshComplete();
                                   if (data.getPageIndex() == 1 && data.isEmpty()) {
                                       llLoading.setStatus(1);
                                   } else {
                                       llLoading.setStatus(0);
                                       tvCount.setVisibility(View.VISIBLE);
                                       String number = "";
                                       // Caps the displayed count: 25 records shows "10+", 10
                                       // shows "10" and 7 shows "7".
                                       if (data.totalRecords > 10) {
                                           number = "10+";
                                       } else {
                                           number = data.totalRecords + "";
                                       }
                                       tvCount.setText(String.format("搜索出%s条结果包含该手机号", number));

                                   }
                                   // Runs for empty results too, so the shared pagination always
                                   // receives the response.
                                   setViewdata(data);
                               }
                           }

                );
    }

    void setViewdata(PaginationX<CustomerRepeatList> paginationXY) {
        // Hands the response to the shared paginationX that the adapter reads, then redraws the
        // list.
        paginationX.loadRecords(paginationXY);
        adapter.notifyDataSetChanged();
    }

    private void clearRecords() {
        // Bumping first makes any request still in flight stale.
        searchSeq++;
        paginationX.getRecords().clear();
        adapter.notifyDataSetChanged();
        tvCount.setVisibility(View.GONE);
    }

    /**
     * Called by the adapter when a row is picked. It reruns the search on the trimmed box text,
     * then opens the customer detail screen for userId with request code 5.
     */
    @Override
    public void pickEmbl(String userId) {
        clearRecords();
        serachRepate(edt_search.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", userId);
        intent.setClass(this, CustomerDetailActivity.class);
        startActivityForResult(intent, 5);
    }
}
