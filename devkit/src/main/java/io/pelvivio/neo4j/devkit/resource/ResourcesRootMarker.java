/*
 * An empty interface with no members.
 */
package io.pelvivio.neo4j.devkit.resource;

public interface ResourcesRootMarker {
}
