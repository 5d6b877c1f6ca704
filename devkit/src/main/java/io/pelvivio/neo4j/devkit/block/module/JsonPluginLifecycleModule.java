/*
 * Builds a Jackson ObjectMapper and its JsonFactory when the plugin starts, runs the registered
 * configurators over each, and adds both to the shared injectables. Configurators are collected
 * through the fluent with-methods before start. The constructor seeds one factory configurator
 * that stops flushes from being passed to the output stream. The mapper configurators run before
 * the factory is taken from the mapper. Stop does nothing.
 */
package io.pelvivio.neo4j.devkit.block.module;

import io.pelvivio.neo4j.devkit.injectable.Injectables;
import io.pelvivio.neo4j.devkit.lifecycle.context.LifecycleContextImpl;
import io.pelvivio.neo4j.devkit.lifecycle.module.PluginLifecycleModule;

import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;
import org.neo4j.server.rest.transactional.Neo4jJsonCodec;

public class JsonPluginLifecycleModule implements PluginLifecycleModule {

    /**
     * Held in sets, so the same configurator instance added twice runs once, and HashSet iteration
     * fixes no order between configurators.
     */
    private Set<ObjectMapperConfigurator> objectMapperConfigurators = new HashSet<>();
    private Set<JsonFactoryConfigurator> jsonFactoryConfigurators = new HashSet<>();

    public JsonPluginLifecycleModule() {
        applyDefaults();
    }

    public JsonPluginLifecycleModule withObjectMapperConfigurator(final ObjectMapperConfigurator objectMapperConfigurator) {
        objectMapperConfigurators.add(objectMapperConfigurator);
        return this;
    }

    public JsonPluginLifecycleModule withJsonFactoryConfigurator(final JsonFactoryConfigurator jsonFactoryConfigurator) {
        jsonFactoryConfigurators.add(jsonFactoryConfigurator);
        return this;
    }

    @Override
    public void start(LifecycleContextImpl lifecycleContext, Injectables injectables) {

        ObjectMapper objectMapper = new Neo4jJsonCodec();
        objectMapperConfigurators.forEach(objectMapperConfigurator -> objectMapperConfigurator.configure(objectMapper));
        injectables.add(objectMapper, ObjectMapper.class);

        // The factory belongs to the already configured mapper, so factory changes also affect how
        // that mapper writes JSON.
        JsonFactory jsonFactory = objectMapper.getJsonFactory();
        jsonFactoryConfigurators.forEach(jsonFactoryConfigurator -> jsonFactoryConfigurator.configure(jsonFactory));
        injectables.add(jsonFactory, JsonFactory.class);

    }

    @Override
    public void stop(LifecycleContextImpl lifecycleContext) {
    }

    private void applyDefaults() {
        withJsonFactoryConfigurator(jsonFactory -> jsonFactory.disable(JsonGenerator.Feature.FLUSH_PASSED_TO_STREAM));
    }

    public interface ObjectMapperConfigurator {
        void configure(ObjectMapper objectMapper);
    }

    public interface JsonFactoryConfigurator {
        void configure(JsonFactory jsonFactory);
    }
}
