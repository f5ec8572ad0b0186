/*
 * Shows a paged, pull-to-refresh list of customers to pick from, and what a pick does depends on
 * the hosting activity. initView builds a presenter with this fragment, the code 101 and the
 * module string, then asks it for the first page. The presenter answers through the view-control
 * callbacks: bindCustomerData fills the adapter, while hideProgress and getDataComplete end the
 * refresh animation. Pull gestures go to the presenter's pullDownCus and pullUpCus. Under
 * KDSelectActivity a tap returns the chosen Customer as the activity result; under
 * FollowSelectActivity it opens CustomerFollowAddActivity for that customer.
 */
package com.mirevik.oa.v2.activityui.followup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity;
import com.mirevik.oa.v2.activityui.followup.FollowSelectActivity;
import com.mirevik.oa.v2.activityui.followup.persenter.SelectCustomerAndCuleAndOderFragmentPCersener;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.FollowSelectCustomerAndCuleFragmentVControl;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.kuaidian.KDSelectActivity;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class SelectCustomerFragment extends BaseFragment implements FollowSelectCustomerAndCuleFragmentVControl, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Request code for the search screen. It is started through the host activity, so the result
     * reaches the activity's onActivityResult, not this fragment's.
     */
    private final int CUSTOMER_SELECT = 1;
    public static String TYPE_IS_ALL = "isAll";
    public static String TYPE_IS_SELF = "isSelf";
    private PullToRefreshListView lv_list;
    private LoadingLayout ll_loading;
    private SelectCustomerAndCuleAndOderFragmentPCersener pCersener;
    private LinearLayout ll_search;
    /**
     * Takes in each received page through loadRecords and writes the count into the header's
     * TextView using the "共%d家客户" format set in initView.
     */
    private PaginationX<Customer> mPaginationX = new PaginationX<Customer>();
    private Adapter adapter;
    /**
     * Passed unchanged to the presenter. It stays null when the no-argument constructor is used,
     * because only the other constructor assigns it.
     */
    private String module;

    public SelectCustomerFragment() {
    }

    public SelectCustomerFragment(String module) {
        this.module = module;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_cule_order, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        //加载中试图
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        // The layout is set to status 4 before every fetch, both on first load and on reload.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(4);
                // Reload asks the presenter for the page again. This only runs after a user
                // action, by which time initView has assigned pCersener further down.
                pCersener.getPageData();
            }
        });


        //Persener初始化
        pCersener = new SelectCustomerAndCuleAndOderFragmentPCersener(SelectCustomerFragment.this, 101, module);
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);

        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        // This header, plus the list's own leading row, makes the click handler treat positions 0
        // and 1 as non-data rows.
        lv_list.getRefreshableView().addHeaderView(getListNumView());
        mPaginationX.setTvListNum(getListNumTextView());
        mPaginationX.setSearchBeforeFormat("共%d家客户");
        lv_list.setOnRefreshListener(this);
        adapter = new Adapter();
        lv_list.setAdapter(adapter);


        Global.SetTouchView(ll_search);
        // The first fetch starts only after the adapter is attached, so bindCustomerData always
        // has an adapter to fill.
        pCersener.getPageData();

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the search screen is not opened twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CustomerSearchOrPickerActivity.class);
                // The extras depend on the host. Any other host starts the search screen with no
                // extras at all.
                if (getActivity() instanceof KDSelectActivity) {
                    intent.putExtra("type", 9);
                    intent.putExtra("is_need_search_record", false);
                    intent.putExtra("IS_set_Search_hint", false);
                    intent.putExtra("MODULE", "event");
                } else if (getActivity() instanceof FollowSelectActivity) {
                    intent.putExtra("jumpNewPage", true);
                    intent.putExtra("IS_set_Search_hint", false);
                    intent.putExtra("is_need_search_record", false);
                    intent.putExtra("class", CustomerFollowAddActivity.class);
                    intent.putExtra("type", 5);
                    intent.putExtra("MODULE", "followup");
                }

                ((BaseActivity) getActivity()).startActivityForResult(intent, CUSTOMER_SELECT);

            }
        });

    }


    @Override
    public LoyoProgressHUD showStatusProgress() {
        // Both progress methods return the hud field inherited from BaseFragment, which the
        // loading helpers are expected to set.
        showCommitLoading();
        return hud;
    }

    @Override
    public LoyoProgressHUD showProgress(String msg) {
        // The msg argument is ignored and an empty string is shown instead.
        showLoading2("");
        return hud;
    }

    @Override
    public void hideProgress() {
        cancelLoading2();
        // Hiding progress also stops the pull-to-refresh spinner, so a failed load does not leave
        // the list stuck refreshing.
        lv_list.onRefreshComplete();
    }

    @Override
    public void showMsg(String message) {
        LoyoToast.info(getActivity(), message);

    }

    @Override
    public void bindCustomerData(final PaginationX<Customer> customerPaginationX) {
        // mPaginationX keeps the running count for the header. The adapter, however, is given
        // exactly the records of the object passed in, which replace its current list.
        mPaginationX.loadRecords(customerPaginationX);

        adapter.setData(customerPaginationX.getRecords());
        adapter.notifyDataSetChanged();
        // A new listener is installed on every bind and replaces the previous one. Its adapter
        // lookups read the adapter's current list.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by the two leading rows. For example, tapping position
                // 5 reads adapter item 3, and positions 0 and 1 do nothing.
                if (position < 2) {
                    return;
                }
                if (getActivity() instanceof KDSelectActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("is_need_search_record", false);
                    intent.putExtra("IS_set_Search_hint", false);
                    intent.putExtra(Customer.class.getName(), adapter.getItemData(position - 2));
                    // -1 is Activity.RESULT_OK. The whole Customer object travels back under its
                    // class name as the key.
                    getActivity().setResult(-1, intent);
                    getActivity().finish();
                } else if (getActivity() instanceof FollowSelectActivity) {
                    Intent mIntent = new Intent(mActivity, CustomerFollowAddActivity.class);
                    mIntent.putExtra("dynamic_add_action", 112);// 跟进记录-新建
                    // Unlike the KD branch, only the customer's id is sent, though under the same
                    // class-name key.
                    mIntent.putExtra(Customer.class.getName(), adapter.getItemData(position - 2).getId());// 跟进记录-新建
                    mIntent.putExtra("is_need_search_record", false);
                    mIntent.putExtra("IS_set_Search_hint", false);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                }
            }
        });
    }

    @Override
    public void bindClueData(PaginationX<ClueListItem> clueListItemPaginationX) {

    }

    @Override
    public void bindOrderData(PaginationX<OrderListItem> orderPaginationX) {

    }

    @Override
    public void getDataComplete() {
        lv_list.onRefreshComplete();
    }


    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    public class Adapter extends BaseAdapter {
        private ArrayList<Customer> customers = new ArrayList<Customer>();

        /**
         * A null list leaves the current rows untouched. Otherwise the contents are replaced, not
         * appended.
         */
        public void setData(ArrayList<Customer> data) {
            if (data != null) {
                customers.clear();
                customers.addAll(data);
            }
        }

        public Customer getItemData(int position) {
            // Throws IndexOutOfBoundsException if the position is outside the current list, so
            // callers must already have removed the header offset.
            return customers.get(position);
        }

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            return customers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view whose tag is not yet a holder gets a fresh one below. Each row
            // therefore looks up its child views only once.
            SearchViewHolder holder = null;
            if (convertView == null) {
                // Inflated with a null parent, so the row's root layout parameters from the XML
                // are not applied.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_common, null, false);
            } else {
                holder = (SearchViewHolder) convertView.getTag();
            }

            if (holder == null) {
                holder = new SearchViewHolder();
                holder.title = ViewHolder.get(convertView, R.id.tv_title);
                holder.content = ViewHolder.get(convertView, R.id.tv_content);
                holder.time = ViewHolder.get(convertView, R.id.tv_time);
                holder.ack = ViewHolder.get(convertView, R.id.view_ack);
                holder.layout_discuss = ViewHolder.get(convertView, R.id.layout_discuss);
                holder.llNoMassaage = ViewHolder.get(convertView, R.id.ll_no_message);
                holder.tvStatus = ViewHolder.get(convertView, R.id.tv_status);
                convertView.setTag(holder);
            }
            // The position is shifted to 1-based before binding, so bindData's check for 1 means
            // the first customer row.
            bindData(holder, getItem(position), position + 1);
            return convertView;
        }

        public void bindData(SearchViewHolder holder, Object data, int position) {
            // In the KD host only the first row shows the no-customer panel. Tapping it returns
            // noCustomer=true with RESULT_OK and closes the picker. Every other row hides the
            // panel, which clears it on recycled views.
            if (getActivity() instanceof KDSelectActivity && position == 1) {
                holder.llNoMassaage.setVisibility(View.VISIBLE);
                holder.llNoMassaage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("noCustomer", true);
                        getActivity().setResult(-1, intent);
                        getActivity().finish();
                    }
                });
            } else {
                holder.llNoMassaage.setVisibility(View.GONE);
            }
            Customer customer = (Customer) data;
            // lastActAt is parsed with Long.valueOf, so a null or non-numeric value throws while
            // the row is being bound.
            holder.time.setText("跟进时间：" + DateTool.getDateTimeFriendly(Long.valueOf(customer.lastActAt)));
            holder.title.setText(customer.name);
            holder.content.setText("标签:"+customer.displayTagString());
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(customer.statusName);
        }


        public class SearchViewHolder {
            public TextView title;
            public TextView content;
            public View ack;
            public TextView time;
            public TextView tvStatus;
            public ViewGroup layout_discuss;
            public LinearLayout llNoMassaage;

        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pCersener.pullDownCus();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pCersener.pullUpCus();
    }

    @Subscribe
    public void MyCustomerRushEvent(MyCustomerRushEvent event) {
        // Only eventCode 8 closes the host activity; all other codes are ignored.
        if (event.eventCode == 8) {
            getActivity().finish();
        }
    }
}
