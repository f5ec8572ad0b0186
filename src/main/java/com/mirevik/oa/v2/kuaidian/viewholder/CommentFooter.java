/*
 * Footer row below the comment list whose spacer view is shown only while at least one comment is
 * visible; instance() inflates the layout unattached and the constructor binds the spacer.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;

public class CommentFooter extends CommentHeaderFooter {
    @BindView(R.id.footer_margin)
    View margin;

    public static CommentFooter instance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.kd_event_comment_footer_vh, parent, false);
        return new CommentFooter(view);
    }

    public CommentFooter(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Calls super first so listCount is stored; a count of 0 or less hides the spacer with GONE,
     * which removes its space.
     */
    @Override
    public void setListCount(int listCount) {
        super.setListCount(listCount);
        margin.setVisibility(listCount > 0 ? View.VISIBLE : View.GONE);
    }
}
