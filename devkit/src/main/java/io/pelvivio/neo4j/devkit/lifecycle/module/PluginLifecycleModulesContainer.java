/*
 * Ordered fluent list of modules, in which the order of register calls sets the order in which
 * modules start and stop.
 */
package io.pelvivio.neo4j.devkit.lifecycle.module;

import java.util.ArrayList;
import java.util.List;

public class PluginLifecycleModulesContainer {

    private final List<PluginLifecycleModule> modules;

    private PluginLifecycleModulesContainer() {
        this.modules = new ArrayList<>();
    }

    public static PluginLifecycleModulesContainer create() {
        return new PluginLifecycleModulesContainer();
    }

    public PluginLifecycleModulesContainer register(final PluginLifecycleModule pluginLifecycleModule) {
        this.modules.add(pluginLifecycleModule);
        return this;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PluginLifecycleModule> getList() {
        return modules;
    }
}
