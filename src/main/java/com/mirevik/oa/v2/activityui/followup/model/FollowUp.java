/*
 * Abstract follow-up record whose subclasses supply every field through the abstract getters,
 * while the concrete methods bind those values into Android views and hide a view whenever its
 * value is empty or switched off. isCustomer (lead id empty) picks between the customer and the
 * lead wording in most binders. The field-level switches come from dynamicModelMap, which only
 * applies if setDynamicMap is called before the binders run; with a null map nothing is hidden by
 * it. isDetail selects the placeholder text shown when getHiddenContact is true, and mFollowFrom
 * is the fallback source used by getFollowFrom.
 */
package com.mirevik.oa.v2.activityui.followup.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.CustomUrlSpan;
import com.mirevik.library.util.HyperLinkUtil;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.photo.utils.SaveBase64ImageUrl;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.contact.ContactInfoActivity;
import com.mirevik.oa.v2.activityui.other.PreviewUrlActivity;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.tool.HtmlUtil;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.mirevik.oa.v2.tool.LinkMovementMethodExt;
import com.mirevik.oa.v2.tool.SpanClickListener;
import com.mirevik.oa.v2.tool.Utils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 跟进记录信息的MODEL.
 */

public abstract class FollowUp implements Serializable {

    private static final String TAG = "FollowUp";

    /**
     * When true, the hidden-contact branches show the "-挑入后显示-" placeholder; when false they show
     * the "-公海客户，暂不可见-" one.
     */
    public boolean isDetail;

    public boolean showDetailKind;
    /**
     * Keyed by field name ("contactRole", "remindAt", "contactName"); read only by
     * isDynamicEnable, and stays null until setDynamicMap is called.
     */
    private Map<String, PropertyModel> dynamicModelMap;
    /**
     * Returned by getFollowFrom only when getVisitType matches none of the mapped VistType cases,
     * so callers can set it for types such as Type_Activity or Type_Voice.
     */
    public FollowFrom mFollowFrom = FollowFrom.customer;

    public FollowUp() {
    }

    /**
     * 是否脱岗
     * @return
     */
    public abstract boolean isOverTime();

    /**
     * 是否备注
     * @return
     */
    public abstract boolean isRemark();

    public abstract String getId();

    /**
     * 跟进记录类型
     * @return
     */
    public abstract int getFollowType();

    /**
     * 拜访类型
     * @return
     */
    public abstract int getVisitType();

    /**
     * Maps the visit type to the comment business type: 1, 2, 11, 12 and 13 pass through
     * unchanged, 3 becomes 5, 4 becomes 6, 6 becomes 9 and 7 becomes 8, while any other value, 5
     * included, falls to 7.
     */
    public int getCommentBizzType(){
        switch (getVisitType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 6;
            case 6:
                return 9;
            case 7:
                return 8;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            default:
                return 7;
        }
    }

    /**
     * 设置智能电话显示Bar
     * @param mSmartCallBar
     * @param ivSmartCall
     * @param tvSmartCall
     */
    public void setSmartCallType(LinearLayout mSmartCallBar, ImageView ivSmartCall, TextView tvSmartCall) {
        // Statuses 0 and -1 hide the bar. Every other status shows it with the warning icon and
        // the default "通话完成" text, which cases 1 to 5 override; 3 and 5 also switch to the waiting
        // icon. An unlisted status such as 6 keeps both defaults.
        if (getStatusType() == 0 || getStatusType() == -1) {
            mSmartCallBar.setVisibility(View.GONE);
            return;
        } else {
            String text = "通话完成，未产生录音！";
            int drawable = R.drawable.customer_icon_warning;
            mSmartCallBar.setVisibility(View.VISIBLE);
            switch (getStatusType()) {
                case 1:
                    text = "未开通语音上传功能！";
                    break;
                case 2:
                    text = "对方未接通，未产生录音！";
                    break;
                case 3:
                    text = "等待录音上传中，请稍候";
                    drawable = R.drawable.customer_icon_waiting;
                    break;
                case 4:
                    text = "已接通，未产生录音！";
                    break;
                case 5:
                    text = "已呼出，待产生录音";
                    drawable = R.drawable.customer_icon_waiting;
                    break;
            }
            ivSmartCall.setImageResource(drawable);
            tvSmartCall.setText(text);
        }
    }

    /**
     * 客户类型
     * @return
     */
    public abstract int getCustomerType();

    /**
     * 类型名称
     * @return
     */
    public abstract String getTypeName();

    /**
     * 获取跟进对象
     */
    public abstract String getCustomerName();

    /**
     * 获取联系人角色
     * @return
     */
    public abstract String getContactRole();

    /**
     * 获取联系人id
     * @return
     */
    public abstract String getContactId() ;

    /**
     * 线索id
     * @return
     */
    public abstract String getSealsleadId();

    /**
     * 客户id
     * @return
     */
    public abstract String getCustomerId() ;

    /**
     * 提醒对象
     * @return
     */
    public abstract String getRemindUserName();

    /**
     * 创建人
     * @return
     */
    public abstract String getRemindCreatorName();

    /**
     * 客户地址
     * @return
     */
    public abstract String getCustomerAddress() ;

    /**
     * 通话状态
     * @return
     */
    public abstract int getStatusType();

    /**
     * 录音地址
     * @return
     */
    public abstract String getAudioUrl();

    public abstract int getAudioLength();

    public abstract ArrayList<AudioModel> getAudioInfo();

    public abstract String getAtNameAndDepts();

    public abstract boolean getHiddenSaleactivity();

    public abstract String getFollowRemindId();

    public abstract ArrayList<CommentModel> getComments();

    /**
     * 下次跟进提醒
     * @return
     */
    public abstract long getRemindAt();

    public abstract long getCreateAt();

    public abstract ArrayList<Attachment> getImgAttachments();

    public abstract String getAvatar();

    public abstract boolean getHiddenContact();

    /**
     * 线索公司名称
     * @return
     */
    public abstract String getSalesleadCompanyName();

    public abstract LocationModule getLocation();

    public abstract String getOffset();

    public abstract String getCreatorName();
    public abstract String getCreatorId();
    //结束的时间
    public abstract long getEndTime();
    //联系人电话
    public abstract String getContactPhone();
    //联系人名字
    public abstract String getContactName();
    //跟进内容
    public  abstract String getContent();

    public abstract Map<String, DynamicModel> getExtFields();

    public abstract ArrayList<Attachment> getAttachments();

    public void setDynamicMap(Map<String, PropertyModel> dynamicMap) {
        this.dynamicModelMap = dynamicMap;
    }

    // 设置来源
    public enum FollowFrom {
        /**
         * Source tags; getFollowFrom derives most of them from the visit type rather than from the
         * stored field.
         */
        customer, visit, clue, share_sale, smart_call, return_call, sip, return_call2, smart_phone, call_assistant
    }

    /**
     * 来源按拜访类型（VistType）区分，其他类型用 mFollowFrom
     */
    public FollowFrom getFollowFrom() {
        // Types 1, 4, 5, 6, 7, 11, 12 and 13 each map to a fixed source; Type_Activity (2),
        // Type_Voice (3) and unknown values return mFollowFrom, which defaults to customer.
        switch (getVisitType()) {
            case VistType.Type_Visit: return FollowFrom.visit;
            case VistType.Type_Shared: return FollowFrom.share_sale;
            case VistType.Type_OfficePhone: return FollowFrom.smart_call;
            case VistType.Type_return_call: return FollowFrom.return_call;
            case VistType.Type_return_call2: return FollowFrom.return_call2;
            case VistType.Type_Smart_phone: return FollowFrom.smart_phone;
            case VistType.Type_Call_Assistant: return FollowFrom.call_assistant;
            case VistType.Type_sip: return FollowFrom.sip;
            default: return mFollowFrom;
        }
    }
    public boolean isRunRecord=false;
    public boolean  isOpen=false;

    /**
     * SOURCE retention drops the annotation after compilation; its members are plain int
     * constants, usable directly as switch case labels as getFollowFrom does.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VistType{
        //拜访
        int Type_Visit=1;
        //活动
        int Type_Activity=2;
        //语音
        int Type_Voice=3;
        //公海分享
        int Type_Shared=4;
        //智能办公电话
        int Type_OfficePhone=5;
        int Type_return_call=6;
        //sip
        int Type_sip=7;
        int Type_return_call2=11;
        //智能外呼
        int Type_Smart_phone=12;
        //呼叫助理
        int Type_Call_Assistant=13;
    }

    /**
     * A record counts as a customer exactly when getSealsleadId is null or empty; any non-empty
     * lead id makes it a lead.
     */
    public boolean isCustomer() {
        if(TextUtils.isEmpty(getSealsleadId())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Passes true for isClueFollow, so this overload hides parentView on every call.
     */
    public void setCuleName(TextView textView, ViewGroup parentView) {
        setCuleName(textView, parentView, true);
    }

    /**
     * 设置线索名称
     * @param textView
     */
    public void setCuleName(TextView textView, ViewGroup parentView, boolean isClueFollow) {
        // The name row is shown only for lead records when isClueFollow is false. The colour span
        // starts at leadname.length() + 1 = 3, which in "姓名: " is the space after the colon, so
        // the space and the name are coloured blue; an empty name leaves a span over the space
        // only.
        String name = getContactName();
        String leadname = "姓名";
        if (isCustomer() || isClueFollow) {
            parentView.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder style_doc = new SpannableStringBuilder();
        style_doc.append(leadname + ": ");
        style_doc.append(TextUtils.isEmpty(name) ? "" : name);
        style_doc.setSpan(new ForegroundColorSpan(Color.parseColor("#2c9dfc")),
                leadname.length() + 1
                , style_doc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        parentView.setVisibility(View.VISIBLE);
        textView.setText(style_doc);
        textView.setOnTouchListener(Global.GetTouch());
    }

    /**
     * 客户定位
     * @param tv_addr
     */
    public void setCustomerAddress(TextView tv_addr) {
        // getCustomerAddress is read twice; an empty or null address hides the view instead of
        // showing the bare label.
        if (TextUtils.isEmpty(getCustomerAddress())) {
            tv_addr.setVisibility(View.GONE);
        } else {
            tv_addr.setVisibility(View.VISIBLE);
            tv_addr.setText("客户定位：" + getCustomerAddress());
        }
    }

    public void setOffset(TextView tv_offset) {
        // The literal "未知" offset is drawn in red; any other non-empty offset is grey, and an
        // empty one hides the view.
        if (TextUtils.isEmpty(getOffset())) {
            tv_offset.setVisibility(View.GONE);
        } else {
            tv_offset.setVisibility(View.VISIBLE);
            if ("未知".equals(getOffset())) {
                tv_offset.setTextColor(Color.parseColor("#FF0000"));
            } else {
                tv_offset.setTextColor(Color.parseColor("#999999"));
            }
            tv_offset.setText("偏差:" + getOffset());

        }
    }

    /**
     * 设置客户名称
     * @param customNnameTextView
     * @param customNameContainer
     */
    public void setCusomerName(TextView customNnameTextView, ViewGroup customNameContainer, boolean isCustomerFollow) {
        // Shown only for customer records when isCustomerFollow is false. The span starts at
        // "客户名称".length() + 1 = 5, the space after the colon, so the space and the name are blue.
        String name = getCustomerName();
        if (!isCustomer() || isCustomerFollow) {
            customNameContainer.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder style_doc = new SpannableStringBuilder();
        style_doc.append("客户名称" + ": ");
        style_doc.append(TextUtils.isEmpty(name) ? "" : name);
        style_doc.setSpan(new ForegroundColorSpan(Color.parseColor("#2c9dfc")),
                "客户名称".length() + 1
                , style_doc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        customNameContainer.setVisibility(View.VISIBLE);
        customNnameTextView.setText(style_doc);
        customNnameTextView.setOnTouchListener(Global.GetTouch());

    }

    /**
     * Unlike the three-argument overload, this one neither checks isCustomer nor hides anything,
     * so an empty name still shows the label with nothing after it.
     */
    public void setCusomerName(TextView customNnameTextView) {
        String name = getCustomerName();
        customNnameTextView.setVisibility(View.VISIBLE);
        SpannableStringBuilder style_doc = new SpannableStringBuilder();
        style_doc.append("客户名称" + ": ");
        style_doc.append(TextUtils.isEmpty(name) ? "" : name);
        style_doc.setSpan(new ForegroundColorSpan(Color.parseColor("#2c9dfc")),
                "客户名称".length() + 1
                , style_doc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        customNnameTextView.setText(style_doc);
        customNnameTextView.setOnTouchListener(Global.GetTouch());
    }

    public void setCusomerFollowObject(TextView tv_customer_follow_object) {
        setFollowObject(tv_customer_follow_object,getCustomerName());
    }
    public void setClueFollowObject(TextView tv_customer_follow_object) {
        setFollowObject(tv_customer_follow_object,getContactName());
    }

    /**
     * The prefix includes the type tag from getType, and the span starts at index 5, so in "跟进对象:
     * [签约]" plus the name, the space, the tag and the name are all blue. An empty objectName hides
     * the view.
     */
    private void setFollowObject(TextView tv_customer_follow_object,String objectName) {
        if (TextUtils.isEmpty(objectName)) {
            tv_customer_follow_object.setVisibility(View.GONE);
        } else {
            String pre = "跟进对象" + ": " + getType();
            tv_customer_follow_object.setVisibility(View.VISIBLE);
            SpannableStringBuilder style_doc = new SpannableStringBuilder();
            style_doc.append(pre);
            style_doc.append(objectName);
            style_doc.setSpan(new ForegroundColorSpan(Color.parseColor("#2c9dfc")),
                    "跟进对象".length() + 1
                    , style_doc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_customer_follow_object.setText(style_doc);
            tv_customer_follow_object.setOnTouchListener(Global.GetTouch());
        }
    }

    /**
     * 获取客户类型
     * @return
     */
    public String getType() {
        // A non-empty lead id always yields "[线索]", whatever getCustomerType returns; only
        // customer records consult the customer type.
        if (!TextUtils.isEmpty(getSealsleadId())) {
            return "[线索]";
        } else {
            return getCustomerTypeName();
        }
    }

    public String getCustomerTypeName() {
        // 0, 1 and 2 map to their tags; every other value, negatives included, falls back to
        // "[开发]".
        switch (getCustomerType()) {
            case 0:
                return "[线索]";
            case 1:
                return "[开发]";
            case 2:
                return "[签约]";
            default:
                return "[开发]";
        }
    }

    /**
     * 联系人角色
     * @param contact_role
     * @param view_contact_role
     */
    public void setContactRole(TextView contact_role, ViewGroup view_contact_role) {
        // Order matters: the dynamic-field check runs first and can hide only customer records;
        // then lead records or an empty role hide the row. Only after that is the hidden-contact
        // placeholder chosen, and it replaces the real role.
        if(isDynamicEnable("contactRole",view_contact_role)){
            view_contact_role.setVisibility(View.GONE);
            return;
        }
        String mContactRole = getContactRole();
        if (!isCustomer() || TextUtils.isEmpty(mContactRole)) {
            view_contact_role.setVisibility(View.GONE);
            return;
        }

        view_contact_role.setVisibility(View.VISIBLE);
        if (this.getHiddenContact()) {
            if(isDetail){
                contact_role.setText("联系人角色：-挑入后显示-");
            }else{
                contact_role.setText("联系人角色：-公海客户，暂不可见-");
            }
        } else {
            String rule = "联系人角色" + ": " + mContactRole;
            contact_role.setText(rule);
        }
    }

    /**
     * 设置联系人角色
     * @param contact_role
     */
    public void setContactRole(TextView contact_role) {
        // Unlike the container overload, this one has no isCustomer check, so a lead record with a
        // non-empty role still shows it.
        if(isDynamicEnable("contactRole",contact_role)){
            contact_role.setVisibility(View.GONE);
            return;
        }
        String mContactRole = getContactRole();
        if (TextUtils.isEmpty(mContactRole)) {
            contact_role.setVisibility(View.GONE);
            return;
        }

        contact_role.setVisibility(View.VISIBLE);
        if (this.getHiddenContact()) {
            if(isDetail){
                contact_role.setText("联系人角色：-挑入后显示-");
            }else{
                contact_role.setText("联系人角色：-公海客户，暂不可见-");
            }
        } else {
            String rule = "联系人角色" + ": " + mContactRole;
            contact_role.setText(rule);
        }
    }
    /**
     * 下次跟进时间
     * @param tvNextTime
     * @param mIvnextTime
     * @param remind_container
     */
    public void setFullowUpTime(TextView tvNextTime, ImageView mIvnextTime, ViewGroup remind_container) {
        // When DateTool.isMoreCurrentTime returns true for the remind time, the row is grey with
        // icon_remaind_li; otherwise it is red #f5625a with icon_remaind_li2. An empty friendly
        // string from getDateTimeFriendly hides the whole container.
        if(isDynamicEnable("remindAt",remind_container)){
            remind_container.setVisibility(View.GONE);
            return;
        }
        String nextTime = DateTool.getDateTimeFriendly(getRemindAt());
        if (!TextUtils.isEmpty(nextTime)) {
            tvNextTime.setText(String.format(tvNextTime.getContext().getString(R.string.next_follow_remind_time), nextTime));
            if (DateTool.isMoreCurrentTime(getRemindAt())) {
                tvNextTime.setTextColor(Color.parseColor("#999999"));
                mIvnextTime.setImageResource(R.drawable.icon_remaind_li);
            } else {
                tvNextTime.setTextColor(Color.parseColor("#f5625a"));
                mIvnextTime.setImageResource(R.drawable.icon_remaind_li2);
            }
            remind_container.setVisibility(View.VISIBLE);
        } else {
            remind_container.setVisibility(View.GONE);
        }
    }
    /**
     * Same colour rule as the container overload but without an icon. The friendly time is
     * computed before the dynamic check, so a disabled field still triggers the DateTool call.
     */
    public void setFullowUpTime(TextView tvNextTime) {
        String nextTime = DateTool.getDateTimeFriendly(getRemindAt());
        if(isDynamicEnable("remindAt",tvNextTime)){
            tvNextTime.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(nextTime)) {
            tvNextTime.setVisibility(View.VISIBLE);
            tvNextTime.setText(String.format(tvNextTime.getContext().getString(R.string.next_follow_remind_time), nextTime));
            if (DateTool.isMoreCurrentTime(getRemindAt())) {
                tvNextTime.setTextColor(Color.parseColor("#999999"));
            } else {
                tvNextTime.setTextColor(Color.parseColor("#f5625a"));
            }
        } else {
            tvNextTime.setVisibility(View.GONE);

        }
    }
    /**
     * The parent is made visible first so a GONE left by an earlier call is undone;
     * isDynamicEnable may then hide the parent again. Customers show the name with the phone in
     * parentheses when present, and leads show the lead company name.
     */
    public void setContactName(TextView contactView) {
        ((View)contactView.getParent()).setVisibility(View.VISIBLE);
        if(isDynamicEnable("contactName",(ViewGroup)contactView.getParent())){
            contactView.setVisibility(View.GONE);
            return;
        }
        String contact_phone = getContactPhone();
        String name = getContactName();
        String companyName = getSalesleadCompanyName();
        String pre = "联系人: ";
        if (isCustomer()) {
            if (TextUtils.isEmpty(name)) {
                contactView.setVisibility(View.GONE);
            } else {
                contactView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contact_phone)) {
                    contactView.setText(pre + name + "(" + contact_phone + ")");
                } else {
                    contactView.setText(pre + name);
                }
            }
        } else { //线索显示公司名称
            if (TextUtils.isEmpty(companyName)) {
                contactView.setVisibility(View.GONE);
            } else {
                contactView.setVisibility(View.VISIBLE);
                contactView.setText("公司名称: "+companyName);
            }
        }

        // The placeholder only replaces the text and never changes visibility, so a customer with
        // an empty name stays GONE even when the contact is hidden.
        if(getHiddenContact()){
            if(isDetail){
                contactView.setText("联系人：-挑入后显示-");
            }else{
                contactView.setText("联系人：-公海客户，暂不可见-");
            }
        }
    }

    /**
     * Reads the lead company name without checking isCustomer, so any record with that value shows
     * it.
     */
    public void setClueCompanyName(TextView tv_companyname) {
        String companyName = getSalesleadCompanyName();
        if (TextUtils.isEmpty(companyName)) {
            tv_companyname.setVisibility(View.GONE);
        } else {
            tv_companyname.setVisibility(View.VISIBLE);
            tv_companyname.setText("公司名称：" + companyName);
        }
    }

    /**
     * Restores the parent's visibility before the dynamic check, for the same reason as the
     * single-argument overload.
     */
    public void setContactName(TextView contactView, boolean isClueFollow) {
        ((View)contactView.getParent()).setVisibility(View.VISIBLE);

        if(isDynamicEnable("contactName",(View)contactView.getParent())){
            contactView.setVisibility(View.GONE);
            return;
        }
        String contact_phone = getContactPhone();
        String name = getContactName();
        String pre = "联系人: ";
        String text;
        // Inside CustomerDetailActivity the label is always "联系人: "; elsewhere isClueFollow
        // switches it to "姓名: ".
        if (contactView.getContext() != null && contactView.getContext() instanceof CustomerDetailActivity) {
            pre = "联系人: ";
            text = "联系人: " + (TextUtils.isEmpty(name) ? "" : name);
        } else {
            pre = isClueFollow ? "姓名: " : "联系人: ";
            text = pre + (TextUtils.isEmpty(name) ? "" : name);
        }
        // The phone is appended whenever present, but visibility below depends only on the name,
        // so a phone with an empty name is set yet hidden.
        if (!TextUtils.isEmpty(contact_phone)) {
            contactView.setText(text + "(" + contact_phone + ")");
        } else {
            contactView.setText(text);
        }
        if (TextUtils.isEmpty(name)) {
            contactView.setVisibility(View.GONE);
        } else {
            contactView.setVisibility(View.VISIBLE);
        }

        // Applied last so the placeholder overwrites the name and phone text; visibility set above
        // is left as it is.
        if(getHiddenContact()){
            if(isDetail){
                contactView.setText("联系人：-挑入后显示-");
            }else{
                contactView.setText("联系人：-公海客户，暂不可见-");
            }
        }
    }

    /**
     * 动态属性中是否显示
     * @param key
     * @param view
     * @return
     */
    private boolean isDynamicEnable(String key,View view) {
        // Returns true when the field should be hidden, and in that case also sets view to GONE
        // itself. Lead records are never filtered and a null map hides nothing; for customers, a
        // key missing from the map counts the same as a disabled entry.
        if(!isCustomer()) return false;

        if (this.dynamicModelMap != null) {
            PropertyModel model = this.dynamicModelMap.get(key);
            if (model==null || !model.enabled) {
                view.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * 电话录音显示
     * @param audioContainer
     * @param audiotimeTv
     * @param audioTimeBgTv
     */
    public void setPhoneRecord(ViewGroup audioContainer, TextView audiotimeTv, TextView audioTimeBgTv) {
        // Null or empty audio URL hides the player. The length is multiplied by 1000 before
        // DateTool.int2time, so it is taken as seconds.
        String audioUrl = getAudioUrl();
        final int audioLength = getAudioLength();
        if (audioUrl == null || TextUtils.isEmpty(audioUrl)) {
            audioContainer.setVisibility(View.GONE);
            return;
        }
        audioContainer.setVisibility(View.VISIBLE);
        audiotimeTv.setText(DateTool.int2time(audioLength * 1000));

        // The zero string grows with the duration bucket: 45 gives "000", 250 gives "00000" and
        // 4000 gives eleven zeros; 0 or a negative length gives an empty string.
        if (audioLength > 0 && audioLength <= 60) {
            audioTimeBgTv.setText("000");
        } else if (audioLength > 60 && audioLength <= 300) {
            audioTimeBgTv.setText("00000");
        } else if (audioLength > 300 && audioLength <= 600) {
            audioTimeBgTv.setText("0000000");
        } else if (audioLength > 600 && audioLength <= 1200) {
            audioTimeBgTv.setText("00000000");
        } else if (audioLength > 1200 && audioLength <= 1800) {
            audioTimeBgTv.setText("000000000");
        } else if (audioLength > 1800 && audioLength <= 3600) {
            audioTimeBgTv.setText("0000000000");
        } else if (audioLength > 3600) {
            audioTimeBgTv.setText("00000000000");
        } else {
            audioTimeBgTv.setText("");
        }
    }

    /**
     * The "@ " prefix is added only when the at-list is non-empty; otherwise the view is hidden.
     */
    public void setAtPerson(TextView atPersonTv) {
        String str = getAtNameAndDepts();
        if (!TextUtils.isEmpty(str)) {
            atPersonTv.setText("@ " + str);
            atPersonTv.setVisibility(View.VISIBLE);
        } else {
            atPersonTv.setVisibility(View.GONE);
        }
    }

    public void setAddress(ViewGroup mAddressContainer, TextView addressTv) {
        // getLocation() is dereferenced directly, so subclasses must return a non-null
        // LocationModule; it is called twice here.
        if (!TextUtils.isEmpty(getLocation().addr)) {
            mAddressContainer.setVisibility(View.VISIBLE);
            addressTv.setText(getLocation().addr);
            addressTv.setOnTouchListener(Global.GetTouch());
        } else {
            mAddressContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds base from scratch on each call via removeAllViews, so repeated binding does not
     * stack rows. A null or empty extFields map hides base.
     */
    public void setCustomerContent(final LinearLayout base,final FollowUp followUp,Map<String, DynamicModel> extFields){
        final Context context = base.getContext();
        base.removeAllViews();
        if (extFields == null||extFields.size()==0) {
            base.setVisibility(View.GONE);
            return;
        }

        Collection<DynamicModel> models=extFields.values();
        Iterator<DynamicModel> it=models.iterator();
        List<DynamicModel> list = new ArrayList<>(models.size());
        // Only models with non-null properties enter the list, so the null branches in the
        // comparator below are never reached for these entries.
        while (it.hasNext()) {
            DynamicModel dynamicModel = it.next();
            if (dynamicModel.properties != null) {
                list.add(dynamicModel);
            }
        }
        // Ascending by properties.order. Collections.sort is stable, so equal orders keep the
        // map's iteration order.
        Collections.sort(list, new Comparator<DynamicModel>() {
            @Override
            public int compare(DynamicModel lhs, DynamicModel rhs) {
                if (lhs.properties == null) {
                    return -1;
                }
                if (rhs.properties == null) {
                    return 1;
                }
                return lhs.properties.order > rhs.properties.order ? 1
                        : (lhs.properties.order < rhs.properties.order ? -1 : 0);
            }
        });

        for (DynamicModel model : list) {
            final PropertyModel property=model.properties;
            // Disabled properties produce no row at all.
            if(property==null ||!property.enabled)continue;
            // A one-element array so the anonymous click listeners can read the value, and the url
            // listener can rewrite it, while the captured variable stays final.
            final String[] val = {null};
            // Value formatting: null becomes "", and multi-select "a|b" becomes "a；b". The date
            // and long types are parsed as double and floored to long for DateTool, so a
            // non-numeric stored value throws NumberFormatException here.
            if(model.val==null){
                val[0] ="";
            }else if(TextUtils.isEmpty(model.val)){
                val[0] =model.val;
            }else if ("multi-select".equals(property.type)){
                val[0] = model.val.replace("|", "；");
            } else if ("date".equals( property.type)){
                val[0]=DateTool.getDateReal((long)Math.floor(Double.parseDouble(model.val)));
            } else if ("long".equals( property.type)){
                val[0]=DateTool.getDateTimeReal((long)Math.floor(Double.parseDouble(model.val)));
            }else{
                val[0]=model.val;
            }

            // Telephone properties use the inflated phone cell. Its call and SMS buttons appear
            // only when followUp.getCustomerType() is 1 or 2, and its contact icon only for a
            // non-empty number.
            if("tel".equals(property.type)){
                View mPhoneCellLayout = LayoutInflater.from(context).inflate(R.layout.widget_phone_cell, null);
                final TextView tvPhoneName = (TextView) mPhoneCellLayout.findViewById(R.id.tv_phone_name1);
                final EditText edtPhoneCell = (EditText) mPhoneCellLayout.findViewById(R.id.edt_phone1);
                final LinearLayout llSmsContainer = (LinearLayout) mPhoneCellLayout.findViewById(R.id.phone_sms_1);
                final LinearLayout llPhoneCellContainer = (LinearLayout) mPhoneCellLayout.findViewById(R.id.phone_cell_1);
                tvPhoneName.setText(property.label+"：");
                tvPhoneName.setTextColor(context.getResources().getColor(R.color.text66));
                edtPhoneCell.setText(val[0]);
                edtPhoneCell.setFocusable(false);
                edtPhoneCell.setTextColor(context.getResources().getColor(R.color.text66));
                if(followUp.getCustomerType() == 1 || followUp.getCustomerType() == 2){
                    llPhoneCellContainer.setVisibility(View.VISIBLE);
                    llSmsContainer.setVisibility(View.VISIBLE);
                }else{
                    llPhoneCellContainer.setVisibility(View.GONE);
                    llSmsContainer.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(val[0])){
                    mPhoneCellLayout.findViewById(R.id.phone_contact_1).setVisibility(View.VISIBLE);
                }


                // These overrides replace the inflated layout's padding, margins and text sizes so
                // the cell lines up with the plain 14sp text rows added in the other branch.
                int padding = DensityUtil.dp2px(context,8);
                tvPhoneName.setTextSize(14f);
                tvPhoneName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                edtPhoneCell.setGravity(Gravity.LEFT);


                mPhoneCellLayout.setPadding(0, 0, 0, 0);
                mPhoneCellLayout.setMinimumHeight(0);
                mPhoneCellLayout.postInvalidate();
                LinearLayout.LayoutParams lp_phone_cell = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_phone_cell.setMargins(0, 0, 0, DensityUtil.dp2px(context,4));
                mPhoneCellLayout.setLayoutParams(lp_phone_cell);
                llSmsContainer.setPadding(padding, 0, padding, 0);
                llPhoneCellContainer.setPadding(padding, 0, padding, 0);
                edtPhoneCell.setPadding(0, 0, 0, 0);
                edtPhoneCell.setTextSize(14f);

                LinearLayout.LayoutParams api_param =(LinearLayout.LayoutParams) edtPhoneCell.getLayoutParams();
                api_param.setMargins(0,0,0,0);
                edtPhoneCell.setLayoutParams(api_param);
                llSmsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.sendSms(view.getContext(),val[0]);
                    }
                });
                // Attaches the customer id when present, otherwise the lead id, and starts a
                // JustCall dialog for the displayed number.
                llPhoneCellContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BPCallDialogActivity.Builder builder = BPCallDialogActivity.builder();
                        if(!TextUtils.isEmpty(getCustomerId())){
                            builder.setCustomerId(getCustomerId());
                        }else if(!TextUtils.isEmpty(getSealsleadId())){
                            builder.setSaleId(getSealsleadId());
                        }
                        builder.setCallType(BPCallDialogActivity.CallType.JustCall)
                                .setPhoneNum(val[0])
                                .start(view.getContext());
                    }
                });
                // Rows whose number is empty are built but never added.
                if(!TextUtils.isEmpty(edtPhoneCell.getText()))
                   base.addView(mPhoneCellLayout);
            }else{
                // Non-phone rows are "label：value". For url types only the value is coloured: the
                // span starts at content.length() - val[0].length(), so label "官网" with value
                // "a.com" gives an 8-character content and a span from index 3.
                TextView textview=new TextView(context);
                String content=property.label+"："+val[0];
                if("url".equals(property.type)){
                    final SpannableString spannableString=new SpannableString(content);
                    spannableString.setSpan(new ForegroundColorSpan(AppUtil.getAppContext().getResources().getColor(R.color.title_bg1))
                            ,content.length()-val[0].length(),content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textview.setText(spannableString);
                    textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(val[0]))return;
                            if (!val[0].startsWith("http://")&&!val[0].startsWith("https://")) {
                                val[0] = "http://" + val[0];
                            }
                            PreviewUrlActivity.start((Activity)base.getContext(), val[0]);
                        }
                    });
                }else{
                    textview.setText(content);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, DensityUtil.dp2px(context,4));
                textview.setLayoutParams(lp);
                textview.setTextSize(14f);
                textview.setTextColor(context.getResources().getColor(R.color.text66));
                // Empty values are skipped, so a property with an empty value adds no row.
                if(!TextUtils.isEmpty(val[0]))
                 base.addView(textview);
            }
        }
        // Hides base when every property was disabled or empty, even though the map itself was
        // non-empty.
        if(base.getChildCount()==0){
            base.setVisibility(View.GONE);
        }else{
            base.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty content clears the text and hides the view. mContext is cast to Activity in
     * every click path, so it must be an Activity.
     */
    public void setContent(final Context mContext, TextView contentTv) {
        String content = getContent();
        if (content == null || TextUtils.isEmpty(content)) {
            contentTv.setText("");
            contentTv.setVisibility(View.GONE);
            return;
        }

        contentTv.setVisibility(View.VISIBLE);
        Linkify.addLinks(contentTv, 0);

        // Content is rendered as HTML only when it contains both "<p>" and "</p>"; otherwise it is
        // treated as plain text with intercepted links.
        if (content.contains("<p>") && content.contains("</p>")) {
            HtmlUtil.showHtml(contentTv, content, new SpanClickListener() {  //HTML形式展示
                @Override
                public void onClick(int type, String url) {

                    // Image spans replace the shared static base64Urls list with this single URL,
                    // then open the preview at index 0 in base64 mode with an empty photo list and
                    // no delete button. Other spans open the URL preview.
                    if (type == LinkMovementMethodExt.CLICKABLE_SPAN_IMAGE) {
                        SaveBase64ImageUrl.base64Urls.clear();
                        SaveBase64ImageUrl.base64Urls.add(url);
                        PhotoPreview.builder().setPhotos(new ArrayList<>()).setCurrentItem(0).setIsBase64Image(true).setShowDeleteButton(false).start((Activity) mContext);
                    } else {

                        LogUtil.i("FollowUp", "link url: " + url);
                        PreviewUrlActivity.start(((Activity) mContext), url);
                    }

                }
            });
        } else {    //否则展示普通文本
            HyperLinkUtil.interceptHyperLink(contentTv, content, new CustomUrlSpan.OnLinkClickListener() {
                @Override
                public void onClick(String url) {
                    PreviewUrlActivity.start((Activity) mContext, url);
                }
            });
        }
    }

    /**
     * Both the name and the avatar open the creator's contact page through one shared listener. A
     * null name or a null avatar leaves that view untouched, with no text or image and no click
     * handler.
     */
    public void setCreator(Context context, TextView creatorTv, CircleImageView iconIv) {
        String name = getCreatorName();
        String avatar = getAvatar();
        UserOnClickListner mListcell = new UserOnClickListner(context, getCreatorId());
        if (name != null) {
            creatorTv.setText(name);
            creatorTv.setOnClickListener(mListcell);
        }
        if (avatar != null) {
            ImageLoadUtil.load(MainApp.getMainApp(),iconIv, avatar);
            iconIv.setOnClickListener(mListcell);
        }
    }

    /**
     * The deadline line uses getEndTime, not getRemindAt. Each of the three lines is hidden
     * independently when its value is empty.
     */
    public void setFollowRemindInfo(TextView mFollowTimeTx, TextView mFollowFromTx, TextView mFollowCreartorTx) {
        String remindTime = DateTool.getDateTimeFriendly(getEndTime());
        if (TextUtils.isEmpty(remindTime)) {
            mFollowTimeTx.setVisibility(View.GONE);
        } else {
            mFollowTimeTx.setVisibility(View.VISIBLE);
            mFollowTimeTx.setText("下次跟进截止时间：" + remindTime);
        }
        if (TextUtils.isEmpty(getRemindUserName())) {
            mFollowFromTx.setVisibility(View.GONE);
        } else {
            mFollowFromTx.setVisibility(View.VISIBLE);
            mFollowFromTx.setText("提醒对象：" + getRemindUserName());
        }
        if(TextUtils.isEmpty(getRemindCreatorName())) {
            mFollowCreartorTx.setVisibility(View.GONE);
        }else {
            mFollowCreartorTx.setVisibility(View.VISIBLE);
            mFollowCreartorTx.setText("创建人：" + getRemindCreatorName());
        }
    }

    /**
     * Opens ContactInfoActivity with the user id under the "userId" extra. The stored context is
     * cast to Activity for startActivity and the right-to-left transition, so a non-Activity
     * context fails on click.
     */
    public static class UserOnClickListner implements View.OnClickListener {
        private String userId;

        private Context mContext;

        public UserOnClickListner(Context context, String userId) {
            this.userId = userId;
            mContext = context;
        }

        @Override
        public void onClick(View view) {

            //员工
            Intent intent = new Intent(mContext, ContactInfoActivity.class);
            intent.putExtra("userId",  userId);
            ((Activity) mContext).startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
        }

    }
}
