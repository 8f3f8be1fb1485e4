/*
 * Holds the ObjectBox metadata for EPGUpdateModel under entity ID 11, with four properties.
 * updateFrequency is stored as a String but held on the entity as a PromptFrequency.
 * EPGUpdateModelCursor reads its property IDs and ID getter from here, and __CURSOR_FACTORY is how
 * the store obtains that cursor.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import app.core.PromptFrequency;

public final class EPGUpdateModel_ implements EntityInfo<EPGUpdateModel> {

public static final Class<EPGUpdateModel> __ENTITY_CLASS = EPGUpdateModel.class;
public static final String __DB_NAME = "EPGUpdateModel";
public static final int __ENTITY_ID = 11;
public static final String __ENTITY_NAME = "EPGUpdateModel";
public static final CursorFactory<EPGUpdateModel> __CURSOR_FACTORY = new EPGUpdateModelCursor.Factory();
@Internal
static final EPGUpdateModelIdGetter __ID_GETTER = new EPGUpdateModelIdGetter();
/**
 * This is built before the properties that take it as their owner; static fields initialize in
 * source order.
 */
public static final EPGUpdateModel_ __INSTANCE = new EPGUpdateModel_();

public static final Property<EPGUpdateModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
/**
 * Ordinal 1 with property ID 2; EPGUpdateModelCursor writes it into a long slot under this ID.
 */
public static final Property<EPGUpdateModel> lastUpdateTime = new Property<>(__INSTANCE, 1, 2, long.class, "lastUpdateTime");
/**
 * The extra arguments are false (not the ID property), the database name, the converter class, and
 * the entity-side type. The stored type is String, while the field is a PromptFrequency that the
 * cursor converts with UpdateFrequencyConverter before writing.
 */
public static final Property<EPGUpdateModel> updateFrequency = new Property<>(__INSTANCE, 2, 3, String.class, "updateFrequency", false, "updateFrequency", UpdateFrequencyConverter.class, PromptFrequency.class);
public static final Property<EPGUpdateModel> activeGeneration = new Property<>(__INSTANCE, 3, 4, long.class, "activeGeneration");

@SuppressWarnings("unchecked")
public static final Property<EPGUpdateModel>[] __ALL_PROPERTIES = (Property<EPGUpdateModel>[]) new Property<?>[]{
    id,
    lastUpdateTime,
    updateFrequency,
    activeGeneration
};

public static final Property<EPGUpdateModel> __ID_PROPERTY = id;

@SuppressWarnings("unchecked")
@Override
public Property<EPGUpdateModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<EPGUpdateModel> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<EPGUpdateModel> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<EPGUpdateModel> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Class<EPGUpdateModel> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Internal
public static final class EPGUpdateModelIdGetter implements IdGetter<EPGUpdateModel> {
    @Override
    public long getId(EPGUpdateModel object) {
        return object.getId();
    }
}

}
