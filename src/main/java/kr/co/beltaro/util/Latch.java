/*
 * Counts finished operations and, once successes plus failures equal the total given at
 * construction, passes the failure count to the listener, which must be set by then.
 */
package kr.co.beltaro.util;

public class Latch {
    private int totalOperationCount;
    private int failedCount;
    private int successCount;
    Throwable throwable;
    String message;
    OnOpenListener onOpenListener;

    public Latch(int totalOperationCount) {
        this.totalOperationCount = totalOperationCount;
    }

    private void check(){
        // Exact equality: with a total of 3, success, success, failed opens with 1, and any later
        // call overshoots and never opens again.
        if (successCount + failedCount == totalOperationCount){
            open();
        }
    }

    private void open(){
        if (onOpenListener == null){
            return;
        }

        onOpenListener.onOpen(failedCount);
    }

    public void failed() {
        ++failedCount;
        check();
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    public void setThrowable(Throwable throwable){
        this.throwable = throwable;
    }

    public void success() {
        ++successCount;
        check();
    }

    public interface OnOpenListener{
        void onOpen (int failedCount);
    }
}
