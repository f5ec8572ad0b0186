/*
 * Shows one customer's details as four stacked fragments, built from the Customer object passed in
 * the launch intent, and serves as the request and message hub for the dynamic-property fragment.
 * onCreate reads the customer, prepares the title and loading layout, and adds the fragments only
 * when a customer arrived. Team-member and owner changes update the shared mCustomer, hand it back
 * to three of the fragments and post MyCustomerRushEvent on AppBus so other screens can refresh.
 * Navigation and call requests from fragments go through request(), sendMessage() fans messages
 * out to every registered listener, and leaving the screen returns the customer to the caller.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.activityui.customer.model.Member;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerDumpInfoFragment;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerDynamicPropertyFragment;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerRelevantPersonsFragment;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerSystemInfoFragment;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户资料页面
 */

public class CustomerInfoActivity extends BaseActivity implements DynamicPropertyRequestInterface, CustomerDynamicPropertyFragment.LoadStatus
{
    ViewGroup          fragmentContainer; //fragment承载页
    TextView           titleView;
    protected View     actionView;
    View               backView;
    protected LoadingLayout ll_loading;
    /**
     * Intent extra key: Builder.start writes the customer under it and getIntentData reads it
     * back.
     */
    public  static final  String    KEY_CUSTOMER       = "CustomerInfoActivity.KEY_CUSTOMER";
    private              String     beforeOwnerId      = "";
    protected CustomerRelevantPersonsFragment customerRelevantPersonsFragment;
    protected CustomerSystemInfoFragment      customerSystemInfoFragment;
    protected CustomerDynamicPropertyFragment customerDynamicPropertyFragment;
    protected CustomerDumpInfoFragment        customerDumpInfoFragment;
    /**
     * Single customer instance for the screen; the change handlers mutate it in place and then
     * pass it to the fragments again through setCustomer.
     */
    protected Customer                        mCustomer;                                                 //客户


    /**
     * Entry point for launching this screen; see Builder.start.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    void onBackAction()
    {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Passing null instead of the saved bundle means the fragment manager restores no
        // fragments from an earlier instance, so setup can add its four fragments without
        // duplicates after recreation.
        super.onCreate(null);
        setContentView(R.layout.activity_customer_info);
        // Binding must run before initView, which uses titleView and ll_loading, and both stay
        // null until this call fills them.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        // Without a customer no fragments are added, and the screen shows only the title and
        // loading layout.
        if (null != mCustomer)
        {
            setup();
        }
    }

    private void initView()
    {
        titleView.setText("客户资料");
        // The layout starts in status 4, and the reload listener sets the same value again before
        // doing anything else.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener()
        {
            @Override
            public void onReload(View v)
            {
                ll_loading.setStatus(4);
                // If setup has run, the dynamic-property fragment requests its property list
                // again; otherwise, after a 500 ms delay, the layout switches to status 3 without
                // sending any request.
                if (null != customerDumpInfoFragment)
                {
                    customerDynamicPropertyFragment.requestPropertyList();
                }
                else
                {
                    LoyoUIThread.runAfterDelay(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ll_loading.setStatus(3);
                        }
                    }, 500);
                }
            }
        });
    }

    void getIntentData()
    {
        if (null != getIntent())
        {
            // getSerializableExtra returns null when the extra is absent, so mCustomer stays null
            // and onCreate skips setup.
            mCustomer = ((Customer) getIntent().getSerializableExtra(KEY_CUSTOMER));
        }

    }

    protected void setup()
    {
        actionView.setVisibility(View.GONE);
        // All four fragments receive the same mCustomer reference before they are added.
        customerRelevantPersonsFragment = new CustomerRelevantPersonsFragment().setCustomer(mCustomer);
        //动态加载的Fragment
        customerDynamicPropertyFragment = new CustomerDynamicPropertyFragment().setCustomer(mCustomer);
        // Registers this activity for load-status callbacks from the dynamic-property fragment.
        customerDynamicPropertyFragment.setLoadStatusListener(this);
        //客户资料
        customerDumpInfoFragment = new CustomerDumpInfoFragment().setCustomer(mCustomer);
        //系统信息
        customerSystemInfoFragment = new CustomerSystemInfoFragment().setCustomer(mCustomer);
        // The fragments share one container and are added in this order in a single transaction;
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // transaction may then be lost.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, customerRelevantPersonsFragment)
                .add(R.id.fragment_container, customerDynamicPropertyFragment)
                .add(R.id.fragment_container, customerDumpInfoFragment)
                .add(R.id.fragment_container, customerSystemInfoFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed()
    {
        // The result always carries RESULT_OK, the current customer under the Customer class name,
        // and isCreator set to true, whether or not anything changed.
        Intent intent = new Intent();
        intent.putExtra(Customer.class.getName(), mCustomer);
        intent.putExtra("isCreator", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    //更改客户团队成员
    public void changeCustomerMembers(final ArrayList<Member> members)
    {
        // Shows the commit progress indicator; hud is passed to the subscriber below.
        showCommitLoading();
        HashMap<String, Object> map = new HashMap<>();
        ArrayList<String> memberIds = new ArrayList<>();
        // Builds the request body; for example, members whose users have ids a and b give {"ids":
        // customer id, "userIds": ["a", "b"]}.
        for (Member member : members)
        {
            memberIds.add(member.getUser().getId());
        }
        map.put("ids", mCustomer.id);
        map.put("userIds", memberIds);
        CustomerService
                .changeCustomerMembers(map)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud)
                {
                    @Override
                    public void onNext(Object o)
                    {
                        // The local member list is replaced only after the server call succeeds.
                        mCustomer.members = members;
                        customerRelevantPersonsFragment.setCustomer(mCustomer);
                        customerDumpInfoFragment.setCustomer(mCustomer);
                        customerSystemInfoFragment.setCustomer(mCustomer);
                        // Posts eventCode 3 and subCode 6 with the customer id as session;
                        // onCustomerRushEvent in this class acts only on subCode 2, so it ignores
                        // this event.
                        MyCustomerRushEvent event = new MyCustomerRushEvent(mCustomer);
                        event.eventCode = 3;
                        event.subCode = 6;
                        event.session = mCustomer.getId();
                        AppBus.getInstance().post(event);
                    }
                });
    }

    //负责人改变
    public void customerOwnerChanged(User owner)
    {
        // Collects the current team members' user ids; when members is null, the list stays empty
        // and only the owner check can match.
        ArrayList<String> userIds = new ArrayList<>();
        if (null != mCustomer.members)
        {
            for (Member member : mCustomer.members)
            {
                userIds.add(member.getUser().getId());
            }
        }
        //1负责人 2团队成员 3其他
        if (owner.id.equals(UserManager.getInstance().getUser().id))
        {
            mCustomer.relationState = 1;
        }
        else if (userIds.contains(UserManager.getInstance().getUser().id))
        {
            mCustomer.relationState = 2;
        }
        else
        {
            mCustomer.relationState = 3;
        }

        mCustomer.owner = owner;
        customerRelevantPersonsFragment.setCustomer(mCustomer);
        customerDumpInfoFragment.setCustomer(mCustomer);
        customerSystemInfoFragment.setCustomer(mCustomer);
        //通知列表刷新该客户
        MyCustomerRushEvent event = new MyCustomerRushEvent(mCustomer);
        event.eventCode = 3;
        event.subCode = 6;
        event.session = mCustomer.getId();
        AppBus.getInstance().post(event);
        //如果负责人是别人 删除我的客户的条目
        if (!UserManager.getInstance().getUser().id.equals(mCustomer.owner.id))
        {
            MyCustomerRushEvent event2 = new MyCustomerRushEvent(mCustomer);
            event2.eventCode = 2;
            event2.session = mCustomer.getId();
            AppBus.getInstance().post(event2);
        }
    }

    /**
     * Only eventCode 3 with subCode 2 has an effect: it copies the tags from event.data, cast to
     * Customer. Every other code is ignored.
     */
    @Subscribe
    public void onCustomerRushEvent(MyCustomerRushEvent event)
    {
        switch (event.eventCode)
        {
            case 3:
                switch (event.subCode)
                {
                    case 2:
                        mCustomer.setTags(((Customer) event.data).tags);
                        break;
                }
                break;
        }
    }

    //--------------------------动态加载界面逻辑-------------------
    ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();

    @Override
    public void addResponseListener(DynamicPropertyResponseInterface dpri)
    {
        // Listeners are appended without a duplicate check and are never removed in this class.
        listeners.add(dpri);
    }

    @Override
    public void request(RequestType type, HashMap<String, String> paramMap, Object content)
    {
        // Any RequestType not listed below does nothing.
        switch (type)
        {
            case NAVIGATION:
                // Navigation needs the customer's position; without one, a toast is shown and
                // nothing else happens.
                if (null == mCustomer.position)
                {
                    Global.Toast("无效地址,无法规划路径");
                    return;
                }
                String addr = mCustomer.position.addr;
                double latitude = 0, longtitude = 0;
                // Defaults are the customer's address with coordinates 0, 0. A validated Locate
                // overrides all three: loc[0] as latitude, loc[1] as longitude, and its own addr.
                // Example: content that is not a Locate gives goWhere(this, 0, 0, position.addr).
                if (content instanceof Locate)
                {
                    Locate l = (Locate) content;
                    if (l.validatedLocation())
                    {
                        latitude = l.loc[0];
                        longtitude = l.loc[1];
                        addr = l.addr;
                    }
                }
                Utils.goWhere(this, latitude, longtitude, addr);
                break;
            // The four phone cases cast content to String and differ only in call type: the plain
            // cases use JustCall and the two-way cases use AskTwoWayCall, for both mobile and
            // landline numbers.
            case MOBILECELL://手机号码呼叫
                String mobileCell = (String) content;
                BPCallDialogActivity.builder()
                        .setCallType(BPCallDialogActivity.CallType.JustCall)
                        .setPhoneNum(mobileCell)
                        .start(this);
                break;
            case MOBILECELL_CALL_WAY://手机号码双向呼
                mobileCell = (String) content;
                BPCallDialogActivity.builder()
                        .setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                        .setPhoneNum(mobileCell)
                        .start(this);
                break;
            case WIRTELCELL://座机呼叫
                String WIRTELCELL = (String) content;
                BPCallDialogActivity.builder()
                        .setCallType(BPCallDialogActivity.CallType.JustCall)
                        .setPhoneNum(WIRTELCELL)
                        .start(this);
                break;
            case WIRTELCELL_CALL_WAY: //座机双向呼
                String telCell = (String) content;
                BPCallDialogActivity.builder()
                        .setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                        .setPhoneNum(telCell)
                        .start(this);
                break;
        }
    }

    @Override
    public void sendMessage(MessageType type, HashMap<String, String> extra, Object content)
    {
        // Forwards the type and content to each listener in registration order; listeners receive
        // null in place of the extra map.
        for (DynamicPropertyResponseInterface listener : listeners)
        {
            listener.receiveMessage(type, null, content);
        }
    }

    @Override
    public LoadingLayout getLoadingLayout()
    {
        // Exposes this screen's loading layout to the dynamic-property fragment through the
        // LoadStatus interface.
        return ll_loading;
    }

    /**
     * Launches with startActivity, not startActivityForResult, so the result set in onBackPressed
     * does not reach a caller that starts the screen this way.
     */
    public static class Builder
    {

        private Customer customer;

        public Builder setCustomer(Customer customer)
        {
            this.customer = customer;
            return this;
        }

        public void start(Activity activity)
        {
            Intent intent = new Intent();
            intent.setClass(activity, CustomerInfoActivity.class);
            // With no customer set, the extra is omitted and the opened screen adds no fragments.
            if (null != customer)
            {
                intent.putExtra(KEY_CUSTOMER, customer);
            }
            activity.startActivity(intent);
        }
    }
    //--------------------------动态加载逻辑 end-------------------
}
