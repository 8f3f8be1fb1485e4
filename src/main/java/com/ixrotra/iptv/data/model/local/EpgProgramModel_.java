/*
 * Holds the ObjectBox metadata for EpgProgramModel under entity ID 10, with seven properties: a
 * long ID, three strings and three longs. Its constants are returned unchanged by the EntityInfo
 * getters. EpgProgramModelCursor takes its property IDs and ID getter from here, and the store
 * creates that cursor through __CURSOR_FACTORY. The Property fields can also serve as query
 * handles, for example on startTimeMillis or generation.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EpgProgramModel_ implements EntityInfo<EpgProgramModel> {

public static final Class<EpgProgramModel> __ENTITY_CLASS = EpgProgramModel.class;
public static final String __DB_NAME = "EpgProgramModel";
public static final int __ENTITY_ID = 10;
public static final String __ENTITY_NAME = "EpgProgramModel";
/**
 * The store calls this factory to get an EpgProgramModelCursor for each transaction handle.
 */
public static final CursorFactory<EpgProgramModel> __CURSOR_FACTORY = new EpgProgramModelCursor.Factory();
@Internal
static final EpgProgramModelIdGetter __ID_GETTER = new EpgProgramModelIdGetter();
/**
 * This must come before the Property constants, which take it as their owner; static fields
 * initialize in source order.
 */
public static final EpgProgramModel_ __INSTANCE = new EpgProgramModel_();

/**
 * Ordinal 0 with property ID 1, flagged as the ID property. The following fields run up to
 * generation at ordinal 6 with ID 7.
 */
public static final Property<EpgProgramModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
public static final Property<EpgProgramModel> channelId = new Property<>(__INSTANCE, 1, 2, String.class, "channelId");
public static final Property<EpgProgramModel> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
public static final Property<EpgProgramModel> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");
/**
 * Declared as long, and written to a long slot by the cursor together with endTimeMillis and
 * generation.
 */
public static final Property<EpgProgramModel> startTimeMillis = new Property<>(__INSTANCE, 4, 5, long.class, "startTimeMillis");
public static final Property<EpgProgramModel> endTimeMillis = new Property<>(__INSTANCE, 5, 6, long.class, "endTimeMillis");
public static final Property<EpgProgramModel> generation = new Property<>(__INSTANCE, 6, 7, long.class, "generation");

@SuppressWarnings("unchecked")
public static final Property<EpgProgramModel>[] __ALL_PROPERTIES = (Property<EpgProgramModel>[]) new Property<?>[]{
    id,
    channelId,
    title,
    description,
    startTimeMillis,
    endTimeMillis,
    generation
};

/**
 * This is the same object as id, not a separate property.
 */
public static final Property<EpgProgramModel> __ID_PROPERTY = id;

@SuppressWarnings("unchecked")
@Override
public Property<EpgProgramModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<EpgProgramModel> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<EpgProgramModel> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<EpgProgramModel> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Class<EpgProgramModel> getEntityClass() {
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
public static final class EpgProgramModelIdGetter implements IdGetter<EpgProgramModel> {
    @Override
    public long getId(EpgProgramModel object) {
        return object.getId();
    }
}

}
