// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Builds the model bytes MyObjectBox hands the store. Here they are lines of
 * "entity property flags"; the store reads the unique-replace flags from them.
 */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(this.name, name);
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String entity;
        private final String name;

        PropertyBuilder(String entity, String name) {
            this.entity = entity;
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            model.append(entity).append(' ').append(name).append(' ').append(flags).append('\n');
            return this;
        }
    }
}
