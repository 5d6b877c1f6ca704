/*
 * Checks that the lifecycle context builder refuses to build unless it has a database, a
 * dependency resolver and a web server.
 */
package io.pelvivio.neo4j.devkit.lifecycle.context;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.neo4j.graphdb.DependencyResolver;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.server.web.WebServer;

public class LifecycleContextImplTest {

    @Test
    public void buildsOnlyWithDatabaseDependencyResolverAndWebServer() {
        GraphDatabaseService database = stub(GraphDatabaseService.class);
        DependencyResolver dependencyResolver = stub(DependencyResolver.class);
        WebServer webServer = stub(WebServer.class);

        // Each of these three calls leaves out exactly one required part, and each must fail with
        // a NullPointerException.
        assertThrows(NullPointerException.class, () -> LifecycleContextImpl.builder()
                .withDependencyResolver(dependencyResolver).withWebServer(webServer).build());
        assertThrows(NullPointerException.class, () -> LifecycleContextImpl.builder()
                .withDatabase(database).withWebServer(webServer).build());
        assertThrows(NullPointerException.class, () -> LifecycleContextImpl.builder()
                .withDatabase(database).withDependencyResolver(dependencyResolver).build());
        assertNotNull(LifecycleContextImpl.builder()
                .withDatabase(database).withDependencyResolver(dependencyResolver).withWebServer(webServer).build());
    }

    /**
     * Builds a dynamic proxy whose every method returns null. That works here because the builder
     * only stores the references, but calling a method with a primitive return type on it would
     * throw a NullPointerException.
     */
    private static <T> T stub(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null));
    }
}
