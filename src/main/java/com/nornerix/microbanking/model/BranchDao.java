/*
 * Lets greenDAO store Branch objects in the BRANCH table. Writes go through the two bindValues
 * overloads, one per statement API, and reads go through readEntity. The key methods link
 * Branch.id to the _id column. Every method assumes the column order id, branch code, branch name,
 * as laid out in Properties and createTable.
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
 * DAO for table "BRANCH".
 */
public class BranchDao extends AbstractDao<Branch, Long> {

    public static final String TABLENAME = "BRANCH";

    /**
     * Properties of entity Branch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property positions match cursor offsets: _id at 0, BRANCH_CODE at 1, BRANCH_NAME at 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchCode = new Property(1, String.class, "branchCode", false, "BRANCH_CODE");
        public final static Property BranchName = new Property(2, String.class, "branchName", false, "BRANCH_NAME");
    }

    public BranchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BRANCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BRANCH_CODE\" TEXT," + // 1: branchCode
                "\"BRANCH_NAME\" TEXT);"); // 2: branchName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRANCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Branch entity) {
        // Bindings are cleared because null fields below are left unbound. SQLite reads an unbound
        // parameter as NULL, so a Branch with no name stores NULL instead of the previous row's
        // name.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String branchCode = entity.getBranchCode();
        if (branchCode != null) {
            stmt.bindString(2, branchCode);
        }

        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(3, branchName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Branch entity) {
        // Same mapping as above for Android's SQLiteStatement; the two overloads must stay in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String branchCode = entity.getBranchCode();
        if (branchCode != null) {
            stmt.bindString(2, branchCode);
        }

        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(3, branchName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset, the first of this entity's columns within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Branch readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, since getLong would return 0 for a NULL _id
        // instead of null.
        Branch entity = new Branch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // branchCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // branchName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Branch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranchName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Branch entity, long rowId) {
        // The row id SQLite assigned on insert becomes the Branch key; for example, inserting a
        // Branch with a null id into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Branch entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Branch entity) {
        // Returns false for a Branch not yet inserted, since its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
