/*
 * Binds each BlogListModel to an item_blog row: title, summary, formatted push time, category,
 * cover image and an unread dot.
 */
package com.mirevik.oa.v2.message.blog;

import android.widget.ImageView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.model.BlogListModel;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.recyclerviewhelper.base.BaseQuickAdapter;
import com.recyclerviewhelper.base.BaseViewHolder;

import java.util.List;

public class BlogAdapter extends BaseQuickAdapter<BlogListModel, BaseViewHolder> {
    public BlogAdapter(List<BlogListModel> data) {
        super(R.layout.item_blog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogListModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getSummary());
        helper.setText(R.id.tv_time, DateTool.getDateReal(item.getPushedAt()));

        // The dot shows only when the item asks for a reminder and has not been viewed yet; either
        // flag alone hides it.
        helper.setVisible(R.id.red, item.isRedDotRemind() && !item.isIsView());
        helper.setText(R.id.tv_type, item.getCategoryName());
        // The same default drawable is passed for both drawable arguments, so every fallback case
        // shows one image.
        ImageLoadUtil.load(mContext, item.getCoverURL(),
                (ImageView) helper.getView(R.id.iv_pic), R.drawable.blog_img_default, R.drawable.blog_img_default);
    }
}
