/*
 * Binds FollowupFragment's fields to views in the given layout and wires their clicks, then undoes
 * both in unbind. The constructor looks up each id in source, casts it to the field's type, and
 * for each clickable view keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards to the target. The target receives onDateChossed,
 * onRestClicked or onSelectType, or onClick(v) for the nine dashboard rows. unbind nulls every
 * bound target field and detaches all twelve listeners, and it works only once: a second call
 * throws IllegalStateException.
 */
package com.mirevik.oa.v2.activityui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class FollowupFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    private FollowupFragment target;

    /**
     * These twelve fields each keep one view that received a click listener, so unbind can detach
     * it later; none of them is read anywhere else.
     */
    private View view7f09085d;
    private View view7f0904b1;
    private View view7f0904d5;
    private View view7f0904db;
    private View view7f0904d8;
    private View view7f0904dd;
    private View view7f090543;
    private View view7f0904d9;
    private View view7f0904dc;
    private View view7f0904da;
    private View view7f0904de;
    private View view7f0904d3;

    public FollowupFragment_ViewBinding(final FollowupFragment target, View source) {
        this.target = target;

        // If the id is missing from source or the view has a different type, the lookup fails with
        // an exception, and the quoted text names the field in that message.
        target.tv_screen_title1 = Utils.findRequiredViewAsType(source, R.id.tv_screen_title1, "field 'tv_screen_title1'", TextView.class);
        View view;
        // For a clickable view the lookup and the cast are separate steps, because the same view
        // object is needed for the field, for the kept reference and for the listener; the local
        // view is reused for each such view.
        view = Utils.findRequiredView(source, R.id.ll_case1, "field 'll_case1' and method 'onDateChossed'");
        target.ll_case1 = Utils.castView(view, R.id.ll_case1, "field 'll_case1'", LinearLayout.class);
        view7f0904b1 = view;
        // The listener filters rapid repeat clicks before doClick runs, and it captures the final
        // target, so the view holds the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls a no-argument onDateChossed on FollowupFragment, an overload separate
                // from the base class's abstract onDateChossed(String, int).
                target.onDateChossed();
            }
        });
        // The only clickable text view in the layout; it forwards to onRestClicked.
        view = Utils.findRequiredView(source, R.id.tv_click_rest1, "field 'tv_click_rest1' and method 'onRestClicked'");
        target.tv_click_rest1 = Utils.castView(view, R.id.tv_click_rest1, "field 'tv_click_rest1'", TextView.class);
        view7f09085d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRestClicked();
            }
        });
        // loading_error1, loading_load1 and loading_view1, together with ll_case1, have exactly
        // the view types that BaseDashBoardFragment.setOnSucssView expects.
        target.loading_error1 = Utils.findRequiredViewAsType(source, R.id.loading_error1, "field 'loading_error1'", LinearLayout.class);
        target.loading_load1 = Utils.findRequiredViewAsType(source, R.id.loading_load1, "field 'loading_load1'", ImageView.class);
        target.loading_view1 = Utils.findRequiredViewAsType(source, R.id.loading_view1, "field 'loading_view1'", RelativeLayout.class);
        // Each dashboard row binds a total, a count and a number text view, followed by its
        // clickable container.
        target.fw_totalsize = Utils.findRequiredViewAsType(source, R.id.fw_totalsize, "field 'fw_totalsize'", TextView.class);
        target.fw_count = Utils.findRequiredViewAsType(source, R.id.fw_count, "field 'fw_count'", TextView.class);
        target.tv_nums1 = Utils.findRequiredViewAsType(source, R.id.tv_nums1, "field 'tv_nums1'", TextView.class);
        // All nine rows share onClick(v), so the fragment can tell them apart only through the
        // view passed in, such as by its id.
        view = Utils.findRequiredView(source, R.id.ll_dashboard_followup, "field 'll_dashboard_followup' and method 'onClick'");
        target.ll_dashboard_followup = Utils.castView(view, R.id.ll_dashboard_followup, "field 'll_dashboard_followup'", LinearLayout.class);
        view7f0904d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view itself is forwarded, unlike the no-argument handlers above.
                target.onClick(v);
            }
        });
        target.visit_totalsize = Utils.findRequiredViewAsType(source, R.id.visit_totalsize, "field 'visit_totalsize'", TextView.class);
        target.visit_count = Utils.findRequiredViewAsType(source, R.id.visit_count, "field 'visit_count'", TextView.class);
        target.tv_nums2 = Utils.findRequiredViewAsType(source, R.id.tv_nums2, "field 'tv_nums2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dashboard_signin, "field 'll_dashboard_signin' and method 'onClick'");
        target.ll_dashboard_signin = Utils.castView(view, R.id.ll_dashboard_signin, "field 'll_dashboard_signin'", LinearLayout.class);
        view7f0904db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.voice_totalsize = Utils.findRequiredViewAsType(source, R.id.voice_totalsize, "field 'voice_totalsize'", TextView.class);
        target.voice_count = Utils.findRequiredViewAsType(source, R.id.voice_count, "field 'voice_count'", TextView.class);
        target.tv_nums3 = Utils.findRequiredViewAsType(source, R.id.tv_nums3, "field 'tv_nums3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dashboard_record, "field 'll_dashboard_record' and method 'onClick'");
        target.ll_dashboard_record = Utils.castView(view, R.id.ll_dashboard_record, "field 'll_dashboard_record'", LinearLayout.class);
        view7f0904d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound with no listener, so it needs no kept view and no detaching in unbind.
        target.ll_followup = Utils.findRequiredViewAsType(source, R.id.ll_followup, "field 'll_followup'", LinearLayout.class);
        // From here on the field names change style while the ids stay snake case; the id passed
        // decides the mapping, as tv_smart_call_count fills mTvSmartCallCount.
        target.mTvSmartCallCount = Utils.findRequiredViewAsType(source, R.id.tv_smart_call_count, "field 'mTvSmartCallCount'", TextView.class);
        target.mTvSmartCallCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_smart_call_customer_count, "field 'mTvSmartCallCustomerCount'", TextView.class);
        target.tv_nums4 = Utils.findRequiredViewAsType(source, R.id.tv_nums4, "field 'tv_nums4'", TextView.class);
        // The message text names both the field and the handler, because this one view serves as
        // both.
        view = Utils.findRequiredView(source, R.id.ll_dashboard_smart_call, "field 'mLlDashboardSmartCall' and method 'onClick'");
        target.mLlDashboardSmartCall = Utils.castView(view, R.id.ll_dashboard_smart_call, "field 'mLlDashboardSmartCall'", LinearLayout.class);
        view7f0904dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // The type selector forwards to onSelectType without passing the view.
        view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'mLlSelectType' and method 'onSelectType'");
        target.mLlSelectType = Utils.castView(view, R.id.ll_select_type, "field 'mLlSelectType'", LinearLayout.class);
        view7f090543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectType();
            }
        });
        target.mTvReturnCallCount = Utils.findRequiredViewAsType(source, R.id.tv_return_call_count, "field 'mTvReturnCallCount'", TextView.class);
        target.mTvReturnCallCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_return_call_customer_count, "field 'mTvReturnCallCustomerCount'", TextView.class);
        target.mTvNums5 = Utils.findRequiredViewAsType(source, R.id.tv_nums5, "field 'mTvNums5'", TextView.class);
        // Same pattern as the earlier rows: a field is set, the view is kept for unbind, and
        // clicks forward to onClick(v).
        view = Utils.findRequiredView(source, R.id.ll_dashboard_return_call, "field 'mLlDashboardReturnCall' and method 'onClick'");
        target.mLlDashboardReturnCall = Utils.castView(view, R.id.ll_dashboard_return_call, "field 'mLlDashboardReturnCall'", LinearLayout.class);
        view7f0904d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSipCallCount = Utils.findRequiredViewAsType(source, R.id.tv_sip_call_count, "field 'mTvSipCallCount'", TextView.class);
        target.mTvSipCallCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_sip_call_customer_count, "field 'mTvSipCallCustomerCount'", TextView.class);
        target.mTvNums6 = Utils.findRequiredViewAsType(source, R.id.tv_nums6, "field 'mTvNums6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dashboard_sip_call, "field 'mLlDashboardSipCall' and method 'onClick'");
        target.mLlDashboardSipCall = Utils.castView(view, R.id.ll_dashboard_sip_call, "field 'mLlDashboardSipCall'", LinearLayout.class);
        view7f0904dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The rows for return_call2, smart_phone and call_assistant repeat the count,
        // customer-count and number triple.
        target.tvReturnCall2Count = Utils.findRequiredViewAsType(source, R.id.tv_return_call2_count, "field 'tvReturnCall2Count'", TextView.class);
        target.tvReturnCall2CustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_return_call2_customer_count, "field 'tvReturnCall2CustomerCount'", TextView.class);
        target.tvNums7 = Utils.findRequiredViewAsType(source, R.id.tv_nums7, "field 'tvNums7'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dashboard_return_call2, "field 'llDashboardReturnCall2' and method 'onClick'");
        target.llDashboardReturnCall2 = Utils.castView(view, R.id.ll_dashboard_return_call2, "field 'llDashboardReturnCall2'", LinearLayout.class);
        view7f0904da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSmartPhoneCount = Utils.findRequiredViewAsType(source, R.id.tv_smart_phone_count, "field 'tvSmartPhoneCount'", TextView.class);
        target.tvSmartPhoneCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_smart_phone_customer_count, "field 'tvSmartPhoneCustomerCount'", TextView.class);
        target.tvNums8 = Utils.findRequiredViewAsType(source, R.id.tv_nums8, "field 'tvNums8'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dashboard_smart_phone, "field 'llDashboardSmartPhone' and method 'onClick'");
        target.llDashboardSmartPhone = Utils.castView(view, R.id.ll_dashboard_smart_phone, "field 'llDashboardSmartPhone'", LinearLayout.class);
        view7f0904de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCallAssistantCount = Utils.findRequiredViewAsType(source, R.id.tv_call_assistant_count, "field 'tvCallAssistantCount'", TextView.class);
        target.tvCallAssistantCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_call_assistant_customer_count, "field 'tvCallAssistantCustomerCount'", TextView.class);
        target.tvNums9 = Utils.findRequiredViewAsType(source, R.id.tv_nums9, "field 'tvNums9'", TextView.class);
        // This container gets a listener but no fragment field, so it is reachable only through
        // view7f0904d3 and is skipped when fields are nulled.
        view = Utils.findRequiredView(source, R.id.ll_dashboard_call_assistant, "method 'onClick'");
        view7f0904d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared first, so any later call hits
        // the throw below.
        FollowupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field leaves the fragment with no references to these views.
        target.tv_screen_title1 = null;
        target.ll_case1 = null;
        target.tv_click_rest1 = null;
        target.loading_error1 = null;
        target.loading_load1 = null;
        target.loading_view1 = null;
        target.fw_totalsize = null;
        target.fw_count = null;
        target.tv_nums1 = null;
        target.ll_dashboard_followup = null;
        target.visit_totalsize = null;
        target.visit_count = null;
        target.tv_nums2 = null;
        target.ll_dashboard_signin = null;
        target.voice_totalsize = null;
        target.voice_count = null;
        target.tv_nums3 = null;
        target.ll_dashboard_record = null;
        target.ll_followup = null;
        target.mTvSmartCallCount = null;
        target.mTvSmartCallCustomerCount = null;
        target.tv_nums4 = null;
        target.mLlDashboardSmartCall = null;
        target.mTvType = null;
        target.mLlSelectType = null;
        target.mTvReturnCallCount = null;
        target.mTvReturnCallCustomerCount = null;
        target.mTvNums5 = null;
        target.mLlDashboardReturnCall = null;
        target.mTvSipCallCount = null;
        target.mTvSipCallCustomerCount = null;
        target.mTvNums6 = null;
        target.mLlDashboardSipCall = null;
        target.tvReturnCall2Count = null;
        target.tvReturnCall2CustomerCount = null;
        target.tvNums7 = null;
        target.llDashboardReturnCall2 = null;
        target.tvSmartPhoneCount = null;
        target.tvSmartPhoneCustomerCount = null;
        target.tvNums8 = null;
        target.llDashboardSmartPhone = null;
        target.tvCallAssistantCount = null;
        target.tvCallAssistantCustomerCount = null;
        // Nothing is nulled for the call_assistant container, since it was never assigned to the
        // fragment.
        target.tvNums9 = null;

        // Removing each listener drops the view's hold on the captured target. The order differs
        // from binding, but every one of the twelve kept views is handled.
        view7f0904b1.setOnClickListener(null);
        view7f0904b1 = null;
        view7f09085d.setOnClickListener(null);
        view7f09085d = null;
        view7f0904d5.setOnClickListener(null);
        view7f0904d5 = null;
        view7f0904db.setOnClickListener(null);
        view7f0904db = null;
        view7f0904d8.setOnClickListener(null);
        view7f0904d8 = null;
        view7f0904dd.setOnClickListener(null);
        view7f0904dd = null;
        view7f090543.setOnClickListener(null);
        view7f090543 = null;
        view7f0904d9.setOnClickListener(null);
        view7f0904d9 = null;
        view7f0904dc.setOnClickListener(null);
        view7f0904dc = null;
        view7f0904da.setOnClickListener(null);
        view7f0904da = null;
        view7f0904de.setOnClickListener(null);
        view7f0904de = null;
        view7f0904d3.setOnClickListener(null);
        // After this every kept field is null, so this binding object cannot be unbound or reused
        // again.
        view7f0904d3 = null;
    }
}
