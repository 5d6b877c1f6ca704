/*
 * Starts a community server on two ports chosen at runtime and checks that the settings take
 * effect and that the root answers HTTP. After closing the server, it checks that the state query
 * reports stopped and that the URI getters and stop each fail with the same message.
 */
package io.pelvivio.neo4j.devkit.test.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.neo4j.server.configuration.ServerSettings;

public class Neo4jServerTest {

    @Test
    public void startsWithSettingsAnswersHttpAndRefusesCallsOnceStopped() throws Exception {
        // Binding port 0 lets the OS pick an unused port, and the socket is closed again so the
        // server can bind that port itself.
        int httpPort = freePort();
        int httpsPort = freePort();

        Neo4jServer server = Neo4jServer.createCommunityServer()
                .withConfig(ServerSettings.webserver_port, String.valueOf(httpPort))
                .withConfig("org.neo4j.server.webserver.https.port", String.valueOf(httpsPort))
                .start();

        assertTrue(server.isRunning());
        assertEquals(httpPort, server.getHttpUri().getPort());
        assertEquals(httpsPort, server.getHttpsUri().getPort());
        // A plain GET on the server root must answer 200.
        assertEquals(200, ((HttpURLConnection) server.getHttpUri().toURL().openConnection()).getResponseCode());

        server.close();

        assertFalse(server.isRunning());
        assertNotRunning(server::getHttpUri);
        assertNotRunning(server::getHttpsUri);
        // Even a second stop call must be refused once the server is down.
        assertNotRunning(server::stop);
    }

    private static void assertNotRunning(final ThrowingRunnable call) {
        // The message must match exactly, not just the exception type.
        assertEquals("Server is not running.", assertThrows(RuntimeException.class, call).getMessage());
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
