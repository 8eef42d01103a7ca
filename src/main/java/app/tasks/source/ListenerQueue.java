/*
 * Package-private holder whose dispatch takes a finished task and does nothing with it.
 */
package app.tasks.source;

/**
 * The listeners waiting on a task. Nothing queues one, so a finished task has no one to go to.
 */
final class ListenerQueue<TResult> {

    final void dispatch(BaseTask<TResult> task) {
    }
}
