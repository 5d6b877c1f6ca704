/*
 * Base for a Neo4j server plugin lifecycle that hands its work to modules supplied by a subclass.
 * On start it builds a context from the server's graph database, that database's dependency
 * resolver and the web server. It then asks registerModules for the list, starts each module in
 * list order with one shared Injectables, and returns what they added. Stop visits the same
 * modules in the same order, so start must have run first.
 */
package io.pelvivio.neo4j.devkit.lifecycle;

import io.pelvivio.neo4j.devkit.injectable.Injectables;
import io.pelvivio.neo4j.devkit.lifecycle.context.LifecycleContextImpl;
import io.pelvivio.neo4j.devkit.lifecycle.module.PluginLifecycleModule;
import io.pelvivio.neo4j.devkit.lifecycle.module.PluginLifecycleModulesContainer;

import java.util.Collection;
import java.util.List;

import org.neo4j.kernel.GraphDatabaseAPI;
import org.neo4j.server.NeoServer;
import org.neo4j.server.plugins.Injectable;

public abstract class ModularPluginLifecycle extends CommonPluginLifecycle {

    private LifecycleContextImpl lifecycleContext;
    private Collection<PluginLifecycleModule> modules;

    protected abstract PluginLifecycleModulesContainer registerModules();

    @Override
    public Collection<Injectable<?>> start(NeoServer neoServer) {

        GraphDatabaseAPI graphApi = neoServer.getDatabase().getGraph();

        // build throws if the database's dependency resolver or the web server is null.
        lifecycleContext = LifecycleContextImpl.builder()
                .withDatabase(graphApi)
                .withDependencyResolver(graphApi.getDependencyResolver())
                .withWebServer(getWebServer(neoServer))
                .build();

        // registerModules is called on each start, and its result replaces the modules that stop
        // will use.
        modules = registerModules().getList();

        return start();
    }

    private List<Injectable<?>> start() {

        final Injectables injectables = Injectables.create();

        for (final PluginLifecycleModule module : modules) {
            module.start(lifecycleContext, injectables);
        }

        return injectables.getList();
    }

    @Override
    public void stop() {

        for (final PluginLifecycleModule module : modules) {
            module.stop(lifecycleContext);
        }
    }
}
