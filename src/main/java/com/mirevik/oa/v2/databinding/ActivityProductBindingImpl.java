package com.mirevik.oa.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;

/**
 * Binds activity_product: a root LinearLayout, an included title and six views with ids. It has no
 * variables.
 */
public class ActivityProductBindingImpl extends ActivityProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root 0, title 1, id views 2 to 7. The count passed to mapBindings must
        // match.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The title is included directly in the root (slot 0); its binding takes slot 1.
        sIncludes.setIncludes(0,
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings[] indexes cast in the constructor.
        sViewsWithIds.put(R.id.fl_search, 2);
        sViewsWithIds.put(R.id.fl_show_classfiy, 3);
        sViewsWithIds.put(R.id.tv_classfiy, 4);
        sViewsWithIds.put(R.id.ll_loading, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.classify, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example,
        // classify is slot 7 but comes first. Each cast must use the slot from the map above.
        super(bindingComponent, root, 1
            , (com.mirevik.oa.v2.customview.classify_seletor.ClassifySeletorView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.mirevik.library.view.loading.LoadingLayout) bindings[5]
            , (com.mirevik.library.view.xrecyclerview.LoyoRecyclerView) bindings[6]
            , (com.mirevik.oa.v2.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with no field behind it. Setting it forces a full pass, and the
                // title is invalidated too.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the included title has work left.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, yet every id reports as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.mirevik.oa.v2.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.mirevik.oa.v2.databinding.IncludeTitleBinding TitleObj, int fieldId) {
        // Only field id 0, a change to the whole title binding, marks this one dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the title rebinds. Nothing else here has expressions to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
