package com.mirevik.oa.v2.common;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown through an ActivityFragmentsStackManager. The host gives it the back press
 * first; returning true means it was handled.
 */
public class BaseStackFragment extends Fragment {

    /**
     * Defaults to false, so the host handles the back press unless a subclass overrides this.
     */
    public boolean onBackPressed() {
        return false;
    }
}
