/*
 * Wraps the controls of an already started harness server and exposes its HTTP and HTTPS URIs
 * until it is stopped. One running flag, set false by stop, guards the URI getters and stop
 * itself, so calling them after stopping throws.
 */
package io.pelvivio.neo4j.devkit.test.server;

import io.pelvivio.neo4j.devkit.test.server.builder.CommunityNeo4jServerBuilder;

import java.net.URI;

import org.neo4j.harness.ServerControls;

public class Neo4jServer
        implements AutoCloseable {


    public static CommunityNeo4jServerBuilder createCommunityServer() {
        return new CommunityNeo4jServerBuilder();
    }

    private final ServerControls serverControls;
    /**
     * Starts true because the constructor receives controls of a server that is already up.
     */
    private boolean running = true;

    public Neo4jServer(ServerControls serverControls) {
        this.serverControls = serverControls;
    }

    public URI getHttpUri() {
        ensureRunningState();
        return serverControls.httpURI();
    }

    public URI getHttpsUri() {
        ensureRunningState();
        return serverControls.httpsURI();
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        ensureRunningState();
        serverControls.close();
        // Cleared only after close returns, so if close throws the wrapper still reports running.
        running = false;
    }

    public Neo4jServer stopOnShutdown() {
        Neo4jServer server = this;
        // The hook calls stop at JVM exit; if the server was already stopped, that call throws
        // inside the hook thread.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        return this;
    }

    @Override
    public void close() throws Exception {
        // Delegates to stop, so try-with-resources after a manual stop throws too.
        stop();
    }

    private void ensureRunningState() {
        if (!running) {
            throw new RuntimeException("Server is not running.");
        }
    }

}
