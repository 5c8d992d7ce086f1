/*
 * A foreground LifecycleService that watches the clipboard for copied Instagram links. Post links
 * are sent to MediaFetcher and other links to ProfileLoader, and the results come back through the
 * ProfileView and MediaCallback overrides. Loaded profiles are stored through RoomViewModel and
 * post data through MediaRepository. Every outcome is reported by showNotification, which also
 * keeps the service in the foreground under one fixed notification id. The companion running flag
 * is true from onCreate until onDestroy, so other code can check isRunning.
 */
package com.torriren.profileinsta.utils.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.torriren.profileinsta.R
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.model.DataBoth
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.media.MediaCallback
import com.torriren.profileinsta.utils.media.MediaFetcher
import com.torriren.profileinsta.utils.media.MediaRepository
import com.torriren.profileinsta.utils.profile.ProfileLoader
import com.torriren.profileinsta.utils.profile.ProfileView
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity

class Service_instaprofile : LifecycleService(), ProfileView, MediaCallback {

    override fun showLoading() {}

    companion object {
        private var running = false
        val isRunning: Boolean
            get() = running

        private val enabled: Boolean
            get() = true
    }

    override fun onDataReceived(data: Any) {}

    private var linkHandler: ProfileLoader? = null
    private var postHandler: MediaFetcher? = null
    private var presenter: MediaRepository? = null
    private var database: RoomViewModel? = null
    private var clipListener: ClipboardManager.OnPrimaryClipChangedListener? = null

    override fun onBind(intent: Intent): IBinder? {

        return super.onBind(intent)
    }

    /**
     * Every notification reuses this id, so each new message replaces the previous one instead of
     * stacking.
     */
    private val notificationId = Config.versionCode

    override fun onCreate() {
        super.onCreate()
        running = true
        val application = application
        database = RoomViewModel(application)
        linkHandler = ProfileLoader(this, this)
        postHandler = MediaFetcher(this)
        // MediaRepository takes the database built above, so this order must stay for the !! to
        // hold.
        presenter = MediaRepository(database!!)
        // The first notification goes through startForeground, which puts the service in the
        // foreground as soon as it is created.
        showNotification("Open instagram app and copy link", false)
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipListener = ClipboardManager.OnPrimaryClipChangedListener {
            try {
                val clipData = clipboard.primaryClip
                val item = if (clipData != null) clipData.getItemAt(0) else null
                // Only the first clip item is read. An empty clipboard leaves item null, and
                // null.toString() gives the string "null", which the check below rejects.
                val copiedText = item?.text.toString() + ""
                if (copiedText != "null" && copiedText.contains("instagram.com")) {
                    // Post links go to the media fetcher when the media setting is "on" or empty; any other link loads a profile
                    if (copiedText.contains("instagram.com/p/") && (AppPreferences.getInstance()?.getPreference(
                            Config.turnMediaKey,
                            String::class.java
                        ) == "on" || AppPreferences.getInstance()?.getPreference(
                            Config.turnMediaKey, String::class.java
                        ) == "")
                    ) {
                        postHandler?.fetchMedia(copiedText)
                    } else {
                        linkHandler?.loadProfile(copiedText, true)
                    }
                }
            } catch (npx: Exception) {
                // Any exception while reading or routing a clip ends in this generic notification
                // rather than crashing the service.
                showNotification("Something went wrong, please try again!", false)
            }
        }
        // onDestroy removes this same listener instance, so clipListener must keep the reference.
        clipboard.addPrimaryClipChangedListener(clipListener)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and registers a new listener.
        return Service.START_STICKY
    }

    override fun onProfileLoaded(data: DataBoth) {
        // Each load replaces the onError and onSuccess handlers from the previous one. The story
        // title is used, with data.dataId.name as the success text.
        presenter?.saveMedia(data)
        presenter?.onError = { showNotification("Something went wrong, please try again!", true) }
        presenter?.onSuccess = {  showNotification(data.dataId.name, true) }
    }

    override fun onProfileLoaded(data: ProfileResponse) {
        try {
            val user = data.user!!
            // The display name prefers fullName and the avatar prefers the HD picture URL, falling
            // back to username and profilePicUrl.
            val username = if (user.fullName != null) user.fullName else user.username
            val  avatarUrl =
                if (user.hdProfilePicInfo != null) user.hdProfilePicInfo?.url else user.profilePicUrl
            // Any missing field makes a !! throw, so that profile is not stored and the catch
            // below shows the generic message.
            database?.insert(
                InstaEntity(
                    avatarUrl!!, user.username!!, username!!, 0, user.profilePicUrl!!, user.pk!!
                )
            )
            // An empty fullName is stored as the name above, but the notification shows the
            // username instead. For example, fullName "" with username "abc" shows "abc".
            if (user.fullName != null && user.fullName != "")
                showNotification(user.fullName!!, false)
            else showNotification(user.username!!, false)
        } catch (nullPointerException: Exception) {
            showNotification("Something went wrong, please try again!", false)
        }

    }

    override fun showMessage(mess: String) {
        showNotification(mess, false)
    }

    override fun hideLoading() {
    }

    /**
     * On Android O and later the "inpro" channel is created on every call. Registering an existing
     * channel id again does not add a second channel. The story flag only picks the title.
     */
    fun showNotification(nick: String, story: Boolean) {
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH//Set the importance level
            val notificationChannel =
                NotificationChannel("inpro", "inprofile", importance)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
        val title = if (story) "Instagram story recently:" else "Instagram profile recently:"
        val mBuilder = NotificationCompat.Builder(this, "inpro").setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(nick).setChannelId("inpro").setPriority(NotificationCompat.PRIORITY_HIGH)

        val resultIntent = Intent(this, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent that opens MainActivity.
        val resultPendingIntent = PendingIntent.getActivity(
            this,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        mBuilder.setContentIntent(resultPendingIntent)


        mNotificationManager.notify(notificationId, mBuilder.build())
        // The posted notification is cancelled at once. The one that stays visible is the
        // foreground notification that startForeground posts under the same id.
        mNotificationManager.cancel(notificationId)
        val notification = mBuilder.build()
        startForeground(notificationId, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(clipListener)
        running = false
    }
}
