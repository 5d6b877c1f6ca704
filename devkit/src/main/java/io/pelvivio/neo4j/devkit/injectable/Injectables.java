/*
 * Collects Neo4j Injectable values in insertion order, so every module can add to one shared
 * instance during start.
 */
package io.pelvivio.neo4j.devkit.injectable;

import java.util.ArrayList;
import java.util.List;

import org.neo4j.server.plugins.Injectable;

public class Injectables {

    private final List<Injectable<?>> injectablesList;

    private Injectables() {
        this.injectablesList = new ArrayList<>();
    }

    public static Injectables create() {
        return new Injectables();
    }

    public Injectables add(final Injectable<?> injectable) {
        this.injectablesList.add(injectable);
        return this;
    }

    /**
     * Pairs the value with its declared type through TypedInjectable; T ties the two together at
     * compile time.
     */
    public <T> Injectables add(final T value, final Class<T> type) {
        return add(TypedInjectable.injectable(value, type));
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Injectable<?>> getList() {
        return injectablesList;
    }
}
