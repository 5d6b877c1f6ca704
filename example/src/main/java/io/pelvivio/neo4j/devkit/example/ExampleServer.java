/*
 * Starts a community server with the example extension mounted, prints where to reach it, then
 * keeps the process alive.
 */
package io.pelvivio.neo4j.devkit.example;

import io.pelvivio.neo4j.devkit.test.server.Neo4jServer;

public class ExampleServer {

    public static final String MOUNT_PATH = "/example";

    public static void main(final String[] args) throws InterruptedException {
        Neo4jServer server = Neo4jServer.createCommunityServer()
                .withExtension(MOUNT_PATH, ExampleResourcesRoot.class)
                .start()
                .stopOnShutdown();
        System.out.println("Neo4j server: " + server.getHttpUri());
        // Resolving an absolute path replaces the path of the server URI, and the {label}
        // placeholder is printed literally for the user to fill in.
        System.out.println("Example: " + server.getHttpUri().resolve(MOUNT_PATH + "/nodes/") + "{label}");
        // Joining the current thread blocks forever, so the process runs until it is shut down.
        Thread.currentThread().join();
    }
}
