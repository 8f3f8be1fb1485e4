/*
 * Describes the SeriesModel entity to ObjectBox: its names, entity id, id getter and cursor
 * factory, and sixteen Property objects. Each Property pairs an ordinal, which is its index in
 * __ALL_PROPERTIES, with a property id that SeriesModelCursor sends when writing. For id,
 * lastModified and isFavorite, these two numbers differ. All members are static and are fixed when
 * the class loads.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SeriesModel_ implements EntityInfo<SeriesModel> {
    public static final String __DB_NAME = "SeriesModel";
    public static final CursorFactory<SeriesModel> __CURSOR_FACTORY = new SeriesModelCursor.Factory();
    public static final Class<SeriesModel> __ENTITY_CLASS = SeriesModel.class;
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "SeriesModel";
    @Internal
    static final SeriesModelIdGetter __ID_GETTER = new SeriesModelIdGetter();
    public static final Property<SeriesModel>[] __ALL_PROPERTIES;
    public static final Property<SeriesModel> __ID_PROPERTY;
    /**
     * __INSTANCE must be assigned before the static block runs, and Java runs static initializers
     * in text order, so the Properties get a non-null owner.
     */
    public static final SeriesModel_ __INSTANCE = new SeriesModel_();

    public static final Property<SeriesModel> id;
    public static final Property<SeriesModel> seriesId;
    public static final Property<SeriesModel> num;
    public static final Property<SeriesModel> name;
    public static final Property<SeriesModel> tmdbId;
    public static final Property<SeriesModel> cover;
    public static final Property<SeriesModel> director;
    public static final Property<SeriesModel> genre;
    public static final Property<SeriesModel> releaseDate;
    public static final Property<SeriesModel> rating;
    public static final Property<SeriesModel> rating5Based;
    public static final Property<SeriesModel> youtubeTrailer;
    public static final Property<SeriesModel> episodeRunTime;
    public static final Property<SeriesModel> categoryId;
    public static final Property<SeriesModel> lastModified;
    public static final Property<SeriesModel> isFavorite;

    static {
        // id is ordinal 0 but has property id 14. seriesId through categoryId keep ordinal and id
        // equal, from 1 to 13.
        id = new Property<>(__INSTANCE, 0, 14, Long.TYPE, "id", true, "id");
        seriesId = new Property<>(__INSTANCE, 1, 1, String.class, "seriesId");
        num = new Property<>(__INSTANCE, 2, 2, Long.TYPE, "num");
        name = new Property<>(__INSTANCE, 3, 3, String.class, "name");
        tmdbId = new Property<>(__INSTANCE, 4, 4, String.class, "tmdbId");
        cover = new Property<>(__INSTANCE, 5, 5, String.class, "cover");
        director = new Property<>(__INSTANCE, 6, 6, String.class, "director");
        genre = new Property<>(__INSTANCE, 7, 7, String.class, "genre");
        releaseDate = new Property<>(__INSTANCE, 8, 8, String.class, "releaseDate");
        rating = new Property<>(__INSTANCE, 9, 9, String.class, "rating");
        rating5Based = new Property<>(__INSTANCE, 10, 10, String.class, "rating5Based");
        youtubeTrailer = new Property<>(__INSTANCE, 11, 11, String.class, "youtubeTrailer");
        episodeRunTime = new Property<>(__INSTANCE, 12, 12, String.class, "episodeRunTime");
        categoryId = new Property<>(__INSTANCE, 13, 13, String.class, "categoryId");
        // lastModified and isFavorite take ids 15 and 16, one above their ordinals 14 and 15. The
        // cursor writes under these ids, so renumbering them to match the ordinals would change
        // what it sends.
        lastModified = new Property<>(__INSTANCE, 14, 15, Long.TYPE, "lastModified");
        // This is declared as Boolean.TYPE, but the cursor writes it through a long slot as 1 or
        // 0.
        isFavorite = new Property<>(__INSTANCE, 15, 16, Boolean.TYPE, "isFavorite");
        // The array is listed in ordinal order, 0 to 15, so each property's ordinal is its index
        // here.
        __ALL_PROPERTIES = new Property[]{id, seriesId, num, name, tmdbId, cover, director, genre, releaseDate, rating, rating5Based, youtubeTrailer, episodeRunTime, categoryId, lastModified, isFavorite};
        __ID_PROPERTY = id;
    }

    @Override
    public Class<SeriesModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // This repeats the __ENTITY_NAME literal, so a rename must change both.
        return "SeriesModel";
    }

    @Override
    public String getDbName() {
        return "SeriesModel";
    }

    @Override
    public int getEntityId() {
        // This value must stay equal to __ENTITY_ID.
        return 6;
    }

    @Override
    public IdGetter<SeriesModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SeriesModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<SeriesModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<SeriesModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    public static final class SeriesModelIdGetter implements IdGetter<SeriesModel> {
        @Override
        public long getId(SeriesModel object) {
            // This reads the id straight from the entity; 0 means the object has not been put yet.
            return object.getId();
        }
    }
}
