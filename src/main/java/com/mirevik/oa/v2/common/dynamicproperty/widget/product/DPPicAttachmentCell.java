/*
 * Shows a labelled five-column grid of picture attachments that is filled only from responses.
 * setup binds views and registers the cell with the hosting context. loadData sets just the label,
 * while response builds an adapter of at most ten entries over the received attachments. Tapping a
 * picture opens a preview with the list, and tapping the trailing "more" entry calls onAction,
 * which asks the context for an attachment request with no extra data. setReadOnly does nothing,
 * so the grid looks the same in both modes.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.product;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.customview.base.BaseQuickAdapter;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DPPicAttachmentCell extends DynamicPropertyCell<List<Attachment>> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Not bound to any view; only the "more" entry in the grid calls it.
     */
    void onAction() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface iContext = (DynamicPropertyRequestInterface) context;
            iContext.request(RequestType.ATTACHMENT, null, null);
        }
    }

    public DPPicAttachmentCell(Context context) {
        super(context);
    }

    /**
     * The attribute-taking constructors let the cell be built from a layout, passing the
     * attributes on to the base cell.
     */
    public DPPicAttachmentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPPicAttachmentCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_pic_attachment_cell);

        ButterKnife.bind(this, this);

        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, List<Attachment> data) {
        this.metaProperty = metaProperty;
        this.data = data;

        // Replacing null with an empty list touches only the parameter; this.data keeps the null.
        if (this.data == null) {
            data = new ArrayList<>(1);
        }

        labelView.setText(metaProperty.label);
        boolean isEmpty = data.isEmpty();
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> params, Object result) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> request, Object result) {
        // Only Attachment responses whose result is a List are handled; other types and results
        // leave the grid unchanged.
        if (type == ResponseType.Attachment && result instanceof List<?>) {
            data = (List<Attachment>) result;
            // An empty list clears the grid, and the cell is still marked as filled.
            if (data != null && !data.isEmpty()) {
                // A new layout manager and adapter are set on every response, so earlier items are
                // replaced rather than appended.
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                // Up to ten pictures are shown; beyond that, nine pictures and a "more" entry
                List<Object> dataList = new ArrayList<>(10);
                // For example, 10 attachments are shown as they are, while 12 give the first nine
                // plus the "more" string: ten entries, two full rows of five.
                if (data.size() <= 10) {
                    dataList.addAll(data);
                } else {
                    int i = 0;
                    while (dataList.size() < 9) {
                        dataList.add(data.get(i));
                        i++;
                    }
                    dataList.add("more");
                }
                MyAdapter adapter = new MyAdapter(dataList);
                mRecyclerView.setAdapter(adapter);
            } else {
                mRecyclerView.setAdapter(null);
            }
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {

    }

    /**
     * Holds a mix of Attachment items and at most one String, and convert picks the drawing by
     * each item's type.
     */
    class MyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        public MyAdapter(List<Object> data) {
            super(R.layout.item_dpp_pic_attachment_cell, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            ImageView iv = (ImageView) helper.getView(R.id.iv_pic);
            if (item instanceof Attachment) {
                Attachment attachment = (Attachment) item;
                // Loads the picture from the attachment url through ImageLoadUtil, with two
                // fallback drawables.
                ImageLoadUtil.load(context, attachment.url, iv, R.drawable.default_image, R.drawable.default_error);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext is cast to Activity, so the adapter's context must be an
                        // Activity or the tap throws ClassCastException; the tapped attachment is
                        // passed together with the list.
                        PreviewFileScanUtil.scanAll((Activity) mContext, null, attachment, (List<Attachment>) data, false);
                    }
                });
            } else if (item instanceof String) {
                // The "more" entry shows a fixed icon and hands the tap to onAction instead of
                // opening a preview.
                iv.setImageResource(R.drawable.img_icon_more_nor);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAction();
                    }
                });
            }
        }
    }

}
