/*
 * Maps DiagnosisPo objects to the four-column DIAGNOSIS_PO table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement,
 * readKey and readEntity read rows back from a cursor, and updateKeyAfterInsert stores the
 * generated id. Column order must agree across Properties, the bind indexes, the cursor offsets
 * and the CREATE TABLE text: property ordinal n is cursor column offset+n and bind index n+1.
 */
package com.dalveren.bke.lib.netdiagnosis.core.cache.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DiagnosisPoDao extends AbstractDao<DiagnosisPo, Long> {

    public static final String TABLENAME = "DIAGNOSIS_PO";

    public static class Properties {
        /**
         * MId is the primary key and maps to the "_id" column.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MDiagnosisType = new Property(1, String.class, "mDiagnosisType", false, "M_DIAGNOSIS_TYPE");
        public final static Property MJsonContent = new Property(2, String.class, "mJsonContent", false, "M_JSON_CONTENT");
        public final static Property MModifyTime = new Property(3, long.class, "mModifyTime", false, "M_MODIFY_TIME");
    }


    public DiagnosisPoDao(DaoConfig config) {
        super(config);
    }

    public DiagnosisPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "DIAGNOSIS_PO", which does
        // not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAGNOSIS_PO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DiagnosisPo entity) {
        // Clearing first matters because null fields are skipped below; otherwise a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long mId = entity.fetchId();
        // A null id stays unbound, so on insert SQLite's AUTOINCREMENT assigns the key.
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mDiagnosisType = entity.fetchDiagnosisType();
        if (mDiagnosisType != null) {
            stmt.bindString(2, mDiagnosisType);
        }
 
        String mJsonContent = entity.getJsonContent();
        if (mJsonContent != null) {
            stmt.bindString(3, mJsonContent);
        }
        // The modify time is a primitive long and is always bound, which suits the NOT NULL
        // column.
        stmt.bindLong(4, entity.getModifyTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DiagnosisPo entity) {
        stmt.clearBindings();
 
        Long mId = entity.fetchId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mDiagnosisType = entity.fetchDiagnosisType();
        if (mDiagnosisType != null) {
            stmt.bindString(2, mDiagnosisType);
        }
 
        String mJsonContent = entity.getJsonContent();
        if (mJsonContent != null) {
            stmt.bindString(3, mJsonContent);
        }
        stmt.bindLong(4, entity.getModifyTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the key is
        // read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DiagnosisPo readEntity(Cursor cursor, int offset) {
        // Uses the four-argument constructor in column order; with offset 0 it reads id, type,
        // JSON and time from columns 0 to 3, turning NULL columns into null.
        DiagnosisPo entity = new DiagnosisPo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mDiagnosisType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mJsonContent
            cursor.getLong(offset + 3) // mModifyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiagnosisPo entity, int offset) {
        // Refreshes an existing instance in place, writing each column into the matching field
        // instead of creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiagnosisType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.assignJsonContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModifyTime(cursor.getLong(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DiagnosisPo entity, long rowId) {
        // Writes the row id from the insert back into the entity, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiagnosisPo entity) {
        if(entity != null) {
            return entity.fetchId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiagnosisPo entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.fetchId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows and refresh entities in place.
        return true;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAGNOSIS_PO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_DIAGNOSIS_TYPE\" TEXT," + // 1: mDiagnosisType
                "\"M_JSON_CONTENT\" TEXT," + // 2: mJsonContent
                "\"M_MODIFY_TIME\" INTEGER NOT NULL );"); // 3: mModifyTime
    }
}
