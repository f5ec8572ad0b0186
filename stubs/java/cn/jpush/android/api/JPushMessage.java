// Stand-in for the JPush SDK (push service not rebuilt): result of an alias/tag operation.
package cn.jpush.android.api;

/**
 * Holds only sequence and error code; the real class also carries alias and tags.
 */
public class JPushMessage {
    private final int sequence;
    private final int errorCode;

    public JPushMessage(int sequence, int errorCode) {
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * 0 on success.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
