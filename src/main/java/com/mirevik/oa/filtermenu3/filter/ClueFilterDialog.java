/*
 * Clue-list filter dialog with time, status label, tag and address sections. Its status labels and
 * custom tags come asynchronously from a config cache. loadData shows the loading state; on data
 * it splits the models into a status group and a custom-tag group and fills the views, and on
 * failure it shows the error so the base reload listener can retry. Tapping the tag section opens
 * ClueTagFragment as a child fragment. The fragment's selection comes back as a BackEvent on the
 * bus, which updates the tag view and pops the fragment.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.View;
import android.widget.LinearLayout;

import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.event.BackEvent;
import com.mirevik.oa.filtermenu3.filter.view.AddressFilterView;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TagFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 线索列表 筛选Dialog
 */
public class ClueFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterView;
    private TagFilterView tagFilterView;

    ArrayList<ClueFilterModel> data;
    /**
     * Set to the model whose id is "status"; any other model becomes mCustomTags, so with several
     * non-status models the last one wins.
     */
    private ClueFilterModel mStatusTags;
    private ClueFilterModel mCustomTags;

    @Override
    protected void loadData() {
        llLoading.setStatus(4);

        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.ClueStatusOrSource, null,
                new OnCacheDataListener<ArrayList<ClueFilterModel>>() {
                    @Override
                    public void onData(boolean isCache, ArrayList<ClueFilterModel> data, Long version, Throwable error) {
                        // The callback can arrive after onDestroyView has unbound the views,
                        // leaving llLoading null; the result is then dropped.
                        if (llLoading == null) {
                            return;
                        }
                        if (data != null) {
                            ClueFilterDialog.this.data = data;
                            setStatusTags();
                            llLoading.setStatus(0);
                            setUpView();
                        } else {
                            // With no data, the error message is shown with status 2; the base
                            // reload listener then calls loadData again.
                            llLoading.setErrorText(error.getMessage());
                            llLoading.setStatus(2);
                        }
                    }
                }
        );
    }

    private void setStatusTags() {
        for (ClueFilterModel filterModel : data) {
            if (filterModel.id.equals("status")) {
                mStatusTags = filterModel;
            } else {
                mCustomTags = filterModel;
            }
        }
    }

    @Override
    protected void setUpView() {
        List<MenuItem> timeData = new ArrayList<>();
        timeData.add(new MenuItem("跟进时间", 1, true));
        timeData.add(new MenuItem("创建时间", 2, false));
        timeFilterView.setData(timeData);

        // Only reached after setStatusTags, so the status model's items become the label options
        // and its name the section title.
        List<FilterOption> objs = new ArrayList<>(mStatusTags.items.size());
        for (ClueFilterModel.FilterItem filterItem : mStatusTags.items) {
            objs.add(filterItem);
        }
        labelFilterView.setData(mStatusTags.name, objs);

        buildViewData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With flags 0, only back-stack entries above the named ClueTagFragment entry are popped;
        // the isDestroyed check avoids using a destroyed manager.
        if (mTagFragment != null && !getChildFragmentManager().isDestroyed()) {
            getChildFragmentManager().popBackStack(ClueTagFragment.class.getSimpleName(), 0);
        }
        // Dropping the reference makes the next onFilterTag build a new fragment.
        mTagFragment = null;
    }

    @Override
    protected void addFilterChildView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(layoutParams);
        llFilter.addView(timeFilterView);

        labelFilterView = new LabelFilterView(getContext());
        labelFilterView.setLayoutParams(layoutParams);
        llFilter.addView(labelFilterView);

        tagFilterView = new TagFilterView(getContext());
        tagFilterView.setLayoutParams(layoutParams);
        llFilter.addView(tagFilterView);
        tagFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterTag();
            }
        });
        tagFilterView.setTagTitleName("线索标签");

        addressFilterView = new AddressFilterView(getContext());
        addressFilterView.setLayoutParams(layoutParams);
        llFilter.addView(addressFilterView);
    }

    private AddressFilterView addressFilterView;
    private ClueTagFragment mTagFragment;

    /**
     * The fragment is built once from the custom tag items and then reused; each open passes the
     * tag view's current data as its initial selection. If no fragment with this tag is in the
     * child manager, it is added into R.id.container and placed on the back stack under the class
     * name; otherwise the existing one is shown. commitAllowingStateLoss lets the commit run even
     * after state has been saved.
     */
    private void onFilterTag() {
        if (mTagFragment == null) {
            mTagFragment = ClueTagFragment.newInstance(mCustomTags.items);
        }
        mTagFragment.setInitSelectedPos(tagFilterView.getData());
        if (getChildFragmentManager().findFragmentByTag(ClueTagFragment.class.getSimpleName()) == null) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                    .add(R.id.container, mTagFragment, ClueTagFragment.class.getSimpleName())
                    .addToBackStack(ClueTagFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .show(mTagFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 接收具体标签选中事件
     */
    @Subscribe
    public void back(BackEvent backEvent) {
        // The returned index lists and tag parameters replace the tag view's state; data is cast
        // to a raw List. The pop then removes the top entry, the tag fragment.
        tagFilterView.setData(backEvent.selectedPos, (List) backEvent.data);
        getChildFragmentManager().popBackStack();
    }
}
