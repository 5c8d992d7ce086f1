/*
 * Builds the SQLite open helper for the app's Room database, which holds two tables, insta and
 * photos, at schema version 8. The delegate given to RoomOpenHelper creates the tables on a fresh
 * database, drops them on destructive migration, removes leftover FTS sync triggers before
 * migrating, and checks on open that the live columns and indexes match what the entities expect.
 * Callbacks in mCallbacks are notified on create, open and destructive migration. The invalidation
 * tracker watches both tables, and one InstaDao is created lazily and then shared.
 */
package com.torriren.profileinsta.data.local.room;

import android.database.Cursor;
import android.util.Log;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Lazily built DAO; volatile so the unlocked read in getInstaDao sees an instance fully
   * published by another thread.
   */
  private volatile InstaDao mDao;

  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 8 is the schema version; a stored version different from 8 sends the open through
    // RoomOpenHelper's migration handling.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // These CREATE statements must match the expected columns and index built in onValidateSchema. Any
        // difference makes that check return failure.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `insta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `name` TEXT, `nick` TEXT, `type` INTEGER, `link150` TEXT, `idUser` TEXT)");
        // The unique index stops two insta rows from sharing a name, so inserting an existing name
        // violates the constraint; several rows with a null name are still allowed, since SQLite
        // treats nulls as distinct in unique indexes.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_insta_name` ON `insta` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `name` TEXT, `type` TEXT, `refid` INTEGER, `linkprofile` TEXT, `hashtags` TEXT NOT NULL, `linkstory` TEXT, `total` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must equal the first hash passed to RoomOpenHelper
        // below, or opening the database is refused.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c4a67ab50c76ea9d590a9c9b7cb7782')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `insta`");
        _db.execSQL("DROP TABLE IF EXISTS `photos`");
        // mCallbacks may be null when no callbacks were added, hence the check before the loop.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored before the tracker is set up and callbacks run, so both
        // can already use this instance.
        AppDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Trigger names are collected first and dropped only after the cursor is closed, so
        // sqlite_master is not changed while it is being read.
        List<String> _dropSql = new ArrayList<String>();
        Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        //noinspection TryFinallyCanBeTryWithResources
        try {
          while(_cursor.moveToNext()) {
            _dropSql.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _drop : _dropSql) {
          // Only triggers with this prefix are dropped; any other trigger in the database stays.
          if (_drop.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
          }
        }
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsInsta = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, type, not-null flag, position in the primary key (1 for id, 0
        // for every other column), default value and how the column was created.
        _columnsInsta.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInsta.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsInsta.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsInsta.put("nick", new TableInfo.Column("nick", "TEXT", false, 0, null, 1));
        _columnsInsta.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsInsta.put("link150", new TableInfo.Column("link150", "TEXT", false, 0, null, 1));
        _columnsInsta.put("idUser", new TableInfo.Column("idUser", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsta = new HashSet<TableInfo.Index>(1);
        _indicesInsta.add(new TableInfo.Index("index_insta_name", true, Arrays.asList("name")));
        final TableInfo _infoInsta = new TableInfo("insta", _columnsInsta, _foreignKeysInsta, _indicesInsta);
        // Reads the live table's columns, foreign keys and indexes; equals compares them to the
        // expected description, and on a mismatch the message shows both.
        final TableInfo _existingInsta = TableInfo.read(_db, "insta");
        if (! _infoInsta.equals(_existingInsta)) {
          return new RoomOpenHelper.ValidationResult(false, "insta(com.torriren.profileinsta.data.local.entity.InstaEntity).\n"
                  + " Expected:\n" + _infoInsta + "\n"
                  + " Found:\n" + _existingInsta);
        }
        final HashMap<String, TableInfo.Column> _columnsPhotos = new HashMap<String, TableInfo.Column>(9);
        _columnsPhotos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPhotos.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("refid", new TableInfo.Column("refid", "INTEGER", false, 0, null, 1));
        _columnsPhotos.put("linkprofile", new TableInfo.Column("linkprofile", "TEXT", false, 0, null, 1));
        // hashtags is the only column in either table besides the ids marked not null, matching
        // its CREATE statement; inserting a photos row without it fails.
        _columnsPhotos.put("hashtags", new TableInfo.Column("hashtags", "TEXT", true, 0, null, 1));
        _columnsPhotos.put("linkstory", new TableInfo.Column("linkstory", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotos = new TableInfo("photos", _columnsPhotos, _foreignKeysPhotos, _indicesPhotos);
        final TableInfo _existingPhotos = TableInfo.read(_db, "photos");
        if (! _infoPhotos.equals(_existingPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "photos(com.torriren.profileinsta.data.local.entity.PhotosEntity).\n"
                  + " Expected:\n" + _infoPhotos + "\n"
                  + " Found:\n" + _existingPhotos);
        }
        // Both tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c4a67ab50c76ea9d590a9c9b7cb7782", "95eb546b1b520751cdc9f906c7dffb8c");
    // The helper is opened under the configured name with the callback above, through the factory
    // the configuration supplies.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    builder.name(config.name);
    builder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _configuration = builder.build();
    return config.sqliteOpenHelperFactory.create(_configuration);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "insta","photos");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `insta`");
      _db.execSQL("DELETE FROM `photos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file;
      // VACUUM then shrinks it, but only when no outer transaction is still open, since SQLite
      // cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InstaDao getInstaDao() {
    // Double-checked locking: the first check skips the lock once mDao is set, and the second
    // check inside the lock stops two threads from each creating an InstaDao_Impl.
    if (mDao != null) {
      return mDao;
    } else {
      synchronized(this) {
        if(mDao == null) {
          mDao = new InstaDao_Impl(this);
        }
        return mDao;
      }
    }
  }
}
