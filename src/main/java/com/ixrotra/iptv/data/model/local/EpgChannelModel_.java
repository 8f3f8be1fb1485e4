/*
 * Holds the ObjectBox metadata for EpgChannelModel under entity ID 9: a long ID plus three String
 * properties. The static constants here are returned by the EntityInfo getters.
 * EpgChannelModelCursor reads the property IDs and __ID_GETTER from this class, and the store
 * reaches that cursor through __CURSOR_FACTORY.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EpgChannelModel_ implements EntityInfo<EpgChannelModel> {

public static final Class<EpgChannelModel> __ENTITY_CLASS = EpgChannelModel.class;
public static final String __DB_NAME = "EpgChannelModel";
public static final int __ENTITY_ID = 9;
public static final String __ENTITY_NAME = "EpgChannelModel";
public static final CursorFactory<EpgChannelModel> __CURSOR_FACTORY = new EpgChannelModelCursor.Factory();
@Internal
static final EpgChannelModelIdGetter __ID_GETTER = new EpgChannelModelIdGetter();
/**
 * This is created before the Property constants because each one takes it as its owner, and static
 * fields initialize top to bottom.
 */
public static final EpgChannelModel_ __INSTANCE = new EpgChannelModel_();

/**
 * The true flag marks this as the ID property. Ordinal 0 and property ID 1 begin the pattern that
 * the three strings continue, up to iconUrl at ordinal 3 with ID 4.
 */
public static final Property<EpgChannelModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
public static final Property<EpgChannelModel> channelId = new Property<>(__INSTANCE, 1, 2, String.class, "channelId");
public static final Property<EpgChannelModel> displayName = new Property<>(__INSTANCE, 2, 3, String.class, "displayName");
public static final Property<EpgChannelModel> iconUrl = new Property<>(__INSTANCE, 3, 4, String.class, "iconUrl");

@SuppressWarnings("unchecked")
public static final Property<EpgChannelModel>[] __ALL_PROPERTIES = (Property<EpgChannelModel>[]) new Property<?>[]{
    id,
    channelId,
    displayName,
    iconUrl
};

/**
 * This is the same instance as id, returned by getIdProperty.
 */
public static final Property<EpgChannelModel> __ID_PROPERTY = id;

@SuppressWarnings("unchecked")
@Override
public Property<EpgChannelModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<EpgChannelModel> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<EpgChannelModel> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<EpgChannelModel> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Class<EpgChannelModel> getEntityClass() {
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
public static final class EpgChannelModelIdGetter implements IdGetter<EpgChannelModel> {
    @Override
    public long getId(EpgChannelModel object) {
        return object.getId();
    }
}

}
