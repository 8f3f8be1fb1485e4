/*
 * Describes the WatchedItemModel entity to ObjectBox: its names, entity id, id getter and cursor
 * factory, and five Property objects. Each Property carries an ordinal, which is its index in
 * __ALL_PROPERTIES, and a property id that WatchedItemModelCursor reads when writing. For this
 * entity, every property id is its ordinal plus one. The id getter and cursor factory are single
 * shared instances, and every member is static and fixed at class load.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WatchedItemModel_ implements EntityInfo<WatchedItemModel> {
    public static final String __DB_NAME = "WatchedItemModel";
    public static final CursorFactory<WatchedItemModel> __CURSOR_FACTORY = new WatchedItemModelCursor.Factory();
    public static final Class<WatchedItemModel> __ENTITY_CLASS = WatchedItemModel.class;
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "WatchedItemModel";
    @Internal
    static final WatchedItemModelIdGetter __ID_GETTER = new WatchedItemModelIdGetter();
    public static final Property<WatchedItemModel>[] __ALL_PROPERTIES;
    public static final Property<WatchedItemModel> __ID_PROPERTY;
    /**
     * __INSTANCE precedes the static block, and static initializers run in text order, so the
     * Properties get a non-null owner.
     */
    public static final WatchedItemModel_ __INSTANCE = new WatchedItemModel_();

    public static final Property<WatchedItemModel> id;
    public static final Property<WatchedItemModel> contentType;
    public static final Property<WatchedItemModel> streamId;
    public static final Property<WatchedItemModel> videoUrl;
    public static final Property<WatchedItemModel> watchedAt;

    static {
        // The arguments are owner, ordinal, property id, type and field name. The true and the
        // trailing name mark id as the id property and give its database name.
        id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        contentType = new Property<>(__INSTANCE, 1, 2, String.class, "contentType");
        // streamId and watchedAt are primitive longs, so an unset value reads as 0 rather than
        // null.
        streamId = new Property<>(__INSTANCE, 2, 3, Long.TYPE, "streamId");
        videoUrl = new Property<>(__INSTANCE, 3, 4, String.class, "videoUrl");
        watchedAt = new Property<>(__INSTANCE, 4, 5, Long.TYPE, "watchedAt");
        // The array follows the ordinals 0 to 4, so each property sits at its own index.
        __ALL_PROPERTIES = new Property[]{id, contentType, streamId, videoUrl, watchedAt};
        __ID_PROPERTY = id;
    }

    @Override
    public Class<WatchedItemModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // This repeats the __ENTITY_NAME literal, so a rename must change both.
        return "WatchedItemModel";
    }

    @Override
    public String getDbName() {
        return "WatchedItemModel";
    }

    @Override
    public int getEntityId() {
        // This value must stay equal to __ENTITY_ID.
        return 15;
    }

    @Override
    public IdGetter<WatchedItemModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WatchedItemModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<WatchedItemModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<WatchedItemModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    public static final class WatchedItemModelIdGetter implements IdGetter<WatchedItemModel> {
        @Override
        public long getId(WatchedItemModel object) {
            // This reads the id straight from the entity; 0 means the object has not been put yet.
            return object.getId();
        }
    }
}
