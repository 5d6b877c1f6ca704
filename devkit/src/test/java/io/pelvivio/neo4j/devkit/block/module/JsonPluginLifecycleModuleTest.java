/*
 * Checks that the JSON module publishes a Neo4j JSON codec and its own JSON factory as
 * injectables, after applying the caller's configurators to each.
 */
package io.pelvivio.neo4j.devkit.block.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.pelvivio.neo4j.devkit.injectable.Injectables;

import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.junit.Test;
import org.neo4j.server.plugins.Injectable;
import org.neo4j.server.rest.transactional.Neo4jJsonCodec;

public class JsonPluginLifecycleModuleTest {

    @Test
    public void injectsNeo4jJsonCodecAndItsOwnJsonFactoryWithConfiguratorsApplied() {
        Injectables injectables = Injectables.create();

        // A null lifecycle context is passed because nothing in this check needs one.
        new JsonPluginLifecycleModule()
                .withObjectMapperConfigurator(objectMapper -> objectMapper.configure(SerializationConfig.Feature.INDENT_OUTPUT, true))
                .withJsonFactoryConfigurator(jsonFactory -> jsonFactory.enable(JsonGenerator.Feature.ESCAPE_NON_ASCII))
                .start(null, injectables);

        // The order is part of the rule being tested: the mapper is injected first and the factory
        // second.
        List<Injectable<?>> injected = injectables.getList();
        assertEquals(ObjectMapper.class, injected.get(0).getType());
        assertEquals(JsonFactory.class, injected.get(1).getType());
        ObjectMapper objectMapper = (ObjectMapper) injected.get(0).getValue();
        JsonFactory jsonFactory = (JsonFactory) injected.get(1).getValue();
        assertTrue(objectMapper instanceof Neo4jJsonCodec);
        assertTrue(objectMapper.getSerializationConfig().isEnabled(SerializationConfig.Feature.INDENT_OUTPUT));
        // The mapper and the injected factory are the same instance, so configuring one shows up
        // in whatever resource uses the other.
        assertSame(objectMapper.getJsonFactory(), jsonFactory);
        // Jackson enables this feature by default, so seeing it off shows the module turns it off
        // itself; the configurator above does not touch it.
        assertFalse(jsonFactory.isEnabled(JsonGenerator.Feature.FLUSH_PASSED_TO_STREAM));
        assertTrue(jsonFactory.isEnabled(JsonGenerator.Feature.ESCAPE_NON_ASCII));
    }
}
