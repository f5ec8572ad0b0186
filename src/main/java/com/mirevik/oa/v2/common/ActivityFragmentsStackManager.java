package com.mirevik.oa.v2.common;

import androidx.fragment.app.Fragment;

/**
 * An activity that shows in-screen fragments on a back stack (the dynamic-form pickers).
 */
public interface ActivityFragmentsStackManager {

    /**
     * Adds the fragment on top; the one-argument form pushes it with no tag.
     */
    void push(Fragment fragment, String tag);

    void push(Fragment fragment);

    void pop();
}
