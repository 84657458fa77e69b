/*
 * Maps User objects to rows of the USER table and back for greenDAO's AbstractDao, which calls
 * these overrides when it inserts, updates, loads or deletes. bindValues writes the id and five
 * text columns into statement slots 1 to 6. readEntity reads them back from the cursor in the same
 * order, starting at an offset. The column order in createTable, Properties, textValues and
 * readEntity must stay the same, because each is addressed by position.
 */
package com.gizwits.maikeweier.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for User, written by hand in the form the generator produces (no annotation
 * processor runs in this build). DaoConfig reads TABLENAME and Properties by reflection.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * Each property's ordinal and column name must match createTable. Only Id is the primary
         * key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // XDBManager passes false, because the table is only created in the open helper's
        // onCreate, which runs when the database file is new.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"USERNAME\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first means nothing from an earlier entity on the same statement remains. A
        // null field is left unbound and so stored as NULL, and a null id lets AUTOINCREMENT
        // choose the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = textValues(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Slot 1 is the id, so textValues index 0 (UID) goes to slot 2 and index 4
                // (USERNAME) to slot 6.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * The text columns in table order, from UID (column 2) on.
     */
    private static String[] textValues(User entity) {
        return new String[]{entity.getUid(), entity.getToken(), entity.getPhone(), entity.getPassword(), entity.getUsername()};
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, User entity, int offset) {
        // Each column is read at offset plus its Property ordinal; for example, with offset 0
        // TOKEN is column 2.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the SQLite row id on the object, so a later insertOrReplace or update of the same
        // User targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(User entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
