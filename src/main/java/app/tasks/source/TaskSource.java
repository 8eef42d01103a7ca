package app.tasks.source;

/**
 * 是对Task的一个封装
 * @param <TResult> The type of the result of the Task.
 */
public class TaskSource<TResult> {

    /**
     * Each source owns exactly one task, created with it. Every setter delegates to that task, so
     * the completion rules live in TaskImpl.
     */
    private final TaskImpl<TResult> task = new TaskImpl<TResult>();

    /**
     * Sets the error that is the result of the task.
     *
     * @param e Cannot be null.
     */
    public void setException(Exception e) {
        this.task.setException(e);
    }

    /**
     * Sets the result of the task.
     *
     * @param result May be null.
     */
    public void setResult(TResult result) {
        this.task.setResult(result);
    }

    /**
     * 尝试设置该task的异常
     * @param e Cannot be null.
     * @return {@code true} if the exception was set successfully or {@code false} if the task has
     * already been completed by a call to setResult(Object) or setException(Exception) or
     * trySetException(Exception).
     */
    public boolean trySetException(Exception e) {
        // Unlike setException, this returns false when the task is already complete instead of
        // going through checkNotComplete.
        return this.task.trySetException(e);
    }
}
