/*
 * Callback receiving a success flag and the list of KTCachePair entries reported as errors.
 */
package com.mirevik.library.kvcache;

import java.util.ArrayList;

public interface KVCacheUpdateListener {
    void updateResult(boolean isSuccess, ArrayList<KTCachePair> errorIds);
}
