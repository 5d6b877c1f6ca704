/*
 * Base for plugin lifecycles that are started with the whole server rather than with just the
 * database and configuration. The database-and-configuration start method is blocked, and
 * subclasses get a helper that reaches the server's web server.
 */
package io.pelvivio.neo4j.devkit.lifecycle;

import java.util.Collection;

import org.apache.commons.configuration.Configuration;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.server.AbstractNeoServer;
import org.neo4j.server.NeoServer;
import org.neo4j.server.plugins.Injectable;
import org.neo4j.server.plugins.SPIPluginLifecycle;
import org.neo4j.server.web.WebServer;

public abstract class CommonPluginLifecycle implements SPIPluginLifecycle {

    @Override
    public Collection<Injectable<?>> start(final GraphDatabaseService graphDatabaseService, final Configuration config) {
        // Always throws, so a subclass is only ever usable through the SPI's server-level start
        // method.
        throw new UnsupportedOperationException("Started by the server through start(NeoServer).");
    }

    protected WebServer getWebServer(final NeoServer neoServer) {
        // The cast requires the running server to be an AbstractNeoServer; any other NeoServer
        // implementation fails here with a ClassCastException.
        return ((AbstractNeoServer) neoServer).getWebServer();
    }
}
