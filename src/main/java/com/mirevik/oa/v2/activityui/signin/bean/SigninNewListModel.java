/*
 * Sign-in record that fills the FollowUp contract, so a sign-in can be shown like other follow-up
 * entries, and that binds its own fields to views. Many FollowUp getters return fixed values
 * (null, 0, false, -1), while others read the deserialized fields and fall back between paired
 * fields such as memo/content and contactTpl/mobile. gpsInfo is parsed as two comma-separated
 * parts with their order reversed, both in getLocation and in the address click handler. Each
 * set*Info method binds one field to a view, and most of them hide the view when the field is
 * empty.
 */
package com.mirevik.oa.v2.activityui.signin.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.commonview.MapSingleView;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.model.LocationModule;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 签到模型
 */
public class SigninNewListModel extends FollowUp implements Serializable {

    /**
     * May be null; the creator getters then return an empty string instead of throwing.
     */
    public Creator creator;

    /**
     * Initialized to empty lists, so getAudioInfo, getImgAttachments and getComments return
     * non-null lists on a freshly constructed instance.
     */
    public ArrayList<AudioModel> audioInfo = new ArrayList<>();
    public ArrayList<Attachment> imgAttachments = new ArrayList<>();
    public ArrayList<CommentModel> comments = new ArrayList<>();
    public String attachmentUUId;// 附件/多媒体文件UUID
    public String gpsInfo;// 签到的gps
    public String position;// 签到地址
    public String content;
    public String id;
    public String customerName;
    public String customerId;
    public long createdAt;
    public long updatedAt;
    public String distance;
    public String atNameAndDepts;
    public String contactName;
    public  String address;
    public  int customerType;
    public  String contactTpl;
    /**
     * Private and exposed only through the overridden getHiddenContact; hiddenSaleactivity below
     * works the same way.
     */
    private boolean hiddenContact;
    private boolean hiddenSaleactivity;
    /**
     * Gson fills this from either the contactRoleName or the contactRole JSON key.
     */
    @SerializedName(value = "contactRoleName",alternate = "contactRole")
    public String contactRoleName;//角色

    public String memo;//签到内容

    public  String mobile;//客户电话

    @Override
    public boolean getHiddenContact() {
        return hiddenContact;
    }
    @Override
    public boolean getHiddenSaleactivity() {
        return hiddenSaleactivity;
    }

    @Override
    public int getVisitType() {
        // Returns 1 for every instance, whatever its fields hold.
        return 1;
    }
    @Override
    public String getId() {
        return id;
    }
    @Override
    public String getCreatorId() {
        return creator != null ? creator.id : "";
    }



    @Override
    public String getCustomerAddress() {
        return address;
    }

    @Override
    public int getAudioLength() {
        return 0;
    }

    @Override
    public String getTypeName() {
        return null;
    }



    @Override
    public ArrayList<Attachment> getAttachments() {
        return null;
    }


    @Override
    public int getFollowType() {
        return 0;
    }

    @Override
    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String getCreatorName() {
        return creator != null ? creator.name : "";
    }

    @Override
    public String getAvatar() {
        return creator != null ? creator.avatar : "";
    }
    @Override
    public String getSealsleadId(){
        return null;
    }
    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public long getCreateAt() {
        return createdAt;
    }

    @Override
    public long getRemindAt() {
        return 0;
    }

    @Override
    public long getEndTime() {
        return 0;
    }


    @Override
    public String getContent() {
        // A non-empty memo wins; a null or empty memo falls back to content, which may itself be
        // null.
        return TextUtils.isEmpty(memo) ? content : memo;
    }

    @Override
    public String getContactId() {
        return null;
    }

    @Override
    public String getContactName() {
        return contactName;
    }

    @Override
    public String getContactPhone() {
        // contactTpl is returned whenever it is non-null, even when empty; mobile is used only
        // when contactTpl is null.
        return contactTpl == null ? mobile : contactTpl;
    }
    @Override
    public String getContactRole() {
        return contactRoleName;
    }

    @Override
    public String getRemindUserName() {
        return null;
    }

    @Override
    public String getRemindCreatorName() {
        return null;
    }


    @Override
    public boolean isOverTime() {
        return false;
    }

    @Override
    public String getFollowRemindId() {
        return null;
    }


    @Override
    public ArrayList<CommentModel> getComments() {
        return comments;
    }

    @Override
    public LocationModule getLocation() {
        // addr is always copied from position, while loc stays unset when gpsInfo is null or
        // empty.
        LocationModule location = new LocationModule();
        location.addr = position;
        if (!TextUtils.isEmpty(gpsInfo)) {
            // Needs at least two comma-separated parts and reverses them, e.g. "120.1,30.2" gives
            // loc {"30.2", "120.1"}; a string with no comma throws ArrayIndexOutOfBoundsException.
            String[] gps = gpsInfo.split(",");
            location.loc = new String[]{gps[1], gps[0]};
        }
        return location;
    }

    @Override
    public String getOffset() {
        return distance;
    }

    @Override
    public String getSalesleadCompanyName() {
        return null;
    }

    @Override
    public Map<String, DynamicModel> getExtFields() {
        return null;
    }

    @Override
    public int getStatusType() {
        return -1;
    }

    @Override
    public boolean isRemark() {
        return false;
    }

    @Override
    public String getAudioUrl() {
        return null;
    }

    //人员集合
    @Override
    public String getAtNameAndDepts() {
        return atNameAndDepts;
    }

    @Override
    public ArrayList<AudioModel> getAudioInfo() {
        return audioInfo;
    }

    @Override
    public ArrayList<Attachment> getImgAttachments() {
        return imgAttachments;
    }

    @Override
    public int getCustomerType() {
        return customerType;
    }

    /**
     * Carries the id, name and avatar read by getCreatorId, getCreatorName and getAvatar.
     */
    public class Creator {
        public String id;
        public String name;
        public String avatar;


    }

    public void setDistanceInfo(TextView distanceTxt) {
        // Calls equals on distance, so a null distance throws NullPointerException; the literal 未知
        // turns the text red and any other value gray.
        if (distance.equals("未知")) {
            distanceTxt.setTextColor(Color.parseColor("#FF0000"));
        } else {
            distanceTxt.setTextColor(Color.parseColor("#999999"));
        }
        distanceTxt.setText(distance);
    }

    public void setAddressInfo(final Context mContext, ViewGroup addressLayout, TextView locationTxt) {
        // address takes precedence over position; whichever is shown gets the same touch listener
        // from Global.GetTouch.
        if (!TextUtils.isEmpty(address)) {
            addressLayout.setVisibility(View.VISIBLE);
            locationTxt.setText(address);
            addressLayout.setOnTouchListener(Global.GetTouch());
        } else if (!TextUtils.isEmpty(position))
        {
            addressLayout.setVisibility(View.VISIBLE);
            locationTxt.setText(position);
            addressLayout.setOnTouchListener(Global.GetTouch());
        }
        else addressLayout.setVisibility(View.GONE);
            // Despite its indentation, this runs after the whole if/else chain, so the click
            // listener is attached even when the layout has just been hidden.
            addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(gpsInfo)) {
                    Intent intent = new Intent(mContext, MapSingleView.class);
                    // The second part goes to "la" and the first to "lo", the same reversal
                    // getLocation uses; Double.valueOf throws NumberFormatException on a
                    // non-numeric part.
                    String[] local = gpsInfo.split(",");
                    intent.putExtra("la", Double.valueOf(local[1]));
                    intent.putExtra("lo", Double.valueOf(local[0]));
                    intent.putExtra("address", position);
                    intent.putExtra("title", "签到地址");
                    LogUtil.d("la:" + Double.valueOf(local[1]));
                    LogUtil.d("lo:" + Double.valueOf(local[0]));
                    mContext.startActivity(intent);
                } else Toast.makeText(mContext, "GPS坐标不全!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //签到内容
    public void setMemoInfo(TextView txt) {
        // Shows memo only, unlike getContent, which falls back to content when memo is empty.
        if (!TextUtils.isEmpty(memo)) {
            txt.setVisibility(View.VISIBLE);
            txt.setText(memo);
        } else txt.setVisibility(View.GONE);
    }

    //艾特人员信息
    public void setAtPesionInfo(TextView txt) {
        if (!TextUtils.isEmpty(atNameAndDepts)) {
            txt.setVisibility(View.VISIBLE);
            // Prefixes the names with "@ ", so "Sales" is shown as "@ Sales".
            txt.setText("@ " + atNameAndDepts);
        } else txt.setVisibility(View.GONE);
    }
}
