/*
 * Writes and reads two SQLite tables through Room. Rows reach `insta` and `photos` through
 * insertion adapters that bind each entity field by column position, and they come back through
 * cursor loops that rebuild each entity and then copy the id column into its rowId. Every write
 * and delete runs in its own transaction, committed only if the statement does not throw. The
 * three observe methods return LiveData that Room's invalidation tracker recomputes after writes
 * to the named table, while countByName and findByKey query once. Reads of `insta` keep only type
 * 0, and reads of `photos` split rows on whether type is 'name'.
 */
package com.torriren.profileinsta.data.local.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.torriren.profileinsta.data.local.entity.InstaEntity;
import com.torriren.profileinsta.data.local.entity.PhotosEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the `insta` and `photos` tables. Every SQL string and statement object is built once in
 * the constructor and reused on each call.
 */
public final class InstaDao_Impl implements InstaDao {
  /**
   * The one database handle that every adapter, statement and query below goes through for
   * transactions and reads.
   */
  final RoomDatabase database;

  /**
   * The order of the column list in createQuery and the bind positions 1 to 7 must match, or
   * values land in the wrong columns.
   */
  private final EntityInsertionAdapter<InstaEntity> instaInsertAdapter;

  /**
   * Same pairing as the insta adapter, with nine positions; position 1 is always the id.
   */
  private final EntityInsertionAdapter<PhotosEntity> photoInsertAdapter;

  /**
   * Each shared statement is taken with acquire() and given back with release(), so every delete
   * method below pairs the two around its transaction.
   */
  private final SharedSQLiteStatement deleteAllInstaStatement;

  private final SharedSQLiteStatement deletePhotosByStoryStatement;

  private final SharedSQLiteStatement deleteAllPhotosStatement;

  /**
   * Nothing is queried here; the anonymous classes only supply SQL text and bind logic that the
   * methods below use.
   */
  public InstaDao_Impl(RoomDatabase database) {
    this.database = database;
    // Replaces rows on id conflict, so writing an entity read earlier, with its rowId intact,
    // updates that row in place.
    this.instaInsertAdapter = new EntityInsertionAdapter<InstaEntity>(database) {
      @Override
      public final String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh id. Any other rowId
        // replaces the row with that id: rowId 0 inserts a new row, rowId 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `insta` (`id`,`link`,`name`,`nick`,`type`,`link150`,`idUser`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, InstaEntity value) {
        // rowId is bound with no null branch, so it is always a number; 0 is the value that means
        // "new row".
        stmt.bindLong(1, value.rowId);
        // Every nullable field follows this pattern: a null reference becomes SQL NULL, otherwise
        // the value is bound at its column position.
        if (value.link == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.link);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.nick == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nick);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          // type is stored as an integer. The insta queries return only rows whose type is 0, so
          // rows written with another type or null never show up in them.
          stmt.bindLong(5, value.type.intValue());
        }
        if (value.link150 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.link150);
        }
        if (value.idUser == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.idUser);
        }
      }
    };
    // Insert for photos; insert(PhotosEntity) uses it and returns the new row's id.
    this.photoInsertAdapter = new EntityInsertionAdapter<PhotosEntity>(database) {
      @Override
      public final String createQuery() {
        // Unlike the insta insert, a clash on an explicit nonzero id makes the statement fail
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `photos` (`id`,`link`,`name`,`type`,`refid`,`linkprofile`,`hashtags`,`linkstory`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, PhotosEntity value) {
        // As in the insta adapter, rowId 0 becomes NULL through nullif, so a fresh PhotosEntity
        // gets a new id.
        stmt.bindLong(1, value.rowId);
        if (value.link == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.link);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          // In photos, type is text. The queries split rows into type = 'name' and type <> 'name'.
          stmt.bindString(4, value.type);
        }
        if (value.refid == null) {
          stmt.bindNull(5);
        } else {
          // refId is stored as an integer and is the key that findByKey and observeByKey match on.
          stmt.bindLong(5, value.refid.longValue());
        }
        if (value.linkProfile == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.linkProfile);
        }
        if (value.hashtags == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.hashtags);
        }
        if (value.linkStory == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.linkStory);
        }
        if (value.total == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.total.intValue());
        }
      }
    };
    // Removes every insta row whatever its type, even the ones the insta reads never show.
    this.deleteAllInstaStatement = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "DELETE from insta";
      }
    };
    // One argument, the linkstory to match; rows of both kinds, 'name' and keyed, are removed.
    this.deletePhotosByStoryStatement = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "DELETE from photos where linkstory = ?";
      }
    };
    // Removes every photos row, both the 'name' rows and the keyed ones, in one statement.
    this.deleteAllPhotosStatement = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "DELETE from photos";
      }
    };
  }

  @Override
  public void insert(InstaEntity ins) {
    // Room throws here if the thread is inside a suspending transaction, instead of running this
    // blocking write.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The new row's id is not returned; callers that need it must read the table again.
      instaInsertAdapter.insert(ins);
      // setTransactionSuccessful() is reached only when the write above did not throw;
      // endTransaction() in the finally block runs either way.
      database.setTransactionSuccessful();
    } finally {
      // If insert threw, the transaction ends without being marked successful, so it rolls back
      // and the exception carries on to the caller.
      database.endTransaction();
    }
  }

  @Override
  public long insert(PhotosEntity photo) {
    long _result;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId gives the rowid SQLite reports for the inserted row, for example the id
      // it chose when rowId was 0.
      _result = photoInsertAdapter.insertAndReturnId(photo);
      database.setTransactionSuccessful();
    } finally {
      // With OR ABORT, a clashing explicit id makes insertAndReturnId throw; the rollback happens
      // here and no id is returned.
      database.endTransaction();
    }
    return _result;
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is taken before the try block and handed back in the finally block, so it is
    // returned even when execution throws.
    final SupportSQLiteStatement _stmt = deleteAllInstaStatement.acquire();
    database.beginTransaction();
    try {
      // The count of deleted rows is dropped, and an empty table is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllInstaStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByName(String name) {
    database.assertNotSuspendingTransaction();
    // The argument is bound on the acquired statement before the transaction opens, and the
    // finally block below hands the statement back.
    final SupportSQLiteStatement _stmt = deletePhotosByStoryStatement.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and `linkstory = NULL` is never true in SQL, so a null name deletes
    // nothing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    database.beginTransaction();
    try {
      // Deletes rows of any type whose linkstory equals name, for example both the 'name' row that
      // countByName counts and any keyed rows that share the same linkstory.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePhotosByStoryStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Same acquire, execute and release order as clear, applied to the photos table.
    final SupportSQLiteStatement _stmt = deleteAllPhotosStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllPhotosStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<InstaEntity>> observeAllSummaries() {
    // Newest rows come first because of the descending id order. The Callable reruns the query
    // each time it is invoked, against the "insta" table listed beside it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from insta where type = 0 ORDER BY id DESC", 0);
    // The Callable does not run now; the tracker runs it when the LiveData becomes active and
    // again after writes to insta, delivering a new list each time.
    return database.getInvalidationTracker().createLiveData(new String[]{"insta"}, new Callable<List<InstaEntity>>() {
      @Override
      public final List<InstaEntity> call() throws Exception {
        // No transaction wraps this read, and the finally block closes the cursor even if mapping
        // a row throws.
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are found by name on every run, so the mapping does not depend on the table's
          // column order; a missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLink150 = CursorUtil.getColumnIndexOrThrow(_cursor, "link150");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "idUser");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<InstaEntity> _result = new ArrayList<InstaEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // the loop ends after the last.
          while(_cursor.moveToNext()) {
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNick;
            _tmpNick = _cursor.getString(_cursorIndexOfNick);
            final Integer _tmpType;
            // isNull is checked so a NULL type becomes null instead of whatever getInt returns for
            // NULL. String columns need no check because getString yields null for NULL.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpLink150;
            _tmpLink150 = _cursor.getString(_cursorIndexOfLink150);
            final String _tmpIdUser;
            _tmpIdUser = _cursor.getString(_cursorIndexOfIdUser);
            // The constructor takes no id, so rowId is filled in afterwards from the id column.
            final InstaEntity _item = new InstaEntity(_tmpLink,_tmpName,_tmpNick,_tmpType,_tmpLink150,_tmpIdUser);
            final long _tmpRowId;
            // The stored id, for example 5 for the row that an insert with rowId 5 replaced, so
            // the entity can be written back to the same row.
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            _item.rowId = _tmpRowId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected final void finalize() {
        // The query object serves every rerun and is released only when the garbage collector
        // finalizes this Callable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<InstaEntity>> observeLatest() {
    // Same as the full list but capped at the 8 highest ids; fewer rows gives a shorter list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from insta where type = 0 ORDER BY id DESC LIMIT 8", 0);
    // Reruns after insta writes like the full list; with ten type-0 rows with ids 1 to 10, it
    // yields ids 10 down to 3.
    return database.getInvalidationTracker().createLiveData(new String[]{"insta"}, new Callable<List<InstaEntity>>() {
      @Override
      public final List<InstaEntity> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLink150 = CursorUtil.getColumnIndexOrThrow(_cursor, "link150");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "idUser");
          final List<InstaEntity> _result = new ArrayList<InstaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNick;
            _tmpNick = _cursor.getString(_cursorIndexOfNick);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpLink150;
            _tmpLink150 = _cursor.getString(_cursorIndexOfLink150);
            final String _tmpIdUser;
            _tmpIdUser = _cursor.getString(_cursorIndexOfIdUser);
            // Each row is mapped exactly as in observeAllSummaries; the two reads differ only in
            // the LIMIT.
            final InstaEntity _item = new InstaEntity(_tmpLink,_tmpName,_tmpNick,_tmpType,_tmpLink150,_tmpIdUser);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            _item.rowId = _tmpRowId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PhotosEntity>> observeAll() {
    // Rows with a NULL type are excluded here, since NULL = 'name' is not true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from photos where type = 'name' ORDER BY id DESC", 0);
    // Reruns after any photos write, including inserts of keyed rows that this filter then drops.
    return database.getInvalidationTracker().createLiveData(new String[]{"photos"}, new Callable<List<PhotosEntity>>() {
      @Override
      public final List<PhotosEntity> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refid");
          final int _cursorIndexOfLinkProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "linkprofile");
          final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
          final int _cursorIndexOfLinkStory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkstory");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final List<PhotosEntity> _result = new ArrayList<PhotosEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            // Because of the WHERE clause, type read here is always the text 'name'.
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Long _tmpRefId;
            // refid and total are read into boxed types, so NULL columns come back as null rather
            // than 0.
            if (_cursor.isNull(_cursorIndexOfRefId)) {
              _tmpRefId = null;
            } else {
              _tmpRefId = _cursor.getLong(_cursorIndexOfRefId);
            }
            final String _tmpLinkProfile;
            _tmpLinkProfile = _cursor.getString(_cursorIndexOfLinkProfile);
            final String _tmpHashtags;
            _tmpHashtags = _cursor.getString(_cursorIndexOfHashtags);
            final String _tmpLinkStory;
            _tmpLinkStory = _cursor.getString(_cursorIndexOfLinkStory);
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            final PhotosEntity _item = new PhotosEntity(_tmpLink,_tmpName,_tmpType,_tmpRefId,_tmpLinkProfile,_tmpHashtags,_tmpLinkStory,_tmpTotal);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            _item.rowId = _tmpRowId;
            _result.add(_item);
          }
          // Rows are returned newest id first; an empty result is an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countByName(String name) {
    // A null name matches nothing, because `linkstory = NULL` is never true, so the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select COUNT(*) from photos where type = 'name' and linkstory = ?", 1);
    int _argIndex = 1;
    if (name == null) {
      // binding type 1 marks the argument as NULL
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    database.assertNotSuspendingTransaction();
    // The count is read once on the calling thread; for example, two 'name' rows with linkstory
    // "a" plus one keyed row with that linkstory give 2 for "a".
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row; the 0 branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        // Column 0 of the single result row holds the COUNT(*) value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the observe methods, this one-shot read releases its query at once in the finally
      // block.
      _statement.release();
    }
  }

  @Override
  public List<PhotosEntity> findByKey(long refId) {
    // `type <> 'name'` also drops rows whose type is NULL, so those rows are returned neither here
    // nor by observeAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from photos where type <> 'name' and refid = ?", 1);
    int _argIndex = 1;
    // refId is a primitive long, so there is no null case; rows whose refid is NULL never match.
    _statement.bindLong(_argIndex, refId);
    database.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns a snapshot that later writes do not change; it is
    // empty when nothing matches.
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refid");
      final int _cursorIndexOfLinkProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "linkprofile");
      final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
      final int _cursorIndexOfLinkStory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkstory");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final List<PhotosEntity> _result = new ArrayList<PhotosEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        // type here is any non-NULL text other than 'name'.
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Long _tmpRefId;
        if (_cursor.isNull(_cursorIndexOfRefId)) {
          _tmpRefId = null;
        } else {
          _tmpRefId = _cursor.getLong(_cursorIndexOfRefId);
        }
        final String _tmpLinkProfile;
        _tmpLinkProfile = _cursor.getString(_cursorIndexOfLinkProfile);
        final String _tmpHashtags;
        _tmpHashtags = _cursor.getString(_cursorIndexOfHashtags);
        final String _tmpLinkStory;
        _tmpLinkStory = _cursor.getString(_cursorIndexOfLinkStory);
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final PhotosEntity _item = new PhotosEntity(_tmpLink,_tmpName,_tmpType,_tmpRefId,_tmpLinkProfile,_tmpHashtags,_tmpLinkStory,_tmpTotal);
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfId);
        _item.rowId = _tmpRowId;
        _result.add(_item);
      }
      // Rows come in whatever order SQLite returns them, because this query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PhotosEntity>> observeByKey(long refId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from photos where type <> 'name' and refid = ?", 1);
    int _argIndex = 1;
    // The key is bound once, before the Callable exists, so every rerun of this query uses the
    // same refId.
    _statement.bindLong(_argIndex, refId);
    // For example, observeByKey(7) keeps producing only the non-'name' rows with refid 7,
    // recomputed after every photos write, including writes for other keys.
    return database.getInvalidationTracker().createLiveData(new String[]{"photos"}, new Callable<List<PhotosEntity>>() {
      @Override
      public final List<PhotosEntity> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refid");
          final int _cursorIndexOfLinkProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "linkprofile");
          final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
          final int _cursorIndexOfLinkStory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkstory");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final List<PhotosEntity> _result = new ArrayList<PhotosEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Long _tmpRefId;
            if (_cursor.isNull(_cursorIndexOfRefId)) {
              _tmpRefId = null;
            } else {
              _tmpRefId = _cursor.getLong(_cursorIndexOfRefId);
            }
            final String _tmpLinkProfile;
            _tmpLinkProfile = _cursor.getString(_cursorIndexOfLinkProfile);
            final String _tmpHashtags;
            _tmpHashtags = _cursor.getString(_cursorIndexOfHashtags);
            final String _tmpLinkStory;
            _tmpLinkStory = _cursor.getString(_cursorIndexOfLinkStory);
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            final PhotosEntity _item = new PhotosEntity(_tmpLink,_tmpName,_tmpType,_tmpRefId,_tmpLinkProfile,_tmpHashtags,_tmpLinkStory,_tmpTotal);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            _item.rowId = _tmpRowId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected final void finalize() {
        // Until the Callable is collected, the query keeps its refId binding for later reruns.
        _statement.release();
      }
    });
  }
}
