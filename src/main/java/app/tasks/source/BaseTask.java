package app.tasks.source;

/**
 * The task a {@code TaskSource} completes.
 * @param <TResult> Type of the result of the task.
 */
public abstract class BaseTask<TResult> {
}
