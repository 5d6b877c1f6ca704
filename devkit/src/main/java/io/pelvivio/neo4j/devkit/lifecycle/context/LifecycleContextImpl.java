/*
 * Immutable holder of a web server, a database and a dependency resolver that can be created only
 * through its builder, since the constructor is private. The builder takes each part through a
 * fluent with-method, and build rejects a missing part before creating the context.
 */
package io.pelvivio.neo4j.devkit.lifecycle.context;

import com.google.common.base.Preconditions;

import org.neo4j.graphdb.DependencyResolver;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.server.web.WebServer;

public class LifecycleContextImpl implements LifecycleContext {

    private final WebServer webServer;
    private final GraphDatabaseService db;
    private final DependencyResolver dependencyResolver;

    private LifecycleContextImpl(final WebServer webServer, final GraphDatabaseService database, final DependencyResolver dependencyResolver) {
        this.webServer = webServer;
        this.db = database;
        this.dependencyResolver = dependencyResolver;
    }

    public WebServer getWebServer() {
        return webServer;
    }

    public GraphDatabaseService getDatabase() {
        return db;
    }

    public DependencyResolver getDependencyResolver() {
        return dependencyResolver;
    }

    public static LifecycleContextBuilder builder() {
        return new LifecycleContextBuilder();
    }

    /**
     * Mutable and reusable: each build call copies the current fields into a new context, and
     * later with-calls don't change contexts already built.
     */
    public static class LifecycleContextBuilder {

        private GraphDatabaseService database;
        private DependencyResolver dependencyResolver;
        private WebServer webServer;

        public LifecycleContextImpl build() {

            // Guava's checkNotNull throws NullPointerException at the first null, checking
            // database, then resolver, then web server, so a built context never holds null.
            Preconditions.checkNotNull(database);
            Preconditions.checkNotNull(dependencyResolver);
            Preconditions.checkNotNull(webServer);

            // The constructor takes the web server first, in a different order from the builder's
            // fields.
            return new LifecycleContextImpl(webServer, database, dependencyResolver);
        }

        public LifecycleContextBuilder withDatabase(GraphDatabaseService database) {
            this.database = database;
            return this;
        }

        public LifecycleContextBuilder withDependencyResolver(DependencyResolver dependencyResolver) {
            this.dependencyResolver = dependencyResolver;
            return this;
        }

        public LifecycleContextBuilder withWebServer(WebServer webServer) {
            this.webServer = webServer;
            return this;
        }

    }

}
