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

    public static class LifecycleContextBuilder {

        private GraphDatabaseService att_database;
        private DependencyResolver att_dependencyResolver;
        private WebServer att_webServer;

        public LifecycleContextImpl build() {

            Preconditions.checkNotNull(att_database);
            Preconditions.checkNotNull(att_dependencyResolver);
            Preconditions.checkNotNull(att_webServer);

            return new LifecycleContextImpl(att_webServer, att_database, att_dependencyResolver);
        }

        public LifecycleContextBuilder withDatabase(GraphDatabaseService database) {
            this.att_database = database;
            return this;
        }

        public LifecycleContextBuilder withDependencyResolver(DependencyResolver dependencyResolver) {
            this.att_dependencyResolver = dependencyResolver;
            return this;
        }

        public LifecycleContextBuilder withWebServer(WebServer webServer) {
            this.att_webServer = webServer;
            return this;
        }

    }

}
