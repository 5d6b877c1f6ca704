/*
 * Runs the example extension on a real community server over HTTP. One test creates data through
 * the transactional Cypher endpoint and reads it back through the nodes resource. The other test
 * uses a recording plugin whose two modules append their calls and arguments to a shared static
 * list. That list is cleared before each server start it is checked against, and it lets the test
 * assert the order of module start and stop calls and which objects are passed to them.
 */
package io.pelvivio.neo4j.devkit.example;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import io.pelvivio.neo4j.devkit.injectable.Injectables;
import io.pelvivio.neo4j.devkit.lifecycle.ModularPluginLifecycle;
import io.pelvivio.neo4j.devkit.lifecycle.context.LifecycleContextImpl;
import io.pelvivio.neo4j.devkit.lifecycle.module.PluginLifecycleModule;
import io.pelvivio.neo4j.devkit.lifecycle.module.PluginLifecycleModulesContainer;
import io.pelvivio.neo4j.devkit.test.server.Neo4jServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.neo4j.graphdb.DynamicLabel;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.graphdb.Transaction;

public class ExampleTest {

    /**
     * Static because the server, not the test, creates the modules that write to it.
     */
    private static final List<Object> SEEN = new ArrayList<>();

    @Test
    public void answersTheNodesOfALabelAsPropertyMaps() throws Exception {
        try (Neo4jServer server = startServer()) {
            // One Cypher statement creates two Person nodes and one City node, which gives the
            // label filter something to exclude.
            request(server.getHttpUri().resolve("/db/data/transaction/commit"), "{\"statements\":[{\"statement\":"
                    + "\"CREATE (:Person {name: 'Ada', born: 1815}), (:Person {name: 'Alan'}), (:City {name: 'London'})\"}]}");

            ObjectMapper json = new ObjectMapper();
            // Compared as trees, so key order and spacing do not matter; the City node must not
            // appear.
            assertEquals(json.readTree("[{\"name\": \"Ada\", \"born\": 1815}, {\"name\": \"Alan\"}]"),
                    json.readTree(nodes(server, "Person")));
            // For an unknown label the body must be exactly an empty array.
            assertEquals("[]", nodes(server, "Nobody"));
        }
    }

    @Test
    public void startsModulesInOrderWithTheServersContextAndStopsThemWithTheServer() throws Exception {
        // Cleared first because the other test may already have started a server that recorded
        // calls.
        SEEN.clear();
        Neo4jServer server = startServer();
        // Index 1 holds the context passed to the first module's start call and index 2 its
        // injectables, matching the three entries each start call appends.
        LifecycleContextImpl context = (LifecycleContextImpl) SEEN.get(1);
        Object injectables = SEEN.get(2);

        // Both modules start in registration order and receive the very same context and
        // injectables instances.
        assertEquals(asList("start first", context, injectables, "start second", context, injectables), SEEN);
        GraphDatabaseService database = context.getDatabase();
        try (Transaction transaction = database.beginTx()) {
            // The node is created through the database taken from the module context, which shows
            // that context belongs to the server answering HTTP.
            database.createNode(DynamicLabel.label("Module")).setProperty("name", "first");
            transaction.success();
        }
        // Compared as an exact compact string: no whitespace is expected in the output.
        assertEquals("[{\"name\":\"first\"}]", nodes(server, "Module"));

        server.stop();

        // Stopping runs the modules in the same order as starting, and each gets only the context.
        assertEquals(asList("start first", context, injectables, "start second", context, injectables,
                "stop first", context, "stop second", context), SEEN);
    }

    private static Neo4jServer startServer() {
        return Neo4jServer.createCommunityServer().withExtension(ExampleServer.MOUNT_PATH, ExampleResourcesRoot.class).start();
    }

    private static String nodes(final Neo4jServer server, final String label) throws IOException {
        return request(server.getHttpUri().resolve(ExampleServer.MOUNT_PATH + "/nodes/" + label), null);
    }

    /**
     * Sends a POST when a body is given, because enabling output on an HttpURLConnection turns GET
     * into POST; otherwise it sends a GET.
     */
    private static String request(final URI uri, final String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream a single token. An empty response would make
            // next() throw, but every body checked here is non-empty.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Registers two recording modules, "first" and then "second"; that order is what the
     * assertions on the list expect.
     */
    public static class RecordingPlugin extends ModularPluginLifecycle {

        @Override
        protected PluginLifecycleModulesContainer registerModules() {
            return PluginLifecycleModulesContainer.create()
                    .register(new RecordingModule("first"))
                    .register(new RecordingModule("second"));
        }
    }

    /**
     * Each call appends a label with the module's name, followed by the arguments it was given.
     */
    private static class RecordingModule implements PluginLifecycleModule {

        private final String name;

        private RecordingModule(final String name) {
            this.name = name;
        }

        @Override
        public void start(final LifecycleContextImpl lifecycleContext, final Injectables injectables) {
            SEEN.addAll(asList("start " + name, lifecycleContext, injectables));
        }

        @Override
        public void stop(final LifecycleContextImpl lifecycleContext) {
            SEEN.addAll(asList("stop " + name, lifecycleContext));
        }
    }
}
