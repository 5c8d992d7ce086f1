/*
 * Room queries over two tables: photos, whose rows are grouped by refid, and insta. Both inserts
 * replace a conflicting row. The LiveData methods emit again when their table changes, while the
 * other reads run once on the caller's thread.
 */
package com.torriren.profileinsta.data.local.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.entity.PhotosEntity

@Dao
interface InstaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(`object`: PhotosEntity): Long

    @Query("SELECT * FROM photos")
    fun observeAll(): LiveData<List<PhotosEntity>>

    /**
     * Gives one row per refid, newest id first, and SQLite picks which row of each group is shown.
     * Only 'img' rows get linkprofile copied from link and a total read from a photo whose refid
     * is this row's id; other rows get null in both.
     */
    @Query("SELECT id, type, link,name,  CASE WHEN type = 'img' THEN link ELSE null END  linkprofile, refid,CASE WHEN type = 'img' THEN (SELECT total FROM photos WHERE refid = po.id LIMIT 1)  ELSE null END total FROM photos po GROUP BY refid ORDER BY id DESC")
    fun observeLatest(): LiveData<List<InstaEntity>>

    @Query("DELETE FROM photos")
    fun deleteAll()

    @Query("SELECT * FROM insta")
    fun observeAllSummaries(): LiveData<List<InstaEntity>>

    @Query("SELECT * FROM photos WHERE refid = :refId")
    fun findByKey(refId: Long): List<PhotosEntity>

    @Query("SELECT * FROM photos WHERE refid = :refId")
    fun observeByKey(refId: Long): LiveData<List<PhotosEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(insta: InstaEntity)

    @Query("DELETE FROM insta WHERE name = :name")
    fun deleteByName(name: String)

    @Query("SELECT COUNT(*) FROM insta WHERE name = :name")
    fun countByName(name: String): Int

    @Query("DELETE FROM insta")
    fun clear()
}
