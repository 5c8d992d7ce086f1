/*
 * Implements InstaDao as an AndroidViewModel, so screens can treat it as the data access object
 * while it outlives configuration changes. Each call forwards to one RoomRepository built from the
 * Application. clear and deleteAll create the repository's nested tasks directly rather than
 * calling repository.clear or deleteAll, which build the same tasks.
 */
package com.torriren.profileinsta.data.local.room.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.entity.PhotosEntity
import com.torriren.profileinsta.data.local.room.InstaDao

class RoomViewModel(application: Application) : AndroidViewModel(application),
    InstaDao {

    /**
     * Public, so callers can also reach the repository and its methods without going through the
     * view model.
     */
    val repository = RoomRepository(application)

    override fun observeAllSummaries(): LiveData<List<InstaEntity>> {
        return repository.observeAllSummaries()
    }

    override fun insert(item: InstaEntity) {
        repository.insert(item)
    }

    override fun clear() {
        RoomRepository.ClearAllTask(repository)
    }

    override fun observeLatest(): LiveData<List<InstaEntity>> {
        return repository.observeLatest()
    }

    override fun observeAll(): LiveData<List<PhotosEntity>> {
        return repository.observeAll()
    }

    /**
     * Blocks the caller until the repository returns the Long from the DAO insert.
     */
    override fun insert(item: PhotosEntity): Long {
        return repository.insert(item)
    }

    override fun deleteByName(link: String) {
        repository.deleteByName(link)
    }

    override fun countByName(link: String): Int {
        return repository.countByName(link)
    }

    override fun deleteAll() {
        RoomRepository.DeleteAllTask(repository)
    }

    override fun findByKey(refId: Long): List<PhotosEntity> {
        return repository.findByKey(refId)
    }

    override fun observeByKey(refId: Long): LiveData<List<PhotosEntity>> {
        return repository.observeByKey(refId)
    }

}
