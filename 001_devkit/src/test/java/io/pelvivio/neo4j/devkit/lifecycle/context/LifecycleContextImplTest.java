package io.pelvivio.neo4j.devkit.lifecycle.context;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.neo4j.graphdb.DependencyResolver;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.server.web.WebServer;

public class LifecycleContextImplTest {

    private final GraphDatabaseService database = stub(GraphDatabaseService.class);
    private final DependencyResolver dependencyResolver = stub(DependencyResolver.class);
    private final WebServer webServer = stub(WebServer.class);

    @Test
    public void buildsWhenAllThreeAreGiven() {
        LifecycleContextImpl context = LifecycleContextImpl.builder()
                .withDatabase(database)
                .withDependencyResolver(dependencyResolver)
                .withWebServer(webServer)
                .build();

        assertSame(database, context.getDatabase());
        assertSame(dependencyResolver, context.getDependencyResolver());
        assertSame(webServer, context.getWebServer());
    }

    @Test(expected = NullPointerException.class)
    public void refusesContextWithoutDatabase() {
        LifecycleContextImpl.builder().withDependencyResolver(dependencyResolver).withWebServer(webServer).build();
    }

    @Test(expected = NullPointerException.class)
    public void refusesContextWithoutDependencyResolver() {
        LifecycleContextImpl.builder().withDatabase(database).withWebServer(webServer).build();
    }

    @Test(expected = NullPointerException.class)
    public void refusesContextWithoutWebServer() {
        LifecycleContextImpl.builder().withDatabase(database).withDependencyResolver(dependencyResolver).build();
    }

    private static <T> T stub(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null));
    }
}
