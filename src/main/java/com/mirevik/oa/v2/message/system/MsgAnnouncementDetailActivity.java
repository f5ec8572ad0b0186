/*
 * Shows one announcement. It reads a Serializable system-message item from the launching Intent's
 * "data" extra, fetches the announcement by that item's bizzId and id, and fills in the title, the
 * post time and the HTML body. onCreate inflates the layout, then setup binds the views, sets the
 * header text and calls getData. The network result arrives in loadData. The nested Builder
 * launches the screen with an explicit Intent.
 */
package com.mirevik.oa.v2.message.system;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.message.api.MessageService;
import com.mirevik.oa.v2.message.model.AnnouncementModel;
import com.mirevik.oa.v2.message.model.SystemMessageItem;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

public class MsgAnnouncementDetailActivity extends BaseActivity {

    public static final String KEY_ID = "MsgAnnouncementDetailActivity.KEY_ID";

    @BindView(R.id.tv_title)
    TextView activityTitleView;

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.post_info_view)
    TextView postInfoView;

    @BindView(R.id.webView)
    WebView webView;

    private String id;
    private SystemMessageItem data;
    private AnnouncementModel model;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent launcher: setBulletin returns the same Builder, so calls can chain before start.
     */
    public static class Builder {
        private Object object;

        /**
         * 设置入参
         */
        public Builder setBulletin(Bulletin o) {
            object = o;
            return this;
        }

        public void start(BaseActivity context) {
            Intent intent = new Intent();
            intent.setClass(context, MsgAnnouncementDetailActivity.class);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.img_title_left)
    void onLeftButton() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_announcement_detail_activity);
        setup();
    }

    private void setup() {
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        activityTitleView.setText("详情");
        if (getIntent() != null) {
            data = (SystemMessageItem) getIntent().getSerializableExtra("data");
        }
        getData();
    }

    void getData() {
        // No request is made when the extra is absent or its id is empty, so the views keep their
        // layout defaults.
        if (data == null || TextUtils.isEmpty(data.id)) {
            return;
        }
        showLoading2("");
        // bindToLifecycle unsubscribes at the matching lifecycle event, so a late response is not
        // delivered to a torn-down activity.
        MessageService.getAnnouncement(data.bizzId, data.id)
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<AnnouncementModel>(hud) {
                    @Override
                    public void onNext(AnnouncementModel data) {
                        loadData(data);
                    }
                });
    }

    void loadData(AnnouncementModel model) {
        this.model = model;
        titleView.setText(model.title);
        postInfoView.setText(DateTool.getDateTimeFriendly(model.createdAt)+"发布");
        // The HTML string is rendered with a null base URL, so relative links in the content have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, model.content, "text/html", "utf-8", null);
    }

}
