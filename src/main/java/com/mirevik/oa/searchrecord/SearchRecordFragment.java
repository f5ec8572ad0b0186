package com.mirevik.oa.searchrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mirevik.oa.dao.SearchRecordModelDao;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一类搜索的历史记录（最近的在前，最多 MAX_COUNT 条），点击交给宿主 Activity 的 OnSearchRecordClickListener
 */
public class SearchRecordFragment extends Fragment {

    public interface OnSearchRecordClickListener {
        void onSearchRecordClick(SearchRecordModel record);
    }

    private static final String EXTRA_TYPE = "SearchRecordFragment.type";
    private static final int MAX_COUNT = 10;

    private SearchRecordModel.Type mType;
    private final List<SearchRecordModel> mRecords = new ArrayList<>();
    private ArrayAdapter<SearchRecordModel> mAdapter;
    private View mHeader;

    /**
     * The type goes in the arguments so it survives the fragment being recreated.
     */
    public static SearchRecordFragment newInstance(SearchRecordModel.Type type) {
        SearchRecordFragment fragment = new SearchRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays null, and refresh and clear then do nothing.
        if (getArguments() != null) {
            mType = (SearchRecordModel.Type) getArguments().getSerializable(EXTRA_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_record, container, false);
        mHeader = view.findViewById(R.id.search_record_header);
        ListView listView = (ListView) view.findViewById(R.id.search_record_list);
        mAdapter = new ArrayAdapter<SearchRecordModel>(getContext(), R.layout.item_search_record, R.id.search_record_name, mRecords) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super fills the text from toString. It is overwritten here with the search name.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(R.id.search_record_name)).setText(getItem(position).getSearchName());
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The host activity must implement the listener. Otherwise clicks are ignored. The
                // list has no header views, so position indexes mRecords directly.
                if (getActivity() instanceof OnSearchRecordClickListener) {
                    ((OnSearchRecordClickListener) getActivity()).onSearchRecordClick(mRecords.get(position));
                }
            }
        });
        view.findViewById(R.id.search_record_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment is shown again, so records saved elsewhere appear.
        refresh();
    }

    /**
     * 重新读取本类型的历史记录
     */
    public void refresh() {
        // Before onCreateView there is no adapter or header, so there is nothing to refresh.
        if (mAdapter == null || mType == null) {
            return;
        }
        mRecords.clear();
        // Highest id first is taken as newest. At most MAX_COUNT records of this type are kept.
        mRecords.addAll(dao().queryBuilder()
                .where(SearchRecordModelDao.Properties.Type.eq(mType.getId()))
                .orderDesc(SearchRecordModelDao.Properties.Id)
                .limit(MAX_COUNT)
                .list());
        mAdapter.notifyDataSetChanged();
        // The header with the clear button shows only when there are records.
        mHeader.setVisibility(mRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void clear() {
        if (mType == null) {
            return;
        }
        // Deletes only this type's records in the database. Other types stay.
        dao().queryBuilder()
                .where(SearchRecordModelDao.Properties.Type.eq(mType.getId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves cached entities in greenDAO's session. Detaching them keeps later
        // queries from returning deleted records.
        dao().detachAll();
        refresh();
    }

    private SearchRecordModelDao dao() {
        return MainApp.getMainApp().getDaoSession().getSearchRecordModelDao();
    }
}
