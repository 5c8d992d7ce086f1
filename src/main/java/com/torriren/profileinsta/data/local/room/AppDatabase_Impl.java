package com.torriren.profileinsta.data.local.room;

import android.database.Cursor;
import android.util.Log;

import androidx.room.b.e_2;
import androidx.room.f;
import androidx.room.k;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room database with two tables, insta and photos.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile InstaDao mDao;

  @Override
  public final androidx.i.a.c_2 b(androidx.room.a_2 config) {
    final k _openCallback = new k(config, new k.a_2() {
      @Override
      public final void b(androidx.i.a.b_2 _db) {
        // These CREATE statements must match the expected columns and index built in d. Any
        // difference makes that check return failure.
        _db.c("CREATE TABLE IF NOT EXISTS `insta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `name` TEXT, `nick` TEXT, `type` INTEGER, `link150` TEXT, `idUser` TEXT)");
        // name is unique in insta. Two rows with the same name cannot both be stored.
        _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_insta_name` ON `insta` (`name`)");
        _db.c("CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `name` TEXT, `type` TEXT, `refid` INTEGER, `linkprofile` TEXT, `hashtags` TEXT NOT NULL, `linkstory` TEXT, `total` INTEGER)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in row 42 is the same string passed first after this callback below.
        // Keep the two equal.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c4a67ab50c76ea9d590a9c9b7cb7782')");
      }

      @Override
      public final void a(androidx.i.a.b_2 _db) {
        // Both tables are dropped, and all their rows are lost.
        _db.c("DROP TABLE IF EXISTS `insta`");
        _db.c("DROP TABLE IF EXISTS `photos`");
        if (AppDatabase_Impl.this.g_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_3.get(_i);
          }
        }
      }

      @Override
      public final void a() {
        if (AppDatabase_Impl.this.g_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_3.get(_i);
          }
        }
      }

      @Override
      public final void c(androidx.i.a.b_2 _db) {
        // The handle is stored before the tracker is set up with it.
        AppDatabase_Impl.this.a = _db;
        initInvalidationTracker(AppDatabase_Impl.this, _db);
        if (AppDatabase_Impl.this.g_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_3.get(_i);
          }
        }
      }

      @Override
      public final void e(androidx.i.a.b_2 _db) {
        List<String> _dropSql = new ArrayList<String>();
        // Trigger names are collected and the cursor closed before any DROP runs, so no statement
        // runs against an open cursor.
        Cursor _cursor = _db.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        //noinspection TryFinallyCanBeTryWithResources
        try {
          while(_cursor.moveToNext()) {
            _dropSql.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _drop : _dropSql) {
          // Only triggers with this prefix are dropped. All other triggers stay.
          if (_drop.startsWith("room_fts_content_sync_")) {
            _db.c("DROP TRIGGER IF EXISTS " + _drop);
          }
        }
      }

      @Override
      public final k.b_2 d(androidx.i.a.b_2 _db) {
        // Expected shape of insta, matching the CREATE TABLE above, including the unique index on
        // name.
        final HashMap<String, e_2.a_2> _columnsInsta = new HashMap<String, e_2.a_2>(7);
        _columnsInsta.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsInsta.put("link", new e_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsInsta.put("name", new e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsInsta.put("nick", new e_2.a_2("nick", "TEXT", false, 0, null, 1));
        _columnsInsta.put("type", new e_2.a_2("type", "INTEGER", false, 0, null, 1));
        _columnsInsta.put("link150", new e_2.a_2("link150", "TEXT", false, 0, null, 1));
        _columnsInsta.put("idUser", new e_2.a_2("idUser", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysInsta = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesInsta = new HashSet<e_2.d_2>(1);
        _indicesInsta.add(new e_2.d_2("index_insta_name", true, Arrays.asList("name")));
        final e_2 _infoInsta = new e_2("insta", _columnsInsta, _foreignKeysInsta, _indicesInsta);
        final e_2 _existingInsta = e_2.a(_db, "insta");
        // On the first mismatch, failure is returned with both shapes in the message, and photos
        // is not checked.
        if (! _infoInsta.equals(_existingInsta)) {
          return new k.b_2(false, "insta(com.torriren.profileinsta.data.local.entity.InstaRoom).\n"
                  + " Expected:\n" + _infoInsta + "\n"
                  + " Found:\n" + _existingInsta);
        }
        final HashMap<String, e_2.a_2> _columnsPhotos = new HashMap<String, e_2.a_2>(9);
        _columnsPhotos.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPhotos.put("link", new e_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("name", new e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("type", new e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("refid", new e_2.a_2("refid", "INTEGER", false, 0, null, 1));
        _columnsPhotos.put("linkprofile", new e_2.a_2("linkprofile", "TEXT", false, 0, null, 1));
        // hashtags is declared NOT NULL here and in the CREATE statement. It is the only such
        // column in photos besides id.
        _columnsPhotos.put("hashtags", new e_2.a_2("hashtags", "TEXT", true, 0, null, 1));
        _columnsPhotos.put("linkstory", new e_2.a_2("linkstory", "TEXT", false, 0, null, 1));
        _columnsPhotos.put("total", new e_2.a_2("total", "INTEGER", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysPhotos = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesPhotos = new HashSet<e_2.d_2>(0);
        final e_2 _infoPhotos = new e_2("photos", _columnsPhotos, _foreignKeysPhotos, _indicesPhotos);
        final e_2 _existingPhotos = e_2.a(_db, "photos");
        if (! _infoPhotos.equals(_existingPhotos)) {
          return new k.b_2(false, "photos(com.torriren.profileinsta.data.local.entity.PhotosRoom).\n"
                  + " Expected:\n" + _infoPhotos + "\n"
                  + " Found:\n" + _existingPhotos);
        }
        // Reached only when both tables match.
        return new k.b_2(true, null);
      }
    }, "1c4a67ab50c76ea9d590a9c9b7cb7782", "95eb546b1b520751cdc9f906c7dffb8c");
    final androidx.i.a.c_2.b_2.a_2 builder = new androidx.i.a.c_2.b_2.a_2(config.b);
    builder.b = config.c;
    builder.c = _openCallback;
    if (builder.c == null) {
      throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }
    if (builder.a == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.i.a.c_2.b_2 _configuration = new androidx.i.a.c_2.b_2(builder.a, builder.b, builder.c);
    return config.a.a(_configuration);
  }

  @Override
  public final f a() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only insta and photos are listed. There are no shadow tables and no views.
    return new f(this, _shadowTablesMap, _viewTables, "insta","photos");
  }

  @Override
  public final InstaDao getInstaDao() {
    // mDao is volatile, so a DAO built inside the lock is seen by threads that skip the lock. At
    // most one instance is ever created.
    if (mDao != null) {
      return mDao;
    } else {
      synchronized(this) {
        if(mDao == null) {
          mDao = new InstaPhotoDaoImpl(this);
        }
        return mDao;
      }
    }
  }

  // Creates the temp modification-log table and cleanup statement once per open database.
  static void initInvalidationTracker(AppDatabase_Impl database, androidx.i.a.b_2 _db) {
    f tracker = database.e;
    synchronized (tracker) {
      // A second call logs and returns, so the temp table is never created twice.
      if (tracker.e) {
        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
        return;
      }
      // Keeps the temp table below in memory.
      _db.c("PRAGMA temp_store = MEMORY;");
      _db.c("PRAGMA recursive_triggers='ON';");
      _db.c("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
      tracker.a(_db);
      // The statement kept here resets every invalidated flag from 1 back to 0.
      tracker.f = _db.a("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
      // Set last, so if any statement above throws, the flag stays false and a later call runs the
      // setup again.
      tracker.e = true;
    }
  }
}
