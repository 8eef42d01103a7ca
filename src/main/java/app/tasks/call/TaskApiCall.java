/*
 * Abstract call that subclasses implement by running against a Google API client and completing
 * the given task source.
 */
package app.tasks.call;

import app.tasks.source.TaskSource;

public abstract class TaskApiCall<A extends com.google.android.gms.common.api.Api.Client, L> {

    protected abstract void execute(A client, TaskSource<Void> taskSource);

    public final void abort() {
        throw null;
    }
}
