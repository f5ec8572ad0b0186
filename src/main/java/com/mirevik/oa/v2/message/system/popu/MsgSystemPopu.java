package com.mirevik.oa.v2.message.system.popu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mirevik.library.view.util.Utils;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.message.system.adapter.MsgSystemPopuAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 消息中心 系统消息 的popu
 */

public class MsgSystemPopu extends PopupWindow {

    public ArrayList<MsgSystemFilterModel> data;
    private OnFilterSelectedListener mListener;

    private Activity activity;
    private View arrowImg;

    private GridView gridview;
    private View vOtherArea;
    private int popWindowWidth;
    private int popWindowHeight;
    private MsgSystemPopuAdapter mAdapter;

    public MsgSystemPopu(Activity act, ImageView image) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = act;
        arrowImg = image;
        LayoutInflater inflater = LayoutInflater.from(act);
        View view = inflater.inflate(R.layout.popu_msg_system, null);
        setContentView(view);
        //  不响应窗口外部的触摸
        setOutsideTouchable(false);
        //  设置窗口超出屏幕之外部分是否被屏幕截掉
        setClippingEnabled(false);
        //  将动画效果的属性去掉，实现自定义动画效果
        setAnimationStyle(0);

        initData();
        init(view);
    }

    private void initData() {
        data = new ArrayList<>(Arrays.asList(
                MsgSystemFilterModel.ALL,
                MsgSystemFilterModel.CUSTOMER,
                MsgSystemFilterModel.APPROVAL_PROCESS,
                MsgSystemFilterModel.SALE_OPPORTUNITY,
                MsgSystemFilterModel.CLUE_MANAGEMENT,
                MsgSystemFilterModel.ORDER,
                MsgSystemFilterModel.KD,
                MsgSystemFilterModel.TASK,
                MsgSystemFilterModel.FOLLOW,
                MsgSystemFilterModel.SYSTEM,
                MsgSystemFilterModel.PROJECT,
                MsgSystemFilterModel.REPORT
            )
        );
    }

    private void init(View view) {
        gridview = (GridView) view.findViewById(R.id.gridview);
        vOtherArea = view.findViewById(R.id.view_other_area);

        mAdapter = new MsgSystemPopuAdapter(data, activity);
        gridview.setAdapter(mAdapter);

        vOtherArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//弹框item点击事件
                mAdapter.selectedPos = position;
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onSelected(data.get(position));
                }
                dismiss();
            }
        });
    }

    private void showAnimation() {
        ValueAnimator translationY = ObjectAnimator.ofFloat(gridview, "translationY", -DensityUtil.dp2px(212), 0);
        translationY.setDuration(300);
        translationY.start();

        ValueAnimator alpha = ObjectAnimator.ofFloat(vOtherArea, "alpha", 0, 1);
        alpha.setDuration(300);
        alpha.start();

        ValueAnimator rotation = ObjectAnimator.ofFloat(arrowImg, "rotation", 0, 180);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                arrowImg.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                arrowImg.setClickable(true);
            }
        });
        rotation.setDuration(200);
        rotation.start();
    }

    private void dismissAnimation() {
        ValueAnimator translationY = ObjectAnimator.ofFloat(gridview, "translationY", 0, -gridview.getHeight());
        translationY.setDuration(200);
        translationY.start();

        ValueAnimator alpha = ObjectAnimator.ofFloat(vOtherArea, "alpha", 1, 0);
        alpha.setDuration(200);
        alpha.start();

        ValueAnimator rotation = ObjectAnimator.ofFloat(arrowImg, "rotation", 180, 0);
        rotation.setDuration(200);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                arrowImg.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MsgSystemPopu.super.dismiss();
                arrowImg.setClickable(true);
            }
        });
        rotation.start();
    }


    @Override
    public void showAsDropDown(View anchor) {
        int screenH = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        int statusH = Utils.getStatusHeight();
        setHeight(screenH - anchor.getHeight() - statusH);
        super.showAsDropDown(anchor);
        showAnimation();
    }

    @Override
    public void dismiss() {
        dismissAnimation();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        mListener = listener;
    }

    public interface OnFilterSelectedListener {
        void onSelected(MsgSystemFilterModel data);
    }
}
