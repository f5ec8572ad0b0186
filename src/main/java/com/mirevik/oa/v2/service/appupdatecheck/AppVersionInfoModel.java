package com.mirevik.oa.v2.service.appupdatecheck;

import java.io.Serializable;

/**
 * Answer of the version check, plus how the update dialog should behave.
 */
public class AppVersionInfoModel implements Serializable {
    /**
     * Serializable so the whole answer can travel as the EXTRA_APP_VERSION extra of the broadcast.
     */
    public boolean hasNewVersion;
    public boolean forceUpdate;
    public int versionCode;
    public String versionName;
    /** What is new in the version. */
    public String note;
    public String downloadUrl;

    /** Show the note in the dialog. */
    public boolean showNote;
    /** Open the dialog at all. */
    public boolean isRemind;
    /** Start the update without waiting for the button. */
    public boolean autoUpdate;
}
