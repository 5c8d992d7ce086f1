/*
 * Stores a parsed post as one parent PhotosEntity row plus one child row per media item, linked by
 * the parent's generated id in refid. saveMedia runs the parent insert in a background
 * AsyncLoader, then in onResult queues each child insert through RoomRepository.InsertPhotoTask
 * and calls onSuccess; failures go to onError and the bug list.
 */
package com.torriren.profileinsta.utils.media

import com.torriren.profileinsta.data.local.entity.PhotosEntity
import com.torriren.profileinsta.data.local.model.DataBoth
import com.torriren.profileinsta.data.local.room.viewmodel.RoomRepository
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.observe.AsyncLoader
import com.torriren.profileinsta.utils.observe.AutoDisposable

class MediaRepository(private val db: RoomViewModel) {

    /**
     * Set these before calling saveMedia; they are read when the task finishes, and nothing is
     * reported if they are null.
     */
    var onSuccess: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    fun saveMedia(data: DataBoth) {
        val dataId = data.dataId

        class SaveTask : AsyncLoader() {
            override fun runInBackground(): Any {
                // When countByName finds rows for this story link, deleteByName runs first, so a
                // repeat save does not add a second parent entry.
                if (db.countByName(data.dataId.linkstory) > 0) {
                    db.deleteByName(data.dataId.linkstory)
                }

                var thum = data.thumb
                // The thumbnail is the first media item's link when there is one, otherwise
                // data.thumb; for a video post the first item is its cover image.
                if (data.dataMedia.isNotEmpty()) {
                    thum = data.dataMedia.getOrNull(0)?.link!!
                }

                // total records how many child rows follow, e.g. 3 for a three-item carousel.
                val photosEntity = PhotosEntity(
                    link = thum,
                    name = dataId.name,
                    type = "name",
                    refid = 0,
                    linkProfile = dataId.linkProfile,
                    hashtags = dataId.tag,
                    linkStory = dataId.linkstory,
                    total = data.dataMedia.size
                )

                // The new row id goes to onResult, where each child row stores it in refid to
                // point back to this entry.
                val longType = db.insert(photosEntity)
                return longType
            }

            override fun onResult(result: Any?) {
                super.onResult(result)
                val id = result as Long

                // One row per media item, with the media type kept in type.
                for (mediaChill in data.dataMedia) {
                    val media = PhotosEntity(
                        link = mediaChill.link,
                        name = "",
                        type = mediaChill.type,
                        refid = id,
                        linkProfile = "",
                        hashtags = "",
                        linkStory = mediaChill.linkstory,
                        total = 0
                    )
                    RoomRepository.InsertPhotoTask(db.repository, media)
                }
                onSuccess?.invoke()
            }

            override fun onError(e: String) {
                super.onError(e)
                onError?.invoke(e)
                AppPreferences.getInstance()?.addToBugList("in PhotosMedia onFail $e")
            }

            override fun getDisposable(): AutoDisposable? {
                return null
            }
        }

        SaveTask()
    }
}
