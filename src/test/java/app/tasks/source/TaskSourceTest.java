/*
 * Checks that a TaskSource completes exactly once. After a result or an exception, the set calls
 * throw IllegalStateException and trySetException returns false. A null exception is refused
 * outright.
 */
package app.tasks.source;

import static org.junit.Assert.*;

import org.junit.Test;

public class TaskSourceTest {
    private final Exception e = new Exception();

    @Test
    public void resultCompletesOnce() {
        TaskSource<String> s = new TaskSource<>();
        s.setResult("r");
        assertThrows(IllegalStateException.class, () -> s.setResult("r"));
        assertThrows(IllegalStateException.class, () -> s.setException(e));
        // The try form reports the lost race with false instead of throwing.
        assertFalse(s.trySetException(e));
    }

    @Test
    public void errorCompletesOnce() {
        TaskSource<String> s = new TaskSource<>();
        s.setException(e);
        assertThrows(IllegalStateException.class, () -> s.setResult(null));
        assertFalse(s.trySetException(e));
        TaskSource<String> t = new TaskSource<>();
        assertTrue(t.trySetException(e));
        assertThrows(IllegalStateException.class, () -> t.setException(e));
    }

    @Test
    public void nullErrorRefused() {
        TaskSource<String> s = new TaskSource<>();
        assertThrows(NullPointerException.class, () -> s.setException(null));
        assertThrows(NullPointerException.class, () -> s.trySetException(null));
        s.setResult(null); // the refused calls did not complete it
        // The null check comes before the completion check: on a finished source a null exception
        // still gives NullPointerException, not false.
        assertThrows(NullPointerException.class, () -> s.trySetException(null));
    }
}
