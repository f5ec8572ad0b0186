/*
 * Resolves the activity_blogs layout into four slots and binds nothing of its own, so each rebind
 * forwards to the included title. mDirtyFlags, guarded by synchronized(this), marks a pending
 * pass: bit 1 comes from invalidateAll, and bit 0 is set when the title reports a whole-object
 * change. executeBindings clears it before running the title.
 */
package com.mirevik.oa.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBlogsBindingImpl extends ActivityBlogsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the title binding, slot 2 the view passed as
        // llLoading and slot 3 recyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly in the root; its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.mirevik.oa.v2.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297539, 2);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.recycler_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBlogsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBlogsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the title; slots 2, 3 and 1 are cast in the parent's
        // parameter order.
        super(bindingComponent, root, 1
            , (com.mirevik.library.view.loading.LoadingLayout) bindings[2]
            , (com.mirevik.library.view.xrecyclerview.LoyoRecyclerView) bindings[3]
            , (com.mirevik.oa.v2.databinding.IncludeTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with flags at bit 1 and a rebind scheduled, so the title is bound once without an
        // explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title the same lifecycle owner, so LiveData it observes follows this screen.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.mirevik.oa.v2.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.mirevik.oa.v2.databinding.IncludeTitleBinding TitleObj, int fieldId) {
        // 0 means all fields changed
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
