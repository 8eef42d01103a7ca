package app.tasks.source;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Default implementation of {@code BaseTask}.
 * @param <TResult> Type of the result of the task.
 */
final class TaskImpl<TResult> extends BaseTask<TResult> {

    /**
     * 对象锁
     */
    private final Object lock = new Object();
    //监听者队列
    private final ListenerQueue<TResult> listeners = new ListenerQueue<TResult>();

    //完成状态
    private boolean isComplete;

    //结果或异常
    private TResult result;
    /**
     * Written only by setException and trySetException. setResult leaves it null.
     */
    private Exception exception;

    private final void checkNotComplete() {
        Preconditions.checkState(!this.isComplete, "Task is already complete");
    }

    /**
     * Sets the task result, marks task as complete, and notifies any callbacks.
     * @param r The result of the task to set, possibly {@code null}.
     */
    public final void setResult(TResult r) {

        // The check and the flag write happen under one lock, so two setters racing cannot both
        // pass the check. Listeners are dispatched only after the lock is released.
        synchronized (this.lock) {
            checkNotComplete();
            this.isComplete = true;

            //设置结果
            this.result = r;
        }

        //通知所有的监听者
        this.listeners.dispatch(this);
    }

    /**
     * Marks the task as finished with an error, and notifies callbacks waiting for completion.
     *
     * @param e The error that is the result of the task.
     */

    public final void setException(Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");

        //获取对象锁
        synchronized (this.lock) {

            //检查未完成
            checkNotComplete();

            //设置完成
            this.isComplete = true;
            // The result field is left untouched, so a completed task holds either a result or
            // this exception.
            this.exception = e;
        }

        //通知所有的监听者
        this.listeners.dispatch(this);
    }

    /**
     * Marks the task as finished with an error, and notifies callbacks waiting for completion.
     *
     * @param e The exception be set as the result of the task.
     * @return {@code true} if the exception was set as the result of the task. Otherwise,
     * {@code false} if the task was already complete.
     */

    public final boolean trySetException(Exception e) {
        // Null is rejected before taking the lock, even when the task is already complete.
        Preconditions.checkNotNull(e, "Exception must not be null");

        //等待锁，如果任务已经完成，则直接返回false
        synchronized (this.lock) {
            // The flag is read directly, so a second completion returns false here rather than
            // reaching checkNotComplete.
            if (this.isComplete)
                return false;

            //设置完成标志，异常信息
            this.isComplete = true;
            this.exception = e;
        }

        //    通知所有的监听者完成
        this.listeners.dispatch(this);
        // True means this call completed the task and triggered dispatch to the listeners.
        return true;
    }
}
