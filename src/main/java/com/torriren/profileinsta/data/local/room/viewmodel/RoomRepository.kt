/*
 * Wraps the Room DAO from AppDatabase and implements the same InstaDao interface, so callers can
 * use it in place of the DAO. Observe and lookup methods forward straight to the dao and return
 * its LiveData or values. Inserting an InstaEntity, clear and deleteAll instead build AsyncLoader
 * subclasses whose runInBackground performs the DAO write. The nested tasks hold the repository
 * and reach its private dao field, which the init block sets once.
 */
package com.torriren.profileinsta.data.local.room.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.entity.PhotosEntity
import com.torriren.profileinsta.data.local.room.AppDatabase
import com.torriren.profileinsta.data.local.room.InstaDao
import com.torriren.profileinsta.utils.observe.AsyncLoader
import com.torriren.profileinsta.utils.observe.AutoDisposable

class RoomRepository(application: Application) : InstaDao {

    /**
     * Assigned only in the init block; every method and nested task goes through this single DAO
     * instance.
     */
    private val dao: InstaDao
    override fun observeAllSummaries(): LiveData<List<InstaEntity>> {
        return dao.observeAllSummaries()
    }

    override fun insert(item: InstaEntity) {
        // The DAO insert yields nothing, so runInBackground returns false to satisfy its Any
        // result type; no AutoDisposable is supplied.
        object : AsyncLoader() {
            override fun runInBackground(): Any {
                dao.insert(item)
                return false
            }

            override fun getDisposable(): AutoDisposable? {
                return null;
            }
        }
    }

    /**
     * A nested class may read the outer class's private dao, so the task only needs the repository
     * and the link to delete matching rows.
     */
    class DeleteByLinkTask(private val repository: RoomRepository, private val link: String) :
        AsyncLoader() {

        override fun runInBackground(): Any {
            repository.dao.deleteByName(link)
            return false
        }

        override fun getDisposable(): AutoDisposable? {
            return null
        }
    }

    /**
     * Runs dao.clear in runInBackground and reports false as its result.
     */
    class ClearAllTask(private val repository: RoomRepository) : AsyncLoader() {
        override fun runInBackground(): Any {
            repository.dao.clear()
            return false
        }

        override fun getDisposable(): AutoDisposable? {
            return null
        }
    }

    override fun clear() {
        ClearAllTask(this)
    }

    override fun observeLatest(): LiveData<List<InstaEntity>> {
        return dao.observeLatest()
    }

    override fun observeAll(): LiveData<List<PhotosEntity>> {
        return dao.observeAll()
    }

    /**
     * Runs on the caller's thread and hands back the DAO's Long directly, unlike the InstaEntity
     * insert, which goes through an AsyncLoader.
     */
    override fun insert(item: PhotosEntity): Long {
        return dao.insert(item)
    }

    /**
     * deleteByName and countByName also call the DAO on the caller's thread; DeleteByLinkTask
     * wraps the same delete as a task.
     */
    override fun deleteByName(link: String) {
        return dao.deleteByName(link)
    }

    override fun countByName(link: String): Int {
        return dao.countByName(link)
    }

    override fun deleteAll() {
        DeleteAllTask(this)
    }

    override fun findByKey(refId: Long): List<PhotosEntity> {
        return dao.findByKey(refId)
    }

    override fun observeByKey(refId: Long): LiveData<List<PhotosEntity>> {
        return dao.observeByKey(refId)
    }

    /**
     * The only task whose runInBackground returns a real value: the Long from dao.insert, boxed as
     * Any.
     */
    class InsertPhotoTask(
        private val repository: RoomRepository,
        private val photo: PhotosEntity
    ) : AsyncLoader() {
        override fun runInBackground(): Any {
            return repository.dao.insert(photo)
        }

        override fun getDisposable(): AutoDisposable? {
            return null
        }
    }

    class DeleteAllTask(private val repository: RoomRepository) : AsyncLoader() {
        override fun runInBackground(): Any {
            repository.dao.deleteAll()
            return false
        }

        override fun getDisposable(): AutoDisposable? {
            return null
        }

    }

    /**
     * The DAO comes from the database built from the Application, so the repository keeps no
     * Activity reference.
     */
    init {
        dao = AppDatabase.getDatabase(application).getInstaDao()
    }
}
