/*
 * Describes the AuthModel entity to ObjectBox: its entity id, names and class, the nine Property
 * descriptors, and the hooks the store uses to read ids and create AuthModelCursor instances.
 * AuthModelCursor reads its property ids from the static Property fields here, so the two classes
 * must stay in step whenever a property is added, removed or renumbered.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AuthModel_ implements EntityInfo<AuthModel> {
    public static final String __DB_NAME = "AuthModel";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "AuthModel";

    public static final Class<AuthModel> __ENTITY_CLASS = AuthModel.class;
    public static final CursorFactory<AuthModel> __CURSOR_FACTORY = new AuthModelCursor.Factory();

    @Internal
    static final AuthModelIdGetter __ID_GETTER = new AuthModelIdGetter();
    /**
     * Must be created before the Property fields below, because each of them passes __INSTANCE to
     * its constructor. If it were moved below them, static initialisation would hand those
     * constructors null.
     */
    public static final AuthModel_ __INSTANCE = new AuthModel_();
    /**
     * The ints are the ordinal and the property id; the flag marks id alone as the id property.
     * Ordinals run 0 to 8 in the same order as __ALL_PROPERTIES, and property ids run one higher,
     * 1 to 9.
     */
    public static final Property<AuthModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AuthModel> userName = new Property<>(__INSTANCE, 1, 2, String.class, "userName");
    public static final Property<AuthModel> password = new Property<>(__INSTANCE, 2, 3, String.class, "password");
    public static final Property<AuthModel> status = new Property<>(__INSTANCE, 3, 4, String.class, "status");
    public static final Property<AuthModel> expireDate = new Property<>(__INSTANCE, 4, 5, String.class, "expireDate");
    public static final Property<AuthModel> maxConnection = new Property<>(__INSTANCE, 5, 6, String.class, "maxConnection");
    public static final Property<AuthModel> outputFormat = new Property<>(__INSTANCE, 6, 7, String.class, "outputFormat");
    public static final Property<AuthModel> activeConnection = new Property<>(__INSTANCE, 7, 8, String.class, "activeConnection");
    public static final Property<AuthModel> createdAt = new Property<>(__INSTANCE, 8, 9, String.class, "createdAt");
    @SuppressWarnings("unchecked")
    public static final Property<AuthModel>[] __ALL_PROPERTIES = new Property[]{id, userName, password, status, expireDate, maxConnection, outputFormat, activeConnection, createdAt};
    public static final Property<AuthModel> __ID_PROPERTY = id;

    @Override
    public Property<AuthModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AuthModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AuthModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AuthModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        // Returns the same literal as __ENTITY_NAME rather than the constant, so renaming the
        // entity needs both changed.
        return "AuthModel";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AuthModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // A hard-coded copy of __ENTITY_ID; keep the two equal.
        return 8;
    }

    @Internal
    public static final class AuthModelIdGetter implements IdGetter<AuthModel> {
        @Override
        public long getId(AuthModel authModel) {
            // Reached from AuthModelCursor.getId through that class's cached ID_GETTER field; it
            // reads the id straight off the model.
            return authModel.getId();
        }
    }
}
