/*
 * Marker interface passed when mounting the example extension; it declares no members.
 */
package io.pelvivio.neo4j.devkit.example;

import io.pelvivio.neo4j.devkit.resource.ResourcesRootMarker;

public interface ExampleResourcesRoot extends ResourcesRootMarker {
}
