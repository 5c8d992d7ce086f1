/*
 * Drives the search, detail and shared-text screens through Robolectric and checks the pure rules
 * beneath them: number formatting, the API callback's error path, and input that is refused. Each
 * screen test stores a session cookie, opens an activity with the shared helper open, and then
 * polls with waitFor until the views show what the network answers produced. Clicks on screen are
 * checked through the Intent that Robolectric records as started. Profiles that are viewed are
 * checked by counting rows in the Room table insta, and those counts run off the main thread.
 */
package com.torriren.profileinsta

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.model.result.UserDetail
import com.torriren.profileinsta.data.local.model.result.UserResponse
import com.torriren.profileinsta.data.local.room.AppDatabase
import com.torriren.profileinsta.data.service.ApiFactory
import com.torriren.profileinsta.data.service.callback.ApiCallback
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.NumberFormatter
import com.torriren.profileinsta.view.activity.copyactivity.CopyActivity
import com.torriren.profileinsta.view.activity.detailactivity.Detail
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity
import com.torriren.profileinsta.view.activity.searchactivity.Search
import com.torriren.profileinsta.view.activity.searchactivity.SearchActitityPresenter
import com.torriren.profileinsta.view.activity.searchactivity.SearchAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Jobs 2 (Search), 3 (Detail), 12 (CopyActivity) against the stand-in server, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ProfileLookupTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A cookie in the form the requests carry, holding a session id and the numeric user id 1001
     * that the Detail test also passes as its id extra.
     */
    private val alice = "sessionid=sess-alice-1001; ds_user_id=1001"
    private val pic = "https://www.instagram.com/stub-media/pic.jpg"

    /**
     * Writes the cookie under the key the requests read and empties the backup key, so no backup
     * value is left over from an earlier test.
     */
    private fun setCookie(cookie: String) {
        AppPreferences.getInstance().putPreference(Config.cookiesKey, cookie)
        AppPreferences.getInstance().putPreference(Config.cookiesBackupKey, "")
    }

    /**
     * Counts the insta rows whose name matches, through the raw readable database run in offMain,
     * so a test can wait until a viewed profile has been written to history.
     */
    private fun saved(name: String): Int = offMain {
        AppDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT name FROM insta WHERE name = ?", arrayOf(name)).use { it.count } }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Fails with a readable message instead of a null error when a click started no activity, and
     * takes that Intent off Robolectric's queue so the next call sees the following one.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity ?: throw AssertionError("no activity started")

    /**
     * A click on the avatar must start Detail with the user's name and a picture link on the media
     * host, which is the contract every profile card shares.
     */
    private fun assertOpensDetail(a: Activity, view: Int, name: String) {
        a.findViewById<View>(view).performClick()
        val detail = next(a)
        assertEquals(Detail::class.java.name, detail.component?.className)
        assertEquals(name, detail.getStringExtra("name"))
        assertTrue(detail.getStringExtra("link")!!.startsWith("https://www.instagram.com/stub-media/"))
    }

    /**
     * Search flows through typing, the user list, avatar loading, opening a profile, saving it to
     * history, the fallback endpoint, a pasted link and row reuse in the adapter.
     */
    @Test
    fun searchListsUsersAndShowsTheTappedProfile() {
        setCookie(alice)
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.searchV).performClick()
        val search = open(Search::class.java, next(main).also { assertEquals(Search::class.java.name, it.component?.className) })
        val list = search.findViewById<RecyclerView>(R.id.list)
        search.findViewById<EditText>(R.id.key).setText("stub")
        // Both counts are needed, because the adapter can report three items before the
        // RecyclerView has laid out three children that can be clicked.
        waitFor("the user list") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        // The launcher icon acts as the placeholder, and comparing constant states tells a loaded
        // avatar apart from that icon, since drawable instances differ even for the same resource.
        val placeholder = search.getDrawable(R.drawable.ic_launcher)!!.constantState
        fun avatarShown() = list.getChildAt(0).findViewById<ImageView>(R.id.avatar).drawable?.let { it.constantState != placeholder } == true
        waitFor("the avatars") { avatarShown() }
        list.getChildAt(1).performClick() // bob.stub
        waitFor("bob's profile") { text(search, R.id.nickname) == "Bob Sample" }
        assertEquals("87 Follows", text(search, R.id.follower))
        // The profile is stored asynchronously after it is shown, so the count is polled rather
        // than read once.
        waitFor("bob in history") { saved("bob.stub") == 1 }
        assertOpensDetail(search, R.id.viewAvar, "bob.stub")
        // The second search endpoint, used when the first one fails, fills the same list.
        SearchActitityPresenter.getListUserMap(SearchActitityPresenter(search, search), "carol")
        // The fallback replaces the earlier list with a single result and makes the list visible
        // again.
        waitFor("the fallback list") { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE && list.childCount == 1 }
        assertEquals("carol.stub", (list.getChildAt(0).findViewById<TextView>(R.id.name)).text.toString())
        waitFor("the fallback's avatar") { avatarShown() }
        // A pasted profile link loads the profile at once.
        search.findViewById<EditText>(R.id.key).setText("https://www.instagram.com/alice.stub/")
        waitFor("alice's profile") { text(search, R.id.nickname) == "Alice Example" }
        // A row bound again for a user without picture shows neither the last user's picture nor a hidden count.
        fun user(pic: String?, count: String?) = UserResponse(user = UserDetail("1", "u", "u", pic).apply { followerCount = count })
        // Two rows bound into one holder: the first has a 150-pixel picture and no follower count,
        // the second has no picture and a count of "5".
        val rows = SearchAdapter(search, listOf(user("https://www.instagram.com/stub-media/s150x150/pic.jpg", null), user(null, "5")), null)
        val row = rows.createViewHolder(list, 0) as SearchAdapter.SearchViewHolder
        rows.bindViewHolder(row, 0)
        waitFor("the first user's picture") { row.avatar.drawable?.let { it.constantState != placeholder } == true }
        rows.bindViewHolder(row, 1)
        // Binding the second user must clear the first user's image rather than leave it, and it
        // must show the follower view that a null count could have hidden.
        assertNull(row.avatar.drawable)
        assertEquals(listOf(View.VISIBLE, "5 Follows"), listOf(row.followView.visibility, row.followView.text.toString()))
    }

    /**
     * Cancelling the presenter while its first request is still connecting must not start the
     * fallback request.
     */
    @Test
    fun searchCancelledWithItsScreenStartsNoFallback() {
        val search = open(Search::class.java, Intent(app, Search::class.java))
        val asked = LinkedBlockingQueue<String>()
        val release = CountDownLatch(1)
        val before = ProxySelector.getDefault()
        // Holds each connection until the end, so the search is still waiting when the screen goes.
        ProxySelector.setDefault(object : ProxySelector() {
            // Each connection records its host and then blocks in select until the latch opens, so
            // the request stays in flight while the test cancels it.
            override fun select(uri: URI): List<Proxy> { asked.add(uri.host); release.await(); return listOf(Proxy.NO_PROXY) }
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
        })
        try {
            val presenter = SearchActitityPresenter(search, search)
            SearchActitityPresenter.getListUser(presenter, "stub")
            // The job is taken after getListUser returns; checking the same reference after cancel
            // shows that no second job replaced it.
            val job = presenter.job!!
            // Waiting up to 10 seconds for the first host proves the request reached the
            // connection stage before cancel is called.
            assertEquals("www.instagram.com", asked.poll(10, TimeUnit.SECONDS))
            presenter.cancel()
            runBlocking { job.join() }
            // A new job here would mean the failure caused by cancellation started the fallback
            // endpoint.
            assertSame(job, presenter.job)
        } finally {
            // The latch opens before the selector is restored, so blocked network threads can
            // finish and do not hang the JVM.
            release.countDown()
            ProxySelector.setDefault(before)
        }
    }

    /**
     * Detail is opened with a link, name and id, and then each button is checked through the
     * Intent or request it produces.
     */
    @Test
    fun detailShowsSharesSavesAndToggles() {
        val detail = open(Detail::class.java, Intent(app, Detail::class.java)
            .putExtra("link", pic).putExtra("name", "alice.stub").putExtra("id", "1001"))
        val photo = detail.findViewById<View>(R.id.img) as android.widget.ImageView
        // The load indicator must be gone as well as the picture set, otherwise the buttons could
        // be clicked before the image file exists.
        waitFor("the picture") { photo.drawable != null && detail.findViewById<View>(R.id.load).visibility == View.GONE }

        resetFileProvider()
        detail.findViewById<View>(R.id.share).performClick()
        var sent: Intent? = null
        // The chooser starts once the image has been written, after the click returns, so the test
        // polls for it.
        waitFor("the share chooser") { shadowOf(detail).nextStartedActivity?.also { sent = it } != null }
        val share = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared stream must be a content URI, as FileProvider gives, not a file path.
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))

        detail.findViewById<View>(R.id.openweb).performClick()
        assertEquals(pic, next(detail).dataString)

        // With the Instagram package installed, the insta button targets that app with the _u
        // profile URL, and repost targets it inside a chooser.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = Config.instagramPackage })
        detail.findViewById<View>(R.id.insta).performClick()
        next(detail).let { assertEquals("http://instagram.com/_u/alice.stub", it.dataString); assertEquals(Config.instagramPackage, it.`package`) }
        detail.findViewById<View>(R.id.repost).performClick()
        waitFor("the repost chooser") { shadowOf(detail).nextStartedActivity?.also { sent = it } != null }
        assertEquals(Config.instagramPackage, sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.`package`)

        // Both storage permissions are granted so that save goes straight to its confirmation
        // dialog, which confirm accepts.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        detail.findViewById<View>(R.id.save).performClick()
        confirm()
        val dm = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = shadowOf(dm.getRequest(0))
        assertEquals(pic, request.uri.toString())
        // The file name is a run of digits followed by -profileinsta.jpg under DCIM, so the check
        // uses a pattern rather than an exact path.
        assertTrue(request.destination.toString(), request.destination.path!!.matches(Regex(".*/DCIM/\\d+-profileinsta\\.jpg")))

        // The first tap hides the overlays (rel and show) and the second shows them again, so each
        // pass expects the opposite of the one before.
        for (shown in listOf(View.GONE, View.VISIBLE)) {
            tap(photo)
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the tap is reported after the double-tap timeout
            assertEquals(shown, detail.findViewById<View>(R.id.rel).visibility)
            assertEquals(shown, detail.findViewById<View>(R.id.show).visibility)
        }
    }

    /**
     * Both ways text reaches CopyActivity are covered: a shared link and selected text holding a
     * bare user name.
     */
    @Test
    fun sharedOrSelectedTextShowsTheProfileCard() {
        setCookie(alice)
        // The query part ?igshid=abc must be stripped before the user name is taken from the path.
        val shared = open(CopyActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/carol.stub/?igshid=abc"))
        waitFor("carol's card") { text(shared, R.id.nickname) == "Carol Test" }
        assertEquals("30k Follows", text(shared, R.id.follower))
        waitFor("carol in history") { saved("carol.stub") == 1 }
        assertOpensDetail(shared, R.id.viewAvar, "carol.stub")
        val selected = open(CopyActivity::class.java, Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
            .putExtra(Intent.EXTRA_PROCESS_TEXT, "alice.stub"))
        waitFor("alice's card") { text(selected, R.id.nickname) == "Alice Example" }
    }

    /**
     * Numbers of 1000 and over are shortened to one decimal and cut, not rounded: 1520 gives 1.5k,
     * 15999 gives 15k, and 1000 drops its ".0".
     */
    @Test
    fun numberFormatterBranches() {
        assertEquals("999", NumberFormatter.format(999))
        assertEquals("1k", NumberFormatter.format(1000))
        assertEquals("1.5k", NumberFormatter.format(1520))
        assertEquals("15k", NumberFormatter.format(15999))
        assertEquals("-1.5k", NumberFormatter.format(-1520))
        // Long.MIN_VALUE cannot be negated as a Long, so this case checks that the sign and the
        // largest unit still come out.
        assertEquals("-9.2E", NumberFormatter.format(Long.MIN_VALUE))
    }

    /** A server error status and an unreachable host both end in onError, then onFinish. */
    @Test
    fun apiCallbackErrorPath() {
        // The wrong session id makes the server reply with an error status, and the second call's
        // host cannot be resolved, so it fails before any reply.
        setCookie("sessionid=wrong; ds_user_id=1001")
        val calls = listOf(ApiFactory.createApi().getInforUser("alice.stub"),
            ApiFactory.createApiForUrl("https://no-such-host.example/").getInforUser("alice.stub"))
        for (call in calls) {
            val seen = ArrayList<String>()
            // The test only constructs the callback, so constructing it has to start the call;
            // seen records the order of the hooks.
            object : ApiCallback<ProfileResponse>(call, object : DataCallback { override fun onDataReceived(data: Any) { seen.add("data") } }) {
                override fun onSuccess(response: Response<ProfileResponse>) { seen.add("success") }
                override fun onError(err: String) { seen.add("error") }
                override fun onFinish() { seen.add("finish") }
            }
            waitFor("the callback of ${call.request().url}") { seen.contains("finish") }
            // Neither onSuccess nor the data callback may run; onError has to come before
            // onFinish.
            assertEquals(listOf("error", "finish"), seen)
        }
    }

    /** Search text under 3 letters lists nothing; a shared text that is no profile link shows the error. */
    @Test
    fun mistakesAreRefused() {
        val search = open(Search::class.java, Intent(app, Search::class.java))
        // Two letters sit below the three-letter minimum for a search.
        search.findViewById<EditText>(R.id.key).setText("al")
        // About 1.5 seconds of sleeping and idling gives any delayed search time to fire, so an
        // adapter still null shows that none was started.
        for (i in 0..30) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertNull(search.findViewById<RecyclerView>(R.id.list).adapter)
        assertEquals(View.GONE, search.findViewById<View>(R.id.loading).visibility)
        // A post link, a link on another host and empty text must all show the same error.
        for (link in listOf("https://www.instagram.com/p/STUBpic1/", "https://example.com/alice.stub", "")) {
            val copy = open(CopyActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link))
            assertEquals("Not instagram url", text(copy, R.id.error))
            assertEquals(View.VISIBLE, copy.findViewById<View>(R.id.error).visibility)
        }
    }
}
