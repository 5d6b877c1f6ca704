/*
 * Pairs a value with the class the server should inject it as, and that class may be a supertype
 * or interface of the value's runtime class.
 */
package io.pelvivio.neo4j.devkit.injectable;

import org.neo4j.server.plugins.Injectable;

public class TypedInjectable<T> implements Injectable<T> {

    private final T value;
    private final Class<T> type;

    private TypedInjectable(final T value, final Class<T> type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static <T> TypedInjectable<T> injectable(final T value, final Class<T> type) {
        return new TypedInjectable<>(value, type);
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public Class<T> getType() {
        return type;
    }
}
