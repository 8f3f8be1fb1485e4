/*
 * Writes AuthModel objects into an ObjectBox store. AuthModel_ supplies the property ids cached in
 * the static fields, and the Factory builds a cursor bound to a transaction. put packs the eight
 * string properties into two chained native collect calls, and only the second of these stores the
 * record and returns its id. A property whose value is null is sent with id 0, so it is left out
 * of the stored record.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AuthModelCursor extends Cursor<AuthModel> {
    private static final AuthModel_.AuthModelIdGetter ID_GETTER = AuthModel_.__ID_GETTER;
    /**
     * Copied from AuthModel_ at class load; the value is the Property's second int, not its
     * ordinal, so userName resolves to 2 here while its ordinal is 1.
     */
    private static final int __ID_userName = AuthModel_.userName.id;
    private static final int __ID_password = AuthModel_.password.id;
    private static final int __ID_status = AuthModel_.status.id;
    private static final int __ID_expireDate = AuthModel_.expireDate.id;
    private static final int __ID_maxConnection = AuthModel_.maxConnection.id;
    private static final int __ID_outputFormat = AuthModel_.outputFormat.id;
    private static final int __ID_activeConnection = AuthModel_.activeConnection.id;
    private static final int __ID_createdAt = AuthModel_.createdAt.id;

    public AuthModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AuthModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(AuthModel model) {
        String userName = model.getUserName();
        int userNameId = userName != null ? __ID_userName : 0;
        String password = model.getPassword();
        int passwordId = password != null ? __ID_password : 0;
        String status = model.getStatus();
        int statusId = status != null ? __ID_status : 0;
        String expireDate = model.getExpireDate();
        int expireDateId = expireDate != null ? __ID_expireDate : 0;
        // First of two chained calls: key 0 and flag 1 open a new record and buffer four strings.
        // Nothing is stored yet, so the return value is ignored.
        collect400000(this.cursor, 0, 1, userNameId, userName, passwordId, password, statusId, status, expireDateId, expireDate);
        String maxConnection = model.getMaxConnection();
        int maxConnectionId = maxConnection != null ? __ID_maxConnection : 0;
        String outputFormat = model.getOutputFormat();
        int outputFormatId = outputFormat != null ? __ID_outputFormat : 0;
        String activeConnection = model.getActiveConnection();
        int activeConnectionId = activeConnection != null ? __ID_activeConnection : 0;
        String createdAt = model.getCreatedAt();
        int createdAtId = createdAt != null ? __ID_createdAt : 0;
        // The closing call, with flag 2, carries the entity's current id and the last four
        // strings. An id of 0 makes ObjectBox assign a new one, which is written back onto the
        // model so later puts update the same record instead of adding another.
        long id = collect400000(this.cursor, model.getId(), 2, maxConnectionId, maxConnection, outputFormatId, outputFormat, activeConnectionId, activeConnection, createdAtId, createdAt);
        model.setId(id);
        return id;
    }

    @Override
    public long getId(AuthModel authModel) {
        return ID_GETTER.getId(authModel);
    }

    @Internal
    public static final class Factory implements CursorFactory<AuthModel> {
        @Override
        public Cursor<AuthModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AuthModelCursor(tx, cursor, boxStore);
        }
    }
}
