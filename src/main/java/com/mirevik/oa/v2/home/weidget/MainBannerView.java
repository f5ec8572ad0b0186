/*
 * Shows one dismissable message banner. refreshMessage loads the current AppMessageModel; for a
 * new message id it stores the model, makes the view visible and calls setMsg, which replaces the
 * child layout according to pushBarStyle and fills it in. Clicks on the close icon or on the
 * banner reach onViewClicked, which marks the message read, hides the view and may open a target
 * page.
 */
package com.mirevik.oa.v2.home.weidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.PreviewUrlActivity;
import com.mirevik.oa.v2.customview.MarqueeTextView;
import com.mirevik.oa.v2.home.BlogDetailActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.model.AppMessageModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MainBannerView extends FrameLayout {

    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_content)
    MarqueeTextView mTvContent;
    @BindView(R.id.tv_arrow)
    TextView mTvArrow;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;

    private AppMessageModel model;

    public MainBannerView(Context context) {
        super(context);
    }

    public MainBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until a model is set. Each call drops the previous child and rebinds the view
     * fields to the new one.
     */
    public void setMsg() {
        if (model == null) {
            return;
        }
        this.removeAllViews();
        View view;
        switch (model.getPushBarStyle()) {
            case 2:
                view = LayoutInflater.from(getContext()).inflate(R.layout.include_main_banner_2, this, false);
                break;
            case 3:
                view = LayoutInflater.from(getContext()).inflate(R.layout.include_main_banner_3, this, false);
                break;
            // Shares the layout of style 3 and differs only by the problem icon set after binding.
            case 4:
                view = LayoutInflater.from(getContext()).inflate(R.layout.include_main_banner_3, this, false);
                break;
            default:
                view = LayoutInflater.from(getContext()).inflate(R.layout.include_main_banner_1, this, false);
                break;
        }
        // Must run before the fields below are used, so that they point into the newly inflated
        // layout rather than the removed one.
        ButterKnife.bind(this, view);
        if (model.getPushBarStyle() == 4) {
            mIvType.setImageResource(R.drawable.snackebar_icon_problem);
        }
        // Uses the same conditions under which a banner click acts in onViewClicked.
        if ((!TextUtils.isEmpty(model.getBizID()) && model.getBizType() == 1)
                || !TextUtils.isEmpty(model.getOnClick())) {
            mTvArrow.setVisibility(View.VISIBLE);
        } else {
            mTvArrow.setVisibility(View.GONE);
        }
        mTvContent.setText(model.getCopyWriting());
        // If the text is narrower than the TextView, setting the weight to 0 lets the view keep
        // its own width instead of stretching. Wider text keeps the weight from the layout.
        float itemWidth = mTvContent.getPaint().measureText(model.getCopyWriting());
        float viewWidth = mTvContent.getWidth();
        if (itemWidth < viewWidth) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
            layoutParams.weight = 0;
            mTvContent.setLayoutParams(layoutParams);
        }
        addView(view);
    }


    /**
     * Both clicks read model, which is set once setMsg has built a banner.
     */
    @OnClick({R.id.iv_close, R.id.ll_banner})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                markRead();
                break;
            case R.id.ll_banner:
                // The checks run in this order: a blog id wins over onClick, then come the two
                // ClickType values, then any other non-empty onClick as a link. If none applies,
                // the click does nothing and the banner stays.
                if (!TextUtils.isEmpty(model.getBizID()) && model.getBizType() == 1) {
                    markRead();
                    BlogDetailActivity.start(getContext(), model.getBizID());
                } else if(TextUtils.equals(model.getOnClick(), AppMessageModel.ClickType.app)){
                    markRead();
                    //TODO 打开应用
                } else if(TextUtils.equals(model.getOnClick(), AppMessageModel.ClickType.appHomePage)){
                    markRead();
                    //TODO 应用首页
                } else if (!TextUtils.isEmpty(model.getOnClick())) {
                    markRead();
                    // The context must be a MainActivity, or this cast throws.
                    PreviewUrlActivity.start((MainActivity) getContext(), model.getOnClick());
                }
                break;
        }
    }

    /**
     * Hides the banner at once without waiting for the request, and ignores the request's result.
     */
    private void markRead() {
        HomeInfoService.appMessageRead(model.getRelateId()).subscribe(new DefaultLoyoSubscriber<Object>(1) {
            @Override
            public void onNext(Object aBoolean) {

            }
        });
        setVisibility(View.GONE);
    }

    /**
     * bindToLifecycle stops delivery when the activity reaches the matching end of its lifecycle.
     */
    public void refreshMessage(final RxAppCompatActivity activity) {
        HomeInfoService.getAppMessage()
                .compose(activity.<AppMessageModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<AppMessageModel>(1) {
                    @Override
                    public void onNext(AppMessageModel appMessageModel) {
                        // A new id stores the message, shows the view and renders it. The same id
                        // only swaps the stored model, so a closed banner stays hidden and a
                        // visible one keeps its old text. A null result hides the view.
                        if (appMessageModel == null) {
                            model = appMessageModel;
                            setVisibility(View.GONE);
                        } else if (model != null
                                && TextUtils.equals(appMessageModel.getId(), model.getId())){
                            model = appMessageModel;
                        } else {
                            model = appMessageModel;
                            setVisibility(View.VISIBLE);
                            setMsg();
                        }
                    }
                });
    }
}
