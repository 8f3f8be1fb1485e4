/*
 * Describes the ContinueWatchingModel entity to ObjectBox: its stored name, entity ID 14, twelve
 * typed properties, and the helpers the store uses to create cursors and read object IDs. Every
 * member is a static constant that the EntityInfo getters return unchanged, so the store and any
 * query share one description. The Property constants also act as query handles; each pairs an
 * ordinal, its position in __ALL_PROPERTIES, with a property ID that cursors pass when writing
 * that field.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ContinueWatchingModel_ implements EntityInfo<ContinueWatchingModel> {

public static final Class<ContinueWatchingModel> __ENTITY_CLASS = ContinueWatchingModel.class;
public static final String __DB_NAME = "ContinueWatchingModel";
public static final int __ENTITY_ID = 14;
public static final String __ENTITY_NAME = "ContinueWatchingModel";
public static final CursorFactory<ContinueWatchingModel> __CURSOR_FACTORY = new ContinueWatchingModelCursor.Factory();
@Internal
static final ContinueWatchingModelIdGetter __ID_GETTER = new ContinueWatchingModelIdGetter();
/**
 * This must be created before the Property constants below, because each of them takes __INSTANCE
 * as its owner. Java runs static initializers in source order, so moving this line lower would
 * hand them null.
 */
public static final ContinueWatchingModel_ __INSTANCE = new ContinueWatchingModel_();

/**
 * The arguments are owner, ordinal 0, property ID 1, Java type, name, then true to mark it as the
 * ID property, and its database name. Each later property keeps the pattern ordinal n with ID n+1;
 * for example, updatedAt is ordinal 11 with ID 12.
 */
public static final Property<ContinueWatchingModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
public static final Property<ContinueWatchingModel> videoUrl = new Property<>(__INSTANCE, 1, 2, String.class, "videoUrl");
public static final Property<ContinueWatchingModel> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
public static final Property<ContinueWatchingModel> posterUrl = new Property<>(__INSTANCE, 3, 4, String.class, "posterUrl");
public static final Property<ContinueWatchingModel> progress = new Property<>(__INSTANCE, 4, 5, long.class, "progress");
public static final Property<ContinueWatchingModel> duration = new Property<>(__INSTANCE, 5, 6, long.class, "duration");
public static final Property<ContinueWatchingModel> logoUrl = new Property<>(__INSTANCE, 6, 7, String.class, "logoUrl");
public static final Property<ContinueWatchingModel> category = new Property<>(__INSTANCE, 7, 8, String.class, "category");
public static final Property<ContinueWatchingModel> streamId = new Property<>(__INSTANCE, 8, 9, long.class, "streamId");
public static final Property<ContinueWatchingModel> seriesId = new Property<>(__INSTANCE, 9, 10, long.class, "seriesId");
public static final Property<ContinueWatchingModel> seasonNumber = new Property<>(__INSTANCE, 10, 11, int.class, "seasonNumber");
public static final Property<ContinueWatchingModel> updatedAt = new Property<>(__INSTANCE, 11, 12, long.class, "updatedAt");

/**
 * Listed in ordinal order, so the element at index n is the property built with ordinal n.
 */
@SuppressWarnings("unchecked")
public static final Property<ContinueWatchingModel>[] __ALL_PROPERTIES = (Property<ContinueWatchingModel>[]) new Property<?>[]{
    id,
    videoUrl,
    title,
    posterUrl,
    progress,
    duration,
    logoUrl,
    category,
    streamId,
    seriesId,
    seasonNumber,
    updatedAt
};

/**
 * This refers to the same object as id, so getIdProperty and queries on id use one instance.
 */
public static final Property<ContinueWatchingModel> __ID_PROPERTY = id;

@SuppressWarnings("unchecked")
@Override
public Property<ContinueWatchingModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<ContinueWatchingModel> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<ContinueWatchingModel> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<ContinueWatchingModel> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Class<ContinueWatchingModel> getEntityClass() {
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

/**
 * Lets the store read an object's ID by calling its getId rather than by inspecting fields.
 */
@Internal
public static final class ContinueWatchingModelIdGetter implements IdGetter<ContinueWatchingModel> {
    @Override
    public long getId(ContinueWatchingModel object) {
        return object.getId();
    }
}

}
