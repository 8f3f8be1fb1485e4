/*
 * Describes the SeriesDetailsModel entity to ObjectBox: its names, entity id, id getter and cursor
 * factory, and its three properties. Each Property holds an ordinal, which is its index in
 * __ALL_PROPERTIES, and a property id; SeriesDetailsModelCursor reads the property ids from here
 * when it writes. Every member is static and is built once, when the class loads.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SeriesDetailsModel_ implements EntityInfo<SeriesDetailsModel> {
    public static final String __DB_NAME = "SeriesDetailsModel";
    public static final CursorFactory<SeriesDetailsModel> __CURSOR_FACTORY = new SeriesDetailsModelCursor.Factory();
    public static final Class<SeriesDetailsModel> __ENTITY_CLASS = SeriesDetailsModel.class;
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "SeriesDetailsModel";
    @Internal
    static final SeriesDetailsModelIdGetter __ID_GETTER = new SeriesDetailsModelIdGetter();
    public static final Property<SeriesDetailsModel>[] __ALL_PROPERTIES;
    public static final Property<SeriesDetailsModel> __ID_PROPERTY;
    /**
     * __INSTANCE is declared above the static block, and Java runs static initializers in text
     * order. The Property constructors below therefore receive a non-null owner.
     */
    public static final SeriesDetailsModel_ __INSTANCE = new SeriesDetailsModel_();

    public static final Property<SeriesDetailsModel> id;
    public static final Property<SeriesDetailsModel> data;
    public static final Property<SeriesDetailsModel> lastUpdated;

    static {
        // The arguments are owner, ordinal, property id, type and field name. The true and the
        // trailing name mark id as the id property and give its database name. For this entity the
        // property id is the ordinal plus one; for example, data has ordinal 1 and id 2.
        id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        data = new Property<>(__INSTANCE, 1, 2, String.class, "data");
        lastUpdated = new Property<>(__INSTANCE, 2, 3, Long.TYPE, "lastUpdated");
        // The array follows the ordinals 0 to 2, so each property sits at its own index.
        __ALL_PROPERTIES = new Property[]{id, data, lastUpdated};
        __ID_PROPERTY = id;
    }

    @Override
    public Class<SeriesDetailsModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // This repeats the __ENTITY_NAME literal instead of reading the field, so a rename must
        // change both.
        return "SeriesDetailsModel";
    }

    @Override
    public String getDbName() {
        return "SeriesDetailsModel";
    }

    @Override
    public int getEntityId() {
        // This value must stay equal to __ENTITY_ID.
        return 7;
    }

    @Override
    public IdGetter<SeriesDetailsModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SeriesDetailsModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<SeriesDetailsModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<SeriesDetailsModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    public static final class SeriesDetailsModelIdGetter implements IdGetter<SeriesDetailsModel> {
        @Override
        public long getId(SeriesDetailsModel object) {
            // This reads the id straight from the entity; 0 means the object has not been put yet.
            return object.getId();
        }
    }
}
