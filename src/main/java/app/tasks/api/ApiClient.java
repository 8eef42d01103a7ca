/*
 * One-method interface reporting whether a client is connected; the tests supply it as a lambda.
 */
package app.tasks.api;

public interface ApiClient {

    boolean isConnected();
}
