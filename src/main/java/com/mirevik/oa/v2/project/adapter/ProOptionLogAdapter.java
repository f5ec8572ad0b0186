/*
 * Shows an operation log as a vertical timeline in a RecyclerView. Each item renders its content
 * through HtmlUtil and shows its time. The top line is hidden on the first item and the bottom
 * line on the last, so connectors appear only between entries. The data list is held by reference,
 * and setData does not notify the RecyclerView.
 */
package com.mirevik.oa.v2.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.project.model.ProOptionLogModel;
import com.mirevik.oa.v2.tool.HtmlUtil;

import java.util.List;

public class ProOptionLogAdapter extends RecyclerView.Adapter {

    private List<ProOptionLogModel> data;
    private Context context;

    public ProOptionLogAdapter(Context context, List<ProOptionLogModel> data) {
        this.data = data;
        this.context = context;
    }


    public void setData(List<ProOptionLogModel> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied to the item view.
        View view = LayoutInflater.from(context).inflate(R.layout.pro_option_log_list_item, null);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogViewHolder logViewHolder = (LogViewHolder) holder;
        // Both branches are needed because holders are recycled. e.g. with 3 items: item 0 hides
        // mTitleLine, item 2 hides viewLine, and item 1 shows both.
        if (position == 0) {
            logViewHolder.mTitleLine.setVisibility(View.INVISIBLE);
        } else {
            logViewHolder.mTitleLine.setVisibility(View.VISIBLE);
        }
        ProOptionLogModel model = data.get(position);
        logViewHolder.tvContent.setText(model.getContent());
        HtmlUtil.showHtml(logViewHolder.tvContent,model.getContent(),null);
        logViewHolder.tvTime.setText(model.getTime());
        if (position == getItemCount() - 1) {
            logViewHolder.viewLine.setVisibility(View.GONE);
        } else {
            logViewHolder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // data must be non-null; a null list from the constructor or setData throws here.
        return data.size();
    }

    public long getItemId(int i) {
        return i;
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public TextView tvTime;
        public View viewLine;

        public View mTitleLine;

        public LogViewHolder(View v) {
            super(v);
            // Fills the four public fields through the generated
            // ProOptionLogAdapter$LogViewHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }
    }
}
