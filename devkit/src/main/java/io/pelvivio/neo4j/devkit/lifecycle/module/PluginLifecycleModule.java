/*
 * Contract for one unit of plugin setup: start gets the shared context and may add injectables,
 * and stop gets that same context.
 */
package io.pelvivio.neo4j.devkit.lifecycle.module;

import io.pelvivio.neo4j.devkit.injectable.Injectables;
import io.pelvivio.neo4j.devkit.lifecycle.context.LifecycleContextImpl;

public interface PluginLifecycleModule {

    void start(final LifecycleContextImpl lifecycleContext, final Injectables injectables);

    void stop(final LifecycleContextImpl lifecycleContext);

}
