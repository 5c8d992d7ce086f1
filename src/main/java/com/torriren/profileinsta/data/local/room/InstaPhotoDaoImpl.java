package com.torriren.profileinsta.data.local.room;

import android.database.Cursor;

import androidx.i.a.f;
import androidx.lifecycle.LiveData;
import androidx.room.i;
import androidx.room.l;
import androidx.room.p;

import com.torriren.profileinsta.data.local.entity.InstaEntity;
import com.torriren.profileinsta.data.local.entity.PhotosEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the `insta` and `photos` tables. Every SQL string and statement object is built once in
 * the constructor and reused on each call.
 */
public final class InstaPhotoDaoImpl implements InstaDao {
  final i database;

  private final androidx.room.b_2<InstaEntity> instaInsertAdapter;

  private final androidx.room.b_2<PhotosEntity> photoInsertAdapter;

  private final p deleteAllInstaStatement;

  private final p deletePhotosByStoryStatement;

  private final p deleteAllPhotosStatement;

  public InstaPhotoDaoImpl(i database) {
    this.database = database;
    this.instaInsertAdapter = new androidx.room.b_2<InstaEntity>(database) {
      @Override
      public final String a() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh id. Any other rowId
        // replaces the row with that id: rowId 0 inserts a new row, rowId 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `insta` (`id`,`link`,`name`,`nick`,`type`,`link150`,`idUser`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public final void a(f stmt, InstaEntity value) {
        // rowId is bound with no null branch, so it is always a number; 0 is the value that means
        // "new row".
        stmt.a(1, value.rowId);
        if (value.link == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.link);
        }
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
        if (value.nick == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.nick);
        }
        if (value.type == null) {
          stmt.a(5);
        } else {
          // type is stored as an integer. The insta queries return only rows whose type is 0, so
          // rows written with another type or null never show up in them.
          stmt.a(5, value.type.intValue());
        }
        if (value.link150 == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.link150);
        }
        if (value.idUser == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.idUser);
        }
      }
    };
    this.photoInsertAdapter = new androidx.room.b_2<PhotosEntity>(database) {
      @Override
      public final String a() {
        // Unlike the insta insert, a clash on an explicit nonzero id makes the statement fail
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `photos` (`id`,`link`,`name`,`type`,`refid`,`linkprofile`,`hashtags`,`linkstory`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void a(f stmt, PhotosEntity value) {
        stmt.a(1, value.rowId);
        if (value.link == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.link);
        }
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
        if (value.type == null) {
          stmt.a(4);
        } else {
          // In photos, type is text. The queries split rows into type = 'name' and type <> 'name'.
          stmt.a(4, value.type);
        }
        if (value.refId == null) {
          stmt.a(5);
        } else {
          // refId is stored as an integer and is the key that findByKey and observeByKey match on.
          stmt.a(5, value.refId.longValue());
        }
        if (value.linkProfile == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.linkProfile);
        }
        if (value.hashtags == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.hashtags);
        }
        if (value.linkStory == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.linkStory);
        }
        if (value.total == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.total.intValue());
        }
      }
    };
    this.deleteAllInstaStatement = new p(database) {
      @Override
      public final String a() {
        return "DELETE from insta";
      }
    };
    this.deletePhotosByStoryStatement = new p(database) {
      @Override
      public final String a() {
        return "DELETE from photos where linkstory = ?";
      }
    };
    this.deleteAllPhotosStatement = new p(database) {
      @Override
      public final String a() {
        return "DELETE from photos";
      }
    };
  }

  @Override
  public void delete(InstaEntity ins) {
    database.d();
    database.e();
    try {
      instaInsertAdapter.a(ins);
      // g() is reached only when the write above did not throw; f() in the finally block runs
      // either way.
      database.g();
    } finally {
      database.f();
    }
  }

  @Override
  public long insert(PhotosEntity photo) {
    long _result;
    database.d();
    database.e();
    try {
      _result = photoInsertAdapter.b(photo);
      database.g();
    } finally {
      database.f();
    }
    return _result;
  }

  @Override
  public void clear() {
    database.d();
    // The statement is taken before the try block and handed back in the finally block, so it is
    // returned even when execution throws.
    final f _stmt = deleteAllInstaStatement.b();
    database.e();
    try {
      _stmt.a();
      database.g();
    } finally {
      database.f();
      deleteAllInstaStatement.a(_stmt);
    }
  }

  @Override
  public void deleteByName(String name) {
    database.d();
    final f _stmt = deletePhotosByStoryStatement.b();
    int _argIndex = 1;
    // A null name binds NULL, and `linkstory = NULL` is never true in SQL, so a null name deletes
    // nothing.
    if (name == null) {
      _stmt.a(_argIndex);
    } else {
      _stmt.a(_argIndex, name);
    }
    database.e();
    try {
      _stmt.a();
      database.g();
    } finally {
      database.f();
      deletePhotosByStoryStatement.a(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.d();
    final f _stmt = deleteAllPhotosStatement.b();
    database.e();
    try {
      _stmt.a();
      database.g();
    } finally {
      database.f();
      deleteAllPhotosStatement.a(_stmt);
    }
  }

  @Override
  public LiveData<List<InstaEntity>> observeAllSummaries() {
    // Newest rows come first because of the descending id order. The Callable reruns the query
    // each time it is invoked, against the "insta" table listed beside it.
    final l _statement = l.a("select * from insta where type = 0 ORDER BY id DESC", 0);
    return database.e.a(new String[]{"insta"}, new Callable<List<InstaEntity>>() {
      @Override
      public final List<InstaEntity> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
          final int _cursorIndexOfLink = androidx.room.b.b_2.a(_cursor, "link");
          final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
          final int _cursorIndexOfNick = androidx.room.b.b_2.a(_cursor, "nick");
          final int _cursorIndexOfType = androidx.room.b.b_2.a(_cursor, "type");
          final int _cursorIndexOfLink150 = androidx.room.b.b_2.a(_cursor, "link150");
          final int _cursorIndexOfIdUser = androidx.room.b.b_2.a(_cursor, "idUser");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<InstaEntity> _result = new ArrayList<InstaEntity>(_cursor.getCount());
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
        _statement.a();
      }
    });
  }

  @Override
  public LiveData<List<InstaEntity>> observeLatest() {
    // Same as the full list but capped at the 8 highest ids; fewer rows gives a shorter list.
    final l _statement = l.a("select * from insta where type = 0 ORDER BY id DESC LIMIT 8", 0);
    return database.e.a(new String[]{"insta"}, new Callable<List<InstaEntity>>() {
      @Override
      public final List<InstaEntity> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
          final int _cursorIndexOfLink = androidx.room.b.b_2.a(_cursor, "link");
          final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
          final int _cursorIndexOfNick = androidx.room.b.b_2.a(_cursor, "nick");
          final int _cursorIndexOfType = androidx.room.b.b_2.a(_cursor, "type");
          final int _cursorIndexOfLink150 = androidx.room.b.b_2.a(_cursor, "link150");
          final int _cursorIndexOfIdUser = androidx.room.b.b_2.a(_cursor, "idUser");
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
        _statement.a();
      }
    });
  }

  @Override
  public LiveData<List<PhotosEntity>> observeAll() {
    // Rows with a NULL type are excluded here, since NULL = 'name' is not true.
    final l _statement = l.a("select * from photos where type = 'name' ORDER BY id DESC", 0);
    return database.e.a(new String[]{"photos"}, new Callable<List<PhotosEntity>>() {
      @Override
      public final List<PhotosEntity> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
          final int _cursorIndexOfLink = androidx.room.b.b_2.a(_cursor, "link");
          final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
          final int _cursorIndexOfType = androidx.room.b.b_2.a(_cursor, "type");
          final int _cursorIndexOfRefId = androidx.room.b.b_2.a(_cursor, "refid");
          final int _cursorIndexOfLinkProfile = androidx.room.b.b_2.a(_cursor, "linkprofile");
          final int _cursorIndexOfHashtags = androidx.room.b.b_2.a(_cursor, "hashtags");
          final int _cursorIndexOfLinkStory = androidx.room.b.b_2.a(_cursor, "linkstory");
          final int _cursorIndexOfTotal = androidx.room.b.b_2.a(_cursor, "total");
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
        _statement.a();
      }
    });
  }

  @Override
  public int countByName(String name) {
    // A null name matches nothing, because `linkstory = NULL` is never true, so the count is 0.
    final l _statement = l.a("select COUNT(*) from photos where type = 'name' and linkstory = ?", 1);
    int _argIndex = 1;
    if (name == null) {
      // binding type 1 marks the argument as NULL
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, name);
    }
    database.d();
    final Cursor _cursor = database.a(_statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row; the 0 branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<PhotosEntity> findByKey(long refId) {
    // `type <> 'name'` also drops rows whose type is NULL, so those rows are returned neither here
    // nor by observeAll.
    final l _statement = l.a("select * from photos where type <> 'name' and refid = ?", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, refId);
    database.d();
    final Cursor _cursor = database.a(_statement);
    try {
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfLink = androidx.room.b.b_2.a(_cursor, "link");
      final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
      final int _cursorIndexOfType = androidx.room.b.b_2.a(_cursor, "type");
      final int _cursorIndexOfRefId = androidx.room.b.b_2.a(_cursor, "refid");
      final int _cursorIndexOfLinkProfile = androidx.room.b.b_2.a(_cursor, "linkprofile");
      final int _cursorIndexOfHashtags = androidx.room.b.b_2.a(_cursor, "hashtags");
      final int _cursorIndexOfLinkStory = androidx.room.b.b_2.a(_cursor, "linkstory");
      final int _cursorIndexOfTotal = androidx.room.b.b_2.a(_cursor, "total");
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
      _statement.a();
    }
  }

  @Override
  public LiveData<List<PhotosEntity>> observeByKey(long refId) {
    final l _statement = l.a("select * from photos where type <> 'name' and refid = ?", 1);
    int _argIndex = 1;
    // The key is bound once, before the Callable exists, so every rerun of this query uses the
    // same refId.
    _statement.a(_argIndex, refId);
    return database.e.a(new String[]{"photos"}, new Callable<List<PhotosEntity>>() {
      @Override
      public final List<PhotosEntity> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
          final int _cursorIndexOfLink = androidx.room.b.b_2.a(_cursor, "link");
          final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
          final int _cursorIndexOfType = androidx.room.b.b_2.a(_cursor, "type");
          final int _cursorIndexOfRefId = androidx.room.b.b_2.a(_cursor, "refid");
          final int _cursorIndexOfLinkProfile = androidx.room.b.b_2.a(_cursor, "linkprofile");
          final int _cursorIndexOfHashtags = androidx.room.b.b_2.a(_cursor, "hashtags");
          final int _cursorIndexOfLinkStory = androidx.room.b.b_2.a(_cursor, "linkstory");
          final int _cursorIndexOfTotal = androidx.room.b.b_2.a(_cursor, "total");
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
        _statement.a();
      }
    });
  }
}
