package com.mirevik.oa.upload;

import java.util.ArrayList;

/**
 * Events of an UploadController and its image grid.
 */
public interface UploadControllerCallback {
    /** The add cell of the grid was tapped. */
    void onAddEvent(UploadController controller);

    /** An image of the grid was tapped. */
    void onItemSelected(UploadController controller, int position);

    /** A failed image of the grid was tapped. */
    void onRetryEvent(UploadController controller, UploadTask task);

    /** Every task is UPLOADED, FAILED or CANCEL. */
    void onAllUploadTasksComplete(UploadController controller, ArrayList<UploadTask> taskList);
}
