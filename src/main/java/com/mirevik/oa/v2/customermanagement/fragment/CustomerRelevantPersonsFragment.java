package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.Member;
import com.mirevik.oa.v2.activityui.customer.model.MembersRoot;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.customermanagement.activity.CustomerInfoActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.CustomerAction;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户资料--相关人员：负责人与参与人。有权限时可换负责人、改参与人（结果交给 CustomerInfoActivity 更新）。
 */
public class CustomerRelevantPersonsFragment extends BaseFragment {

    private final int requestOwnerCode = ContactPickManager.getRequestCode();
    private final int requestMembersCode = ContactPickManager.getRequestCode();

    private Customer mCustomer;
    private boolean readOnly;
    /**
     * 配置 cust_member_canedit：参与人是否可改
     */
    private boolean membersEditable;

    private TextView ownerName;
    private TextView membersNames;
    private View ownerArrow;
    private View membersArrow;

    /**
     * Redraws only while the view exists, because ownerName is set in onCreateView and cleared in
     * onDestroyView. Returns this so calls can be chained.
     */
    public CustomerRelevantPersonsFragment setCustomer(Customer customer) {
        this.mCustomer = customer;
        if (ownerName != null) {
            showPersons();
        }
        return this;
    }

    /**
     * Same rule as setCustomer: the flag is always stored, but a redraw happens only while the
     * view exists.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (ownerName != null) {
            showPersons();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_relevant_persons, container, false);
        ownerName = view.findViewById(R.id.relevant_owner_name);
        membersNames = view.findViewById(R.id.relevant_members_names);
        ownerArrow = view.findViewById(R.id.relevant_owner_arrow);
        membersArrow = view.findViewById(R.id.relevant_members_arrow);
        view.findViewById(R.id.relevant_owner).setOnClickListener(v -> changeOwner());
        view.findViewById(R.id.relevant_members).setOnClickListener(v -> changeMembers());
        showPersons();
        // Loads the cust_member_canedit setting. Until a response arrives, membersEditable stays
        // false, so the members arrow is hidden and taps on that row do nothing. If the request
        // fails, onNext never runs and the flag stays false.
        CustomerService.getMembersRoot()
                .compose(this.<MembersRoot>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<MembersRoot>(com.mirevik.oa.v2.network.LoyoErrorChecker.SILENCE) {
                    @Override
                    public void onNext(MembersRoot root) {
                        membersEditable = root != null && root.canEdit();
                        // The response can arrive after onDestroyView. When it does, the flag is
                        // still stored but nothing is drawn.
                        if (ownerName != null) {
                            showPersons();
                        }
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes setCustomer, setReadOnly and the settings callback skip redrawing
        // once the view is gone.
        ownerName = null;
        membersNames = null;
    }

    /**
     * Uses realname when it is non-empty, otherwise name. A null user or a null name gives "".
     */
    private static String nameOf(User user) {
        if (user == null) {
            return "";
        }
        return TextUtils.isEmpty(user.realname) ? (user.name == null ? "" : user.name) : user.realname;
    }

    private void showPersons() {
        if (mCustomer == null) {
            return;
        }
        // A missing owner shows "无". An owner with no usable name shows empty text.
        ownerName.setText(mCustomer.owner == null ? "无" : nameOf(mCustomer.owner));
        // Joins member names with "、" and skips members with no user. For example, A, a member
        // with no user, then B gives "A、B". If no names remain, the row shows "无".
        StringBuilder names = new StringBuilder();
        if (mCustomer.members != null) {
            for (Member member : mCustomer.members) {
                if (member.getUser() == null) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(nameOf(member.getUser()));
            }
        }
        membersNames.setText(names.length() == 0 ? "无" : names.toString());
        // INVISIBLE keeps the space of a hidden arrow, so the rows keep the same layout.
        ownerArrow.setVisibility(canChangeOwner() ? View.VISIBLE : View.INVISIBLE);
        membersArrow.setVisibility(canChangeMembers() ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean canChangeOwner() {
        if (readOnly || mCustomer == null) {
            return false;
        }
        // Signed customers (customerType 1) are checked against SIGN_RESPONSIBLE_PERSON_CHANGE.
        // All other types use RESPONSIBLE_PERSON_CHANGE.
        CustomerAction action = 1 == mCustomer.customerType ? CustomerAction.SIGN_RESPONSIBLE_PERSON_CHANGE : CustomerAction.RESPONSIBLE_PERSON_CHANGE;
        return PermissionManager.getInstance().hasCustomerAuthority(mCustomer.relationState, mCustomer.state, action, mCustomer.getOprationCode());
    }

    private boolean canChangeMembers() {
        // Needs the server setting and EDIT authority, and the fragment must not be read-only.
        return !readOnly && mCustomer != null && membersEditable
                && PermissionManager.getInstance().hasCustomerAuthority(mCustomer.relationState, mCustomer.state,
                CustomerAction.EDIT, mCustomer.getOprationCode());
    }

    private void changeOwner() {
        // Checked again on tap, so tapping a row that shows no arrow does nothing.
        if (!canChangeOwner()) {
            return;
        }
        // The current owner id is passed as the preselected user, or null when there is no owner.
        ContactPickManager.startSingleChoose(ContactPickManager.SINGLE_TYPE_USER, getActivity(), requestOwnerCode,
                mCustomer.owner == null ? null : mCustomer.owner.id);
    }

    private void changeMembers() {
        if (!canChangeMembers()) {
            return;
        }
        ArrayList<DBUser> picked = new ArrayList<>();
        if (mCustomer.members != null) {
            for (Member member : mCustomer.members) {
                if (member.getUser() == null) {
                    continue;
                }
                // Current members are preselected as found in the local organization store. A
                // member missing from that store is not preselected.
                DBUser user = OrganizationManager.shareManager().getUser(member.getUser().id);
                if (user != null) {
                    picked.add(user);
                }
            }
        }
        ContactPickManager.startMultiChooseUsers(0, getActivity(), requestMembersCode, picked);
    }

    private static User toUser(DBUser dbUser) {
        User user = new User();
        user.id = dbUser.id;
        user.name = dbUser.name;
        // realname is filled from dbUser.name, so nameOf shows that name.
        user.realname = dbUser.name;
        user.avatar = dbUser.avatar;
        user.mobile = dbUser.mobile;
        return user;
    }

    @Subscribe
    public void onOwnerPicked(ContactSureChooseEvent<DBUser> event) {
        // Picker results arrive through EventBus. Results for other request codes, or with no
        // data, are ignored.
        if (event.requestCode != requestOwnerCode || event.data == null) {
            return;
        }
        final DBUser picked = event.data;
        // Choosing the current owner again sends no request.
        if (mCustomer.owner != null && TextUtils.equals(mCustomer.owner.id, picked.id)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The transfer takes the customer id under "ids" and the new owner under "userId".
        map.put("ids", mCustomer.getId());
        map.put("userId", picked.id);
        showCommitLoading();
        CustomerService.transfer(map)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "负责人已更换") {
                    @Override
                    public void onNext(Object o) {
                        ((CustomerInfoActivity) getActivity()).customerOwnerChanged(toUser(picked));
                    }
                });
    }

    @Subscribe
    public void onMembersPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        if (event.requestCode != requestMembersCode || event.data == null) {
            return;
        }
        // The picked users replace the member list as a whole. A null user list gives an empty
        // list. The new list goes to the activity, not straight to the server.
        ArrayList<Member> members = new ArrayList<>();
        if (event.data.getUsers() != null) {
            for (DBUser user : event.data.getUsers()) {
                members.add(new Member(toUser(user)));
            }
        }
        ((CustomerInfoActivity) getActivity()).changeCustomerMembers(members);
    }
}
