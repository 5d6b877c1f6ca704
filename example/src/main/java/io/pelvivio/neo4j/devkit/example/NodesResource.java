/*
 * Streams every node carrying a given label as one JSON array, using the database, object mapper
 * and JSON factory injected through the context.
 */
package io.pelvivio.neo4j.devkit.example;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.StreamingOutput;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;
import org.neo4j.graphdb.DynamicLabel;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.graphdb.Node;
import org.neo4j.graphdb.ResourceIterator;
import org.neo4j.graphdb.Transaction;

@Path("/nodes")
public class NodesResource {

    @GET
    @Path("/{label}")
    @Produces(MediaType.APPLICATION_JSON)
    public StreamingOutput nodes(@PathParam("label") final String label,
                                 @Context final GraphDatabaseService database,
                                 @Context final ObjectMapper objectMapper,
                                 @Context final JsonFactory jsonFactory) {
        // The body runs when the response is written, not when the method returns, so the
        // transaction stays open for the whole of the streaming.
        return output -> {
            // Resources close in reverse order: the generator first, so the array is flushed, then
            // the node iterator, then the transaction.
            try (Transaction transaction = database.beginTx();
                 ResourceIterator<Node> nodes = database.findNodes(DynamicLabel.label(label));
                 JsonGenerator generator = jsonFactory.createJsonGenerator(output)) {
                generator.writeStartArray();
                // For a label no node carries, the loop never runs and the body is just "[]".
                while (nodes.hasNext()) {
                    objectMapper.writeValue(generator, nodes.next());
                }
                generator.writeEndArray();
                // Marks the read transaction successful before it closes at the end of the try
                // block.
                transaction.success();
            }
        };
    }
}
