/*
 * Maps TokenResponse to the TOKEN_RESPONSE table for greenDAO. DaoMaster calls createTable and
 * dropTable to set up and tear down the schema. The bindValues methods copy an entity into an
 * insert or update statement, and the read methods rebuild an entity from a cursor. The column
 * order is fixed by Properties, and every read adds that order to the cursor offset. After an
 * insert, updateKeyAfterInsert passes the new row id back into the entity.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// In greenDAO's generated form (there is no greenDAO Gradle plugin in this build).
/**
 * DAO for table "TOKEN_RESPONSE".
 */
public class TokenResponseDao extends AbstractDao<TokenResponse, Long> {

    public static final String TABLENAME = "TOKEN_RESPONSE";

    /**
     * Properties of entity TokenResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the cursor reads and, plus one, the
         * parameter index used in bindValues; the last string is the SQL column name, so id maps
         * to SQLite's "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property TokenType = new Property(2, String.class, "tokenType", false, "TOKEN_TYPE");
    }

    public TokenResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on an existing table; DaoMaster's OpenHelper passes false on first creation.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite fills it with the row id when the entity's id is
        // left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"TOKEN_TYPE\" TEXT);"); // 2: tokenType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TokenResponse entity) {
        // Statements are reused across entities, so clearing first makes an unbound null field go
        // in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound so the insert gets a new row id; for example, new
        // TokenResponse(null, "abc", "Bearer") binds only parameters 2 and 3.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(3, tokenType);
        }
    }

    /**
     * Same binding as above for the plain Android statement type; the two must stay in step if a
     * column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TokenResponse entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(3, tokenType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, and returns null for a NULL "_id".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TokenResponse readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 3 the id
        // comes from column 3, the token from column 4 and the type from column 5.
        TokenResponse entity = new TokenResponse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // tokenType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TokenResponse entity, int offset) {
        // Refills an existing entity in place and sets each field even when the value is null, so
        // stale values do not survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTokenType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TokenResponse entity, long rowId) {
        // Copying the row id into the entity lets a later update or delete find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TokenResponse entity) {
        // A null entity gives a null key here; hasKey below calls getId directly, so it expects a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TokenResponse entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored TokenResponse rows and refresh entities from
        // them.
        return true;
    }
}
