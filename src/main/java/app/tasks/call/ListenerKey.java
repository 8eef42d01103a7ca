/*
 * Key that matches listeners by reference identity plus equal name, hashing with the identity hash
 * so it agrees with equals.
 */
package app.tasks.call;

public final class ListenerKey<L> {

    private L identity;
    private String name;

    public ListenerKey(L identity, String name) {
        this.identity = identity;
        this.name = name;
    }

    public final boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (!(obj instanceof ListenerKey))
            return false;
        ListenerKey listenerKey = (ListenerKey) obj;
        // Two distinct but equal listener objects give different keys; name must be non-null.
        return (this.identity == listenerKey.identity) && this.name.equals(listenerKey.name);
    }

    public final int hashCode() {
        return 31 * System.identityHashCode(this.identity) + this.name.hashCode();
    }
}
