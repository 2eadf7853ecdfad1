package applock;

/**
 * Holds six public int fields with no methods, each defaulting to zero.
 */
public class ProgressSnapshot {
    public int taskId;
    public int status;
    public int totalBytes;
    public int doneBytes;
    public int peakBytes;
    public int errorCode;
}
