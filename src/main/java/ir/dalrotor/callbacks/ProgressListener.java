/*
 * It has a single method, so a lambda fits; the value is a long count, not a fraction.
 */
package ir.dalrotor.callbacks;

/** Upload progress: the number of bytes sent so far. */
public interface ProgressListener {
    void onProgress(long progress);
}
