/*
 * Backs a list of picked items: loadData swaps in new contents and refreshes, and getView draws
 * each row from the item_select_user layout. Department rows show only their display name, and
 * person rows show only an avatar. Row views are reused through a Holder kept in each view's tag.
 */
package com.mirevik.oa.contactpicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirevik.oa.contactpicker.callback.OnPickUserEvent;
import com.mirevik.oa.contactpicker.model.PickedModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class PickedContactsAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The adapter owns this list and loadData refills it in place, so getCount and getItem always
     * read this same instance.
     */
    private List<PickedModel> data = new ArrayList<>();
    private OnPickUserEvent callback;

    public PickedContactsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the given items instead of keeping the caller's list, so later edits to that list are
     * not seen until the next call. A null argument fails at addAll.
     */
    public void loadData(List<PickedModel> data) {
    	this.data.clear();
    	this.data.addAll(data);
    	notifyDataSetChanged();
    }

	public void setCallback(OnPickUserEvent callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public PickedModel getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int paramInt) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_user, null);
			holder.head = (CircleImageView) convertView.findViewById(R.id.riv_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		PickedModel item = getItem(position);

		// Both branches set the visibility of both views because a reused row may last have shown
		// the other kind of item. INVISIBLE keeps the hidden view's space, so rows keep the same
		// size.
		if (item.isDepartment) {
			holder.name.setVisibility(View.VISIBLE);
			holder.head.setVisibility(View.INVISIBLE);
			holder.name.setText(item.getDisplayName());
		} else {
			holder.name.setVisibility(View.INVISIBLE);
			holder.head.setVisibility(View.VISIBLE);
			// With no avatar, the image load is not requested and the head view is cleared.
			if(getItem(position).getDisplayAvatar() != null){
            		ImageLoadUtil.load(mContext, holder.head, getItem(position).getDisplayAvatar());
            		} else {
            		holder.head.setImageDrawable(null);
            		}
		}


		return convertView;
	}

	class Holder {
		CircleImageView head;
		TextView name;
	}

}
