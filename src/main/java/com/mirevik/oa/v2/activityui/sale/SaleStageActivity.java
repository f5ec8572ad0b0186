package com.mirevik.oa.v2.activityui.sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;

/**
 * 选择销售阶段。"extra_name" 标题，"extra_data" 当前阶段名称；选中后以 "extra_data" 返回 SaleStage
 */
public class SaleStageActivity extends BaseActivity {

    /**
     * Filled in place by getData; the adapter reads this same list, so it is never replaced.
     */
    private LoadingLayout ll_loading;
    private ListView lv_stage;
    private ArrayList<SaleStage> stages = new ArrayList<>();
    /**
     * Name of the stage passed in; rows are matched against it by name, not by id.
     */
    private String current;
    private StageAdapter adapter = new StageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_stage);
        String title = getIntent().getStringExtra("extra_name");
        // Comes in as a stage name (String); the result goes back under the same key as a
        // SaleStage.
        current = getIntent().getStringExtra("extra_data");
        ((TextView) findViewById(R.id.tv_sale_stage_title)).setText(TextUtils.isEmpty(title) ? "销售阶段" : title);
        findViewById(R.id.ll_sale_stage_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ll_loading = (LoadingLayout) findViewById(R.id.ll_loading);
        // After an error the loading layout offers a reload that repeats the whole fetch.
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        lv_stage = (ListView) findViewById(R.id.lv_sale_stage);
        lv_stage.setAdapter(adapter);
        lv_stage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes stages directly, since no header row is added to this list.
                intent.putExtra("extra_data", stages.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getData();
    }

    private void getData() {
        ll_loading.setStatus(LoadingLayout.Loading);
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SaleStages, new OnCacheDataListener<ArrayList<SaleStage>>() {
            @Override
            public void onData(boolean isCacheData, ArrayList<SaleStage> data, Long updateTime, Throwable e) {
                // A null result shows the error state with reload and leaves stages as they were.
                if (data == null) {
                    ll_loading.setStatus(LoadingLayout.Error);
                    return;
                }
                stages.clear();
                stages.addAll(data);
                // An empty list and a non-empty list get different states; the adapter is
                // refreshed either way.
                ll_loading.setStatus(stages.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class StageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return stages.size();
        }

        @Override
        public Object getItem(int position) {
            return stages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SaleStageActivity.this).inflate(R.layout.item_sale_stage, parent, false);
            }
            SaleStage stage = stages.get(position);
            TextView name = ViewHolder.get(convertView, R.id.tv_stage_name);
            ImageView check = ViewHolder.get(convertView, R.id.img_stage_check);
            // Shows the name and the win rate, e.g. name "A" with prob 60 gives "A(60%)".
            name.setText(stage.name + "(" + stage.prob + "%)");
            // Only the row whose name equals the passed-in name gets the check mark.
            check.setVisibility(TextUtils.equals(stage.name, current) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
