/*
 * Shows one visit sign-in follow-up in a RecyclerView row and wires its clicks. bindData first
 * lets FollowupUtil.setCommonContent fill the shared views. It then adjusts the kind tag and the
 * follow-object view based on the detail flag and isCustomerView. Finally it sets click handlers
 * that open the customer detail, the follow-up detail, or a map of the sign-in location.
 */
package com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.activityui.commonview.MapSingleView;
import com.mirevik.oa.v2.activityui.followup.FollowUpDetailsActivity;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.activityui.signin.fragment.SigninDetailFragment;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.holder.FollowupUtil;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;
import com.mirevik.oa.v2.permission.PermissionManager;

public class VisitViewHolder extends RecyclerView.ViewHolder {

    CircleImageView mIvHeading;

    TextView mTvName;

    TextView mTvKind;

    TextView mTvDate;

    AppCompatTextView mTvMemo;

    TextView mTvOffset;

    LinearLayout mLlCustomContent;

    NestListView mLvAudio;

    TextView mIvPhoneCall;

    TextView mTvAudioLength;

    LinearLayout mLayoutPhonely;

    ImageView mIvCallStatus;

    TextView mTvCallStatus;

    LinearLayout mLlCallStatusType;

    FakerGridView mLayoutGridview;

    NestListView mLvOptions;

    TextView mTvAddress;

    TextView mTvCustomerLocation;

    LinearLayout mLayoutAddress;

    TextView mTvToast;

    TextView mTvFollowObject;

    TextView mTvCompanyName;

    TextView mTvContact;

    TextView mTvContactTag;

    TextView mTvLastRemindTime;

    TextView mTvNextFollowEndTime;

    TextView mTvRemindPerson;

    TextView mTvCreatorName;

    LinearLayout mLlFollowupInfoMore;

    TextView mTvSwitch;

    LinearLayout mLlSupplement;

    View mLine;

    TextView mTvCommentCount;

    LinearLayout mLlCount;

    NestListView mLvComment;

    LinearLayout mLayoutComment;

    LinearLayout mLlSection;

    LinearLayout llShowNoLookFollowinfoPermission;



    /**
     * ButterKnife.bind fills the fields from itemView. mTvOffset and mTvCustomerLocation are not
     * passed to setCommonContent and are written only by the model setters near the end of
     * bindData.
     */
    public VisitViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final FollowUp model, boolean isCustomerView, final BaseActivity mActivity, AudioPlayCallBack audioPlayCallBack, final BaseFollowUpView followUpView) {

        FollowupUtil.setCommonContent(isCustomerView, this, model, mActivity, audioPlayCallBack, followUpView, mLlCount, mTvName, mIvHeading, mTvDate, mTvKind, mTvAudioLength, mIvPhoneCall, mTvMemo, mTvToast, mLayoutAddress, mLayoutPhonely, mLvAudio, mLvOptions, mLvComment, mLayoutGridview, mLayoutComment, mTvCommentCount, mTvAddress, mTvSwitch, mLlFollowupInfoMore, mTvNextFollowEndTime, mTvRemindPerson, mTvCreatorName, mLlCustomContent, mLlSection,
                llShowNoLookFollowinfoPermission);

        // Detail entries whose sale activity is not hidden get the visit sign-in label. The later
        // !isCustomerView check hides the kind view again, so the label shows only in the customer
        // view.
        if (model.isDetail && !model.getHiddenSaleactivity()) {
            mTvKind.setVisibility(View.VISIBLE);
            mTvKind.setText("#拜访签到");
        }

        model.setContactName(mTvContact);
        // Outside the customer view the follow object is filled from the model; inside it the view
        // is hidden.
        if (!isCustomerView) {
            model.setCusomerFollowObject(mTvFollowObject);
        } else {
            mTvFollowObject.setVisibility(View.GONE);
        }

        if (!isCustomerView) {
            mTvKind.setVisibility(View.GONE);
        }

        // The listener is attached even when the view is hidden. It first checks the permission
        // code, and without it shows a dialog whose only button dismisses it, so nothing opens.
        mTvFollowObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PermissionManager.getInstance().hasPermission("0205")) {
                    new SweetAlertDialogView(mActivity).alertMessageClick(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, "提示", "你无此功能权限");
                    return;
                }
                Intent data = new Intent();
                // The customer id is passed under this exact key string, which
                // CustomerDetailActivity must read back under the same key.
                data.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", model.getCustomerId());
                data.setClass(mActivity, CustomerDetailActivity.class);
                mActivity.startActivity(data);
            }
        });
        // A sign-in row opens its detail (签到详情); the detail's own row opens nothing.
        if (!(followUpView instanceof SigninDetailFragment)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow-up id goes under "id", and "visit" is set to true to mark the
                    // entry as a visit for the detail screen.
                    mActivity.startActivity(new Intent(mActivity, FollowUpDetailsActivity.class).putExtra("id", model.getId()).putExtra("visit", true));
                }
            });
        }
        // These setters write into views that setCommonContent was not given.
        model.setContactRole(mTvContactTag);
        model.setCustomerAddress(mTvCustomerLocation);
        model.setOffset(mTvOffset);
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the loc array is tested. When it is present, its first element is sent as
                // "la" and its second as "lo", each parsed with Double.valueOf, which throws
                // NumberFormatException for a non-numeric string.
                if (model.getLocation().loc != null) {
                    Intent intent = new Intent(mActivity, MapSingleView.class);
                    String loc[] = model.getLocation().loc;
                    intent.putExtra("la", Double.valueOf(loc[0]));
                    intent.putExtra("lo", Double.valueOf(loc[1]));
                    intent.putExtra("address", model.getLocation().addr).putExtra("title", "签到地址");
                    LogUtil.d("la:" + Double.valueOf(loc[1]));
                    LogUtil.d("lo:" + Double.valueOf(loc[0]));
                    mActivity.startActivity(intent);
                } else {
                    // With no coordinates no map opens, and a short toast reports that the GPS
                    // coordinates are incomplete.
                    Toast.makeText(mActivity, "GPS坐标不全!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
