package com.mirevik.oa.v2.customview.classify_seletor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类选择面板：autoDisPlay 显示/收起；setup 给出分类（下级分类缩进列出）和"确定"回调。
 */
public class ClassifySeletorView extends LinearLayout {

    public interface onDismissListener {
        void show();

        void dismiss();
    }

    public static abstract class SeletorListener {
        public abstract void clickOk(List<ClassifySeletorItem> selectItem);
    }

    private final LoadingLayout loadingLayout;
    private final ItemAdapter adapter = new ItemAdapter();
    private final List<ClassifySeletorItem> items = new ArrayList<>();
    /**
     * Parallel to items: depths.get(i) is the nesting level of items.get(i), used for indentation.
     */
    private final List<Integer> depths = new ArrayList<>();
    /**
     * Holds references taken from items. ClassifySeletorItem does not override equals, so contains
     * and remove match by identity, not by id.
     */
    private final List<ClassifySeletorItem> selected = new ArrayList<>();
    private boolean singleSelect;
    private SeletorListener seletorListener;
    private onDismissListener dismissListener;

    public ClassifySeletorView(Context context) {
        this(context, null);
    }

    public ClassifySeletorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_classify_seletor, this, true);
        loadingLayout = (LoadingLayout) findViewById(R.id.classify_seletor_loading);
        ListView listView = (ListView) findViewById(R.id.classify_seletor_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter lists items in order, so the row position indexes items directly.
                ClassifySeletorItem item = items.get(position);
                if (selected.contains(item)) {
                    selected.remove(item);
                } else {
                    // In single mode a new pick replaces the old one; tapping the picked row still
                    // clears it.
                    if (singleSelect) {
                        selected.clear();
                    }
                    selected.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.classify_seletor_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.clear();
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.classify_seletor_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seletorListener != null) {
                    // A copy is passed, so later taps or a reset do not change the list the
                    // listener holds.
                    seletorListener.clickOk(new ArrayList<>(selected));
                }
            }
        });
        // Tapping the mask outside the panel closes it.
        findViewById(R.id.classify_seletor_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                autoDisPlay();
            }
        });
        // Starts hidden; autoDisPlay is what shows it.
        setVisibility(GONE);
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    public int getStatus() {
        return loadingLayout.getStatus();
    }

    public void setStatus(int status) {
        loadingLayout.setStatus(status);
    }

    /**
     * Switching to single mode does not trim a selection already made.
     */
    public void setSingleSelete(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setOnDismissListener(onDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Replaces rows, depths and the selection. A null data list gives an empty panel.
     */
    public void setup(List<ClassifySeletorItem> data, SeletorListener listener) {
        this.seletorListener = listener;
        items.clear();
        depths.clear();
        selected.clear();
        flatten(data, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Depth-first, each parent before its children, so child rows follow their parent. Example:
     * A{B, C}, D gives A at 0, B at 1, C at 1, D at 0.
     */
    private void flatten(List<ClassifySeletorItem> list, int depth) {
        if (list == null) {
            return;
        }
        for (ClassifySeletorItem item : list) {
            items.add(item);
            depths.add(depth);
            flatten(item.children, depth + 1);
        }
    }

    /**
     * 收起时显示，显示时收起
     */
    public void autoDisPlay() {
        // The listener is told after the visibility has changed.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
        } else {
            setVisibility(VISIBLE);
            if (dismissListener != null) {
                dismissListener.show();
            }
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select, parent, false);
            }
            ClassifySeletorItem item = items.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.single_select_name);
            ImageView check = (ImageView) convertView.findViewById(R.id.single_select_check);
            name.setText(item.name);
            // Indent of 16dp per level. Example: depth 2 at density 2.0 gives 64px of left
            // padding; the other sides are set to 0.
            name.setPadding((int) (depths.get(position) * 16 * getResources().getDisplayMetrics().density), 0, 0, 0);
            // INVISIBLE keeps the check's space, so names line up whether or not they are checked.
            check.setVisibility(selected.contains(item) ? VISIBLE : INVISIBLE);
            return convertView;
        }
    }
}
