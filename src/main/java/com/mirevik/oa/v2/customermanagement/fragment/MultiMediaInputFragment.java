package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity;
import com.mirevik.oa.v2.activityui.signin.SignInActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.businessphone.ContactPhoneListDialog;
import com.mirevik.oa.v2.tool.StringUtil;

/**
 * 记录与客户往来的方式：写跟进（文字、图片、录音）、拜访签到、打电话。从底部弹出，点空白处关闭。
 */
public class MultiMediaInputFragment extends BaseFragment {

    private static final String KEY_CUSTOMER = "MultiMediaInputFragment.customer";

    ViewGroup container;

    private Customer customer;
    private Unbinder unbinder;

    public static void show(FragmentActivity activity, Customer customer) {
        MultiMediaInputFragment fragment = new MultiMediaInputFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CUSTOMER, customer);
        fragment.setArguments(args);
        // Added over android.R.id.content so it covers the whole activity content. It goes on the
        // back stack, so the back key or onDismiss removes it. commitAllowingStateLoss lets it
        // open even after the state has been saved, but then it may be missing after a restore.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_media_input, parent, false);
        unbinder = ButterKnife.bind(this, view);
        // The customer comes only from the arguments set in show.
        customer = (Customer) getArguments().getSerializable(KEY_CUSTOMER);
        view.findViewById(R.id.mm_followup).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CustomerFollowAddActivity.class);
            intent.putExtra(Customer.class.getName(), customer.getId());
            intent.putExtra("dynamic_add_action", 112);
            startActivity(intent);
            // The slide-in transition is set right after startActivity so it applies to that
            // launch.
            getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
            onDismiss();
        });
        view.findViewById(R.id.mm_visit).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            intent.putExtra("data", customer);
            intent.putExtra("com.mirevik.SignInActivity.KEY_SESSION", StringUtil.getUUID());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
            onDismiss();
        });
        view.findViewById(R.id.mm_call).setOnClickListener(v -> {
            ContactPhoneListDialog dialog = new ContactPhoneListDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("customerId", customer.getId());
            dialog.setArguments(bundle);
            // Shown on the activity's manager, not this fragment's, because this fragment is
            // popped on the next line.
            dialog.show(getActivity().getSupportFragmentManager(), "ContactList");
            onDismiss();
        });
        view.findViewById(R.id.mm_cancel).setOnClickListener(v -> onDismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void onDismiss() {
        // Null once detached, so a second dismiss after removal does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
