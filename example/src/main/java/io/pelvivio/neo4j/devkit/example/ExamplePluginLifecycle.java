/*
 * Example plugin lifecycle that registers only the JSON module, so the example resources can have
 * the mapper and factory injected.
 */
package io.pelvivio.neo4j.devkit.example;

import io.pelvivio.neo4j.devkit.block.module.JsonPluginLifecycleModule;
import io.pelvivio.neo4j.devkit.lifecycle.ModularPluginLifecycle;
import io.pelvivio.neo4j.devkit.lifecycle.module.PluginLifecycleModulesContainer;

public class ExamplePluginLifecycle extends ModularPluginLifecycle {

    @Override
    protected PluginLifecycleModulesContainer registerModules() {
        return PluginLifecycleModulesContainer.create()
                .register(new JsonPluginLifecycleModule());
    }
}
