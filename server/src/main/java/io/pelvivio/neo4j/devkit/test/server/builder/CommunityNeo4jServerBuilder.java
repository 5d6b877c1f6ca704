/*
 * Collects settings and extensions in one in-process Neo4j test server builder, then start boots
 * the server and wraps its controls in a Neo4jServer.
 */
package io.pelvivio.neo4j.devkit.test.server.builder;

import io.pelvivio.neo4j.devkit.resource.ResourcesRootMarker;
import io.pelvivio.neo4j.devkit.test.server.Neo4jServer;

import org.neo4j.graphdb.config.Setting;
import org.neo4j.harness.ServerControls;
import org.neo4j.harness.TestServerBuilder;
import org.neo4j.harness.TestServerBuilders;

public class CommunityNeo4jServerBuilder
        implements Neo4jServerBuilder {

    /**
     * Created once per instance, so every with-call adds to the same builder, and each start call
     * asks it for a new server.
     */
    private final TestServerBuilder testServerBuilder = TestServerBuilders.newInProcessBuilder();

    @Override
    public Neo4jServerBuilder withConfig(Setting<?> key, String value) {
        testServerBuilder.withConfig(key, value);
        return this;
    }

    @Override
    public Neo4jServerBuilder withConfig(String key, String value) {
        testServerBuilder.withConfig(key, value);
        return this;
    }

    @Override
    public Neo4jServerBuilder withExtension(String mountPath, Class<? extends ResourcesRootMarker> extension) {
        testServerBuilder.withExtension(mountPath, extension);
        return this;
    }

    @Override
    public Neo4jServer start() {
        ServerControls serverControls = testServerBuilder.newServer();
        return new Neo4jServer(serverControls);
    }
}
