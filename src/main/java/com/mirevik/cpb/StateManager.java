/*
 * Keeps a snapshot of a CircularProgressButton's enabled flag and progress value, taken when it is
 * built. saveProgress refreshes only the progress part, and the enabled flag is never refreshed
 * after construction. checkState compares the button against the snapshot and re-applies the
 * button's own current value through its setter when they differ.
 */
package com.mirevik.cpb;

class StateManager {
    private boolean mIsEnabled;
    private int mProgress;

    public StateManager(CircularProgressButton button) {
        mIsEnabled = button.isEnabled();
        mProgress = button.getProgress();
    }

    public void saveProgress(CircularProgressButton button) {
        mProgress = button.getProgress();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Progress wins: if it differs, the current progress is passed back to setProgress and the
     * enabled flag is not checked on that call; only with matching progress is the enabled flag
     * compared and re-applied.
     */
    public void checkState(CircularProgressButton button) {
        if (button.getProgress() != getProgress()) {
            button.setProgress(button.getProgress());
        } else {
            if (button.isEnabled() != isEnabled()) {
                button.setEnabled(button.isEnabled());
            }
        }
    }
}
