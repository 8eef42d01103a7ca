/*
 * Mutable holder pairing a request code with a task API call and its Google API object.
 */
package app.tasks.call;

public final class CallHolder {

    public int requestCode;

    /**
     * 持有的API对象
     */
    public TaskApiCall<?, ?> apiClient;

    /**
     * 持有对应的google api对象
     */
    public com.google.android.gms.common.api.GoogleApi<?> googleApi;
}
