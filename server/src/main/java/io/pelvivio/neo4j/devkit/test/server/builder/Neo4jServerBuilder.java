/*
 * Fluent contract for setting up a Neo4j test server: each with-method returns a builder for
 * chaining, and start returns the running server wrapper.
 */
package io.pelvivio.neo4j.devkit.test.server.builder;

import io.pelvivio.neo4j.devkit.resource.ResourcesRootMarker;
import io.pelvivio.neo4j.devkit.test.server.Neo4jServer;

import org.neo4j.graphdb.config.Setting;

public interface Neo4jServerBuilder {

    Neo4jServerBuilder withConfig(Setting<?> key, String value);

    Neo4jServerBuilder withConfig(String key, String value);

    Neo4jServerBuilder withExtension(String mountPath, Class<? extends ResourcesRootMarker> extension);

    Neo4jServer start();

}
