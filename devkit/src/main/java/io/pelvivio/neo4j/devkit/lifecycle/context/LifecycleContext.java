/*
 * Read-only view of the web server, graph database and dependency resolver offered to modules.
 */
package io.pelvivio.neo4j.devkit.lifecycle.context;

import org.neo4j.graphdb.DependencyResolver;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.server.web.WebServer;

public interface LifecycleContext {

    WebServer getWebServer();

    GraphDatabaseService getDatabase();

    DependencyResolver getDependencyResolver();

}
