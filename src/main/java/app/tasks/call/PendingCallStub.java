/*
 * Declares an empty public class with no fields or methods.
 */
package app.tasks.call;

public class PendingCallStub {
}
