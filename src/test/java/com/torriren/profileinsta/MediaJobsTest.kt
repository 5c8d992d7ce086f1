/*
 * Exercises the media features under Robolectric. These are the clipboard-watching foreground
 * service, the boot receiver, the saved-posts screen PhotosMedia, the DetailMedia pager with its
 * ExoPlayer page, share and repost failures, the intro slides and MediaParseTask's JSON reading.
 * Results are checked mostly through raw SQL on the Room database via rows, through the service's
 * notifications and through intents the activities start. Every test begins with fresh singletons.
 */
package com.torriren.profileinsta

import android.app.Notification
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.Player
import com.torriren.profileinsta.binding.ActivityDetailMediaBinding
import com.torriren.profileinsta.data.local.entity.PhotosEntity
import com.torriren.profileinsta.data.local.model.DataBoth
import com.torriren.profileinsta.data.local.model.DataMedia
import com.torriren.profileinsta.data.local.room.AppDatabase
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Boot
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.ShareHelper
import com.torriren.profileinsta.utils.media.MediaParseTask
import com.torriren.profileinsta.utils.media.MediaResultHolder
import com.torriren.profileinsta.utils.service.Service_instaprofile
import com.torriren.profileinsta.view.activity.detailmedia.DetailMedia
import com.torriren.profileinsta.view.activity.detailmedia.MediaPagerAdapter
import com.torriren.profileinsta.view.activity.instasave.PhotosMedia
import com.torriren.profileinsta.view.activity.introscreen.IntroActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Jobs 10, 11, 13, 14, 15 (clipboard service, boot, saved posts, their pager, help slides) and their rules. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are getters, read anew on each access, so they follow the Application and database of
     * the running test.
     */
    private val clipboard get() = app.getSystemService(ClipboardManager::class.java)
    private val db get() = AppDatabase.getDatabase(app)
    private val media = "https://www.instagram.com/stub-media/"

    @Before fun fresh() {
        // the database is built at once on this test's Application (the ViewModel factory keeps the first test's)
        resetSingletons()
        AppDatabase.getDatabase(app)
    }

    private fun rows(sql: String): List<String> = offMain {
        // Runs the SQL off the main thread and turns each row into its columns joined by "|", with
        // null as empty. A row of "x", null and 0 reads "x||0", and use closes the cursor.
        db.query(sql, null).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList() }
    }

    private fun copy(text: String) = clipboard.setPrimaryClip(ClipData.newPlainText("l", text))

    /**
     * Reads a text field of the service's latest foreground notification, or null when none was
     * posted.
     */
    private fun note(svc: Service_instaprofile, key: String) = shadowOf(svc).lastForegroundNotification?.extras?.getCharSequence(key)?.toString()

    @Test fun clipboardServiceLoadsCopiedProfileAndSavesCopiedPost() {
        AppPreferences.getInstance().putPreference(Config.cookiesKey, "sessionid=sess-alice-1001; ds_user_id=1001")
        // Creates the service and delivers one start command, as a system start would.
        val service = Robolectric.buildService(Service_instaprofile::class.java).create().startCommand(0, 1)
        val svc = service.get()
        copy("https://www.instagram.com/bob.stub/")
        waitFor("profile notified") { note(svc, Notification.EXTRA_TEXT) == "Bob Sample" }
        // A copied profile link posts the profile's full name and saves one insta row of type 0.
        waitFor("profile saved") { rows("select name, nick, type from insta") == listOf("bob.stub|Bob Sample|0") }
        assertEquals("Instagram profile recently:", note(svc, Notification.EXTRA_TITLE))

        val post = "https://www.instagram.com/p/STUBpic1/"
        copy(post)
        waitFor("post notified") { note(svc, Notification.EXTRA_TEXT) == "Alice Example" }
        assertEquals("Instagram story recently:", note(svc, Notification.EXTRA_TITLE))
        // A copied post saves a header row of type name, with owner, hashtags, post link and total
        // 1, then one img row with total 0. Ordering by id puts the header first.
        waitFor("post saved") {
            rows("select type, name, hashtags, linkstory, total, link from photos order by id") ==
                listOf("name|Alice Example|#stub #picture |$post|1|${media}pic.jpg", "img|||$post|0|${media}pic.jpg")
        }

        // Once the service is switched off, a copied link does nothing.
        service.destroy()
        copy("https://www.instagram.com/carol.stub")
        // About a second of sleeps and looper runs gives the copy time to be noticed; the insta
        // table still holds only the first profile.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals(listOf("bob.stub|Bob Sample|0"), rows("select name, nick, type from insta"))
    }

    @Test fun bootReceiverStartsServiceUnlessTurnedOff() {
        // setPackage makes the broadcast explicit to this app, and the query checks that Boot is
        // its only receiver.
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        assertEquals(Boot::class.java.name, app.packageManager.queryBroadcastReceivers(boot, 0).single().activityInfo.name)
        // The preference persists between rounds. Unset starts the service, "off" stops it from
        // starting, and "on" after "off" starts it again. nextStartedService consumes each start.
        for ((pref, starts) in listOf(null to true, "off" to false, "on" to true)) {
            pref?.let { AppPreferences.getInstance().putPreference(Config.bootKey, it) }
            app.sendBroadcast(boot)
            ShadowLooper.idleMainLooper()
            assertEquals("boot=$pref", if (starts) Service_instaprofile::class.java.name else null, shadowOf(app).nextStartedService?.component?.className)
        }
    }

    @Test fun photosMediaFetchesCopiedPostListsItAndClears() {
        val post = "https://www.instagram.com/p/STUBcar1/"
        copy(post)
        val a = open(PhotosMedia::class.java)
        val b = a.binding!!
        b.toolbarMedia.getLinkButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(post, sheet.findViewById<EditText>(R.id.linkText).text.toString())
        // Get closes the sheet at once and the fetch finishes in the background, so the list and
        // the carousel's three non-header rows are polled for.
        sheet.findViewById<View>(R.id.btnGet).performClick()
        assertFalse(sheet.isShowing)
        waitFor("post listed") { b.contentMain.listItem.childCount == 1 && rows("select count(*) from photos where type <> 'name'") == listOf("3") }
        val row = b.contentMain.listItem.getChildAt(0)
        assertEquals("Alice Example", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.multi).visibility)
        row.findViewById<View>(R.id.hashtags).performClick()
        assertEquals("#carousel #stub ", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The detail intent carries the extras DetailMedia reads: the post link as "story", total
        // 3 as a Serializable, and the header row's id as "refid".
        row.findViewById<View>(R.id.clickDetail).performClick()
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(DetailMedia::class.java.name, detail.component!!.className)
        assertEquals(listOf(post, 3), listOf(detail.getStringExtra("story"), detail.getSerializableExtra("total")))
        assertEquals(rows("select id from photos where type = 'name'"), listOf(detail.getLongExtra("refid", -1).toString()))
        b.toolbarMedia.helpButton.performClick()
        assertEquals(IntroActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // Clearing after confirm empties the list and the whole photos table, header rows
        // included.
        b.toolbarMedia.clearButton.performClick()
        confirm()
        waitFor("list cleared") { b.contentMain.listItem.adapter!!.itemCount == 0 && rows("select count(*) from photos") == listOf("0") }
    }

    @Test fun detailMediaPagesThroughSavedPost() {
        val story = "https://www.instagram.com/p/STUBcar1/"
        val dao = db.getInstaDao()
        // The header row gets total 3. The insert returns its id, which each of the three child
        // rows stores as its reference.
        val id = offMain { dao.insert(PhotosEntity("${media}pic.jpg", "Alice Example", "name", 0, "", "", story, 3)) }
        // The third link differs from the second only by its query, so the player's URI tells the
        // second page's video from the third's.
        offMain { for ((link, type) in listOf("pic.jpg" to "img", "video.mp4" to "video", "video.mp4?next" to "video")) dao.insert(PhotosEntity(media + link, "", type, id, "", "", story, 0)) }
        // total goes in as a Serializable because DetailMedia reads it with getSerializableExtra
        // for the counter.
        val intent = Intent(app, DetailMedia::class.java).putExtra("refid", id).putExtra("story", story).putExtra("total", 3 as java.io.Serializable)
        val a = open(DetailMedia::class.java, intent)
        // The binding is found from the pager view, since DetailMedia keeps its own binding
        // private.
        val b = a.findViewById<View>(R.id.pager).let { androidx.databinding.DataBindingUtil.findBinding<ActivityDetailMediaBinding>(it)!! }
        waitFor("pages") { b.pager.adapter!!.count == 3 }
        assertEquals("1/3", b.countText.text.toString())
        resetFileProvider()
        b.shareButton.performClick()
        // Sharing loads the picture first, so the chooser is polled for; its inner intent is a
        // send.
        waitFor("image shared") { shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_SEND, shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The next button moves to position 1, and onPageSelected writes "2/3".
        b.nextButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2/3", b.countText.text.toString())
        // The video page shows its player, not the next page's, and a tap on it starts the video, the next one pauses it.
        val adapter = b.pager.adapter as MediaPagerAdapter
        val page = adapter.binding!!
        assertTrue(page.video.isShown)
        assertEquals("${media}video.mp4", adapter.player!!.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        waitFor("the video ready") { adapter.player?.player?.playbackState == Player.STATE_READY }
        // The first tap plays and hides the play icon, and the second pauses and shows it.
        for (playing in listOf(true, false)) {
            tap(page.root)
            ShadowLooper.idleMainLooper()
            assertEquals(playing, adapter.player!!.player!!.playWhenReady)
            assertEquals(if (playing) View.GONE else View.VISIBLE, page.imgplay.visibility)
        }
        b.openWebButton.performClick()
        val web = shadowOf(a).nextStartedActivity
        // The open-web button views the "story" link.
        assertEquals(listOf(Intent.ACTION_VIEW, story), listOf(web.action, web.dataString))
    }

    @Test fun shareAndRepostOfAPictureThatFailsToLoadEndWithAMessage() {
        // With the service's app installed, share and repost of a picture that cannot load each
        // report loading, then done, then the same error message, in that order.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = Config.instagramPackage })
        val seen = mutableListOf<String>()
        val view = object : BaseView {
            override fun showLoading() { seen += "loading" }
            override fun hideLoading() { seen += "done" }
            override fun showMessage(msg: String) { seen += msg }
            override fun onDataReceived(data: Any) {}
        }
        for (send in listOf<() -> Unit>({ ShareHelper.shareImage(app, "${media}gone.jpg", view) }, { ShareHelper.repostInstagram("${media}gone.jpg", app, view) })) {
            seen.clear()
            send()
            waitFor("the failed load ends") { seen.size == 3 }
            assertEquals(listOf("loading", "done", "Error, please try again!"), seen)
        }
    }

    @Test fun introSlidesSkipAndDoneFinishIt() {
        for (skip in listOf(true, false)) {
            val a = open(IntroActivity::class.java)
            val pager = a.findViewById<ViewPager>(android.R.id.list)
            assertEquals(4, pager.adapter!!.count)
            val bar = (pager.parent as LinearLayout).getChildAt(1) as LinearLayout
            // The bar's first child is skip and its second is next. Skip leaves page 0, while four
            // nexts walk 0 to 3 and the fourth, on the last page, finishes.
            if (skip) bar.getChildAt(0).performClick() else repeat(4) { bar.getChildAt(1).performClick(); ShadowLooper.idleMainLooper() }
            assertEquals(if (skip) 0 else 3, pager.currentItem)
            assertTrue("finished, skip=$skip", a.isFinishing)
        }
    }

    @Test fun mediaParseTaskReadsPictureVideoAndCarouselPosts() {
        val owner = """"owner":{"profile_pic_url":"o.jpg","full_name":"Owner"}"""
        val caption = """"edge_media_to_caption":{"edges":[{"node":{"text":"nice #a #b end #c"}}]}"""
        // Pictures give one img entry, and videos give an img for the still and then the video.
        // Carousels give one entry per child and leave out the parent's display link. The caption
        // "nice #a #b end #c" gives "#a #b ", since #c ends the text.
        val cases = mapOf(
            """{$owner,"is_video":false,"display_url":"p.jpg"}""" to listOf("p.jpg", "img"),
            """{$owner,$caption,"is_video":true,"display_url":"v.jpg","video_url":"v.mp4"}""" to listOf("v.jpg", "img", "v.mp4", "video"),
            """{$owner,$caption,"is_video":false,"display_url":"d.jpg","edge_sidecar_to_children":{"edges":[
               {"node":{"is_video":false,"display_url":"c1.jpg"}},{"node":{"is_video":true,"video_url":"c2.mp4"}},
               {"node":{"is_video":false,"display_url":"c3.jpg"}}]}}""" to listOf("c1.jpg", "img", "c2.mp4", "video", "c3.jpg", "img"))
        for ((json, list) in cases) {
            var got: DataBoth? = null
            // The constructor starts the work and reports through the holder. "L" becomes the
            // story link of the result and of every media entry.
            MediaParseTask(MediaResultHolder().apply { onSuccess = { got = it } }, JSONObject(json), "L")
            waitFor(json) { got != null }
            val d = got!!
            assertEquals(list.chunked(2).map { DataMedia(it[0], it[1], "L") }, d.dataMedia)
            assertEquals(listOf(if (json.contains("caption")) "#a #b " else "", "L", "o.jpg", "Owner"), listOf(d.dataId.tag, d.dataId.linkstory, d.dataId.linkProfile, d.dataId.name))
            // The thumbnail is the last img entry: p.jpg, v.jpg and c3.jpg for the three cases.
            assertEquals(list.chunked(2).last { it[1] == "img" }[0], d.thumb)
        }
        var error: String? = null
        // A post without an owner reports through onError.
        MediaParseTask(MediaResultHolder().apply { onError = { error = it } }, JSONObject("""{"is_video":false,"display_url":"p.jpg"}"""), "L")
        waitFor("post without owner fails") { error != null }
    }

    @Test fun extractHashtagsKeepsTagsFollowedBySpaceOrLineBreak() {
        // #b is kept because a line break follows it, and #c is dropped because nothing follows
        // it.
        assertEquals("#a #b ", MediaResultHolder.extractHashtags("hi #a #b\n#c"))
    }

    @Test fun emptyGetLinkFieldFetchesNothing() {
        // A copied profile link, not a post, leaves the field empty. Get and the keyboard's done
        // action then fetch nothing, keep the sheet open and save no rows.
        copy("https://www.instagram.com/bob.stub")
        val a = open(PhotosMedia::class.java)
        a.binding!!.toolbarMedia.getLinkButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val field = sheet.findViewById<EditText>(R.id.linkText)
        assertEquals("", field.text.toString())
        sheet.findViewById<View>(R.id.btnGet).performClick()
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(sheet.isShowing)
        assertTrue(a.binding!!.contentMain.loading.visibility != View.VISIBLE)
        assertEquals(listOf("0"), rows("select count(*) from photos"))
    }
}
