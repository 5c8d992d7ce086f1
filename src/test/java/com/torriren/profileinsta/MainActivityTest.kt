/*
 * Drives Splash and MainActivity under Robolectric through the flows a user sees. These are launch
 * with the update check, the home and history tabs backed by Room rows written beforehand, and
 * login through the auth activity with cookies set by hand. They also cover the drawer and toolbar
 * intents and the rating prompt on back. The remaining tests call ThemeMode, UserInfoLoader and
 * ShareHelper directly. Each test starts from resetSingletons, so preferences and the database
 * belong to that test's Application.
 */
package com.torriren.profileinsta

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.recyclerview.widget.RecyclerView
import com.torriren.instalogin.authtask.AuthWithInstaActivity
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.room.AppDatabase
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.ShareHelper
import com.torriren.profileinsta.utils.ThemeMode
import com.torriren.profileinsta.utils.service.UserInfoContract
import com.torriren.profileinsta.utils.service.UserInfoLoader
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity
import com.torriren.profileinsta.view.activity.splashactivity.Splash
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Jobs 1, 4, 5, 6 and 17 (shared/NOTES.md) on Splash/MainActivity, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * These are getters, so each access reads the current Application and preferences instance,
     * which change from test to test after resetSingletons.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences.getInstance()

    @Before
    fun fresh() = resetSingletons()

    private fun main() = open(MainActivity::class.java)
    private fun bar(main: MainActivity) = MainActivity.getBinding(main)!!.appBarMain
    private fun title(main: MainActivity) = bar(main).toolbarMain.title.text.toString()
    /**
     * Throws when no fragment has that tag or it has no view, so a lookup also asserts that the
     * tab exists.
     */
    private fun tab(main: MainActivity, tag: String): View = main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    /**
     * Binds each position into a fresh view-type-0 holder and reads its nickname text. Every row's
     * name is read in adapter order, whether or not the list has laid that row out.
     */
    private fun names(list: RecyclerView): List<String> = list.adapter!!.let { a ->
        (0 until a.itemCount).map { i ->
            a.createViewHolder(list, 0).also { a.bindViewHolder(it, i) }.itemView.findViewById<TextView>(R.id.nickname).text.toString()
        }
    }

    /** Viewed profiles as Search saves them (type 0), oldest first; a null full name is a profile without one. */
    private fun history(vararg users: Pair<String, String?>) {
        val dao = AppDatabase.getDatabase(app).getInstaDao()
        val pic = "https://www.instagram.com/stub-media/pic.jpg"
        // Each user name also fills the entity's last field, and both picture fields share one
        // link. The inserts run off the main thread through offMain.
        offMain { for ((user, full) in users) dao.insert(InstaEntity(pic, user, full, 0, pic, user)) }
    }

    @Test
    fun launchOpensMainAfterOneSecondAndAppliesUpdateCheck() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(Splash::class.java.name, launch.component!!.className)
        val start = SystemClock.uptimeMillis()
        val splash = open(Splash::class.java, launch)
        // Idles until 999 ms after start, counting the time open already took: if open used 20 ms,
        // this idles 979 ms. Nothing has started yet, and the next second crosses the one-second
        // mark.
        ShadowLooper.idleMainLooper(start + 999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = open(MainActivity::class.java, next)
        // The banner appears asynchronously, so the test polls instead of checking once.
        waitFor("update banner") { bar(main).update.visibility == View.VISIBLE }
        assertEquals("Stand-in server is up", tab(main, Config.searchKey).findViewById<TextView>(R.id.msg).text.toString())
        assertEquals(View.VISIBLE, tab(main, Config.searchKey).findViewById<View>(R.id.showMsg).visibility)
        // Launch also leaves a cookie string in the cookies backup preference.
        assertEquals("sessionid=sess-carol-1003; ds_user_id=1003;", prefs.getPreference(Config.cookiesBackupKey, String::class.java))
    }

    @Test
    fun homeListsLatestEightViewedAndOpensHistoryAndLogin() {
        // Nine profiles, user0 to user8, go in oldest first. Home shows the newest eight, user8
        // down to user1, so user0 drops out.
        history(*Array(9) { "user$it" to "User $it" })
        val main = main()
        val home = tab(main, Config.searchKey)
        val list = home.findViewById<RecyclerView>(R.id.list)
        waitFor("latest 8") { list.adapter?.itemCount == 8 }
        assertEquals((8 downTo 1).map { "user$it" }, names(list))

        // See all switches to the history tab, retitles the toolbar and checks the second bottom
        // item.
        home.findViewById<View>(R.id.seeAll).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Config.historyKey), tabsShown(main))
        assertEquals("History", title(main))
        assertTrue(bar(main).bottomNavigation.menu.getItem(1).isChecked)

        // Setting selectedItemId goes through the same item listener as a tap.
        bar(main).bottomNavigation.selectedItemId = R.id.search
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Config.searchKey), tabsShown(main))
        // The search tab's login button leads to the user tab, titled Login, with the fourth
        // bottom item checked.
        tab(main, Config.searchKey).findViewById<View>(R.id.login).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Config.userKey), tabsShown(main))
        assertEquals("Login", title(main))
        assertTrue(bar(main).bottomNavigation.menu.getItem(3).isChecked)
    }

    @Test
    fun historyListsAllFiltersBySearchAndDeletesAllAfterConfirm() {
        // Three profiles, the last without a full name, come back newest first.
        history("alice.stub" to "Alice Example", "bob.stub" to "Bob Sample", "carol.stub" to null)
        val main = main()
        bar(main).bottomNavigation.selectedItemId = R.id.history
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Config.historyKey), tabsShown(main))
        val view = tab(main, Config.historyKey)
        val list = view.findViewById<RecyclerView>(R.id.list)
        waitFor("all viewed") { list.adapter?.itemCount == 3 }
        assertEquals(listOf("carol.stub", "bob.stub", "alice.stub"), names(list))

        assertEquals(View.VISIBLE, bar(main).toolbarMain.search.visibility)
        bar(main).toolbarMain.search.performClick() // clears the field: a search for "" runs first
        // Waiting for the load view to go away lets the search for "" finish before the real text
        // is typed, so its result cannot replace the filtered list.
        waitFor("search for \"\"") { view.findViewById<View>(R.id.load).visibility == View.GONE }
        // Upper-case text that matches only the second profile's full name shows that the filter
        // ignores case and looks at full names too.
        bar(main).toolbarMain.searchInput.setText("SAMPLE")
        waitFor("filtered") { names(list) == listOf("bob.stub") }

        // The fab asks first. After confirm every row goes, and the error view stands in for the
        // empty list.
        view.findViewById<View>(R.id.fab).performClick()
        confirm()
        waitFor("deleted") { list.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.error).visibility)
    }

    @Test
    fun loginReturnsCookieFillsOwnProfileAndLogoutClearsIt() {
        val splash = open(Splash::class.java)
        splash.findViewById<View>(R.id.btnLoginWithInsta).performClick()
        assertEquals(AuthWithInstaActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        val main = main()
        val menu = bar(main).bottomNavigation.menu
        // The login item is visible while logged out, hidden once the own profile loads, and
        // visible again after logout.
        assertTrue(menu.getItem(3).isVisible)
        bar(main).bottomNavigation.selectedItemId = R.id.login
        ShadowLooper.idleMainLooper()
        tab(main, Config.userKey).findViewById<View>(R.id.btnLoginWithInsta).performClick()
        // The login tab starts the auth screen for a result. The request is kept so that
        // receiveResult below can answer it.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(2, request.requestCode)

        // The WebView loads no page here: set the cookies the stand-in's sign-in sets, then its redirect.
        val auth = open(AuthWithInstaActivity::class.java, request.intent)
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=sess-alice-1001; Domain=.instagram.com; Path=/")
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=1001; Domain=.instagram.com; Path=/")
        val web = auth.findViewById<WebView>(R.id.webView)
        // Playing the redirect to the site root makes the auth screen finish with RESULT_OK. It
        // returns the two cookies as name=value pairs joined by "; ", without their domain and
        // path.
        @Suppress("DEPRECATION") shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.instagram.com/")
        assertTrue(auth.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        val result = shadowOf(auth).resultIntent
        assertEquals("sessionid=sess-alice-1001; ds_user_id=1001", result.getStringExtra("COOKIE_EXTRA"))

        // Delivering the result loads the own profile. The title and drawer take the full name,
        // the id preference takes the ds_user_id value 1001, and the search tab stays shown.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        waitFor("own profile") { title(main) == "Alice Example" }
        assertEquals(listOf(Config.searchKey), tabsShown(main))
        val drawer = MainActivity.getBinding(main)!!.navigationView
        assertEquals("Alice Example", drawer.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.infor).visibility)
        assertEquals(View.VISIBLE, bar(main).toolbarMain.avatar.visibility)
        assertEquals("1001", prefs.getPreference(Config.idKey, String::class.java))
        assertFalse(menu.getItem(3).isVisible)

        // After confirm, logout empties the cookie preference and puts back the default title, the
        // guest drawer section and the login item.
        drawer.findViewById<View>(R.id.logout).performClick()
        confirm()
        assertEquals("", prefs.getPreference(Config.cookiesKey, String::class.java))
        assertEquals("Profile instagram", title(main))
        assertEquals(View.GONE, bar(main).toolbarMain.avatar.visibility)
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.guest).visibility)
        assertTrue(menu.getItem(3).isVisible)
        assertEquals(listOf(Config.searchKey), tabsShown(main))
    }

    @Test
    fun drawerLinksInstagramButtonAndBackAsksForRating() {
        val main = main()
        val drawer = MainActivity.getBinding(main)!!.navigationView.menu
        // This local open hides the shared open helper inside this test. It fires the drawer item
        // and returns the intent that was started.
        fun open(id: Int): Intent = drawer.performIdentifierAction(id, 0).let { shadowOf(main).nextStartedActivity }
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", open(R.id.store).dataString)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.profileinsta", open(R.id.nav_share).dataString)
        // The contact item starts a chooser whose EXTRA_INTENT is the mail intent; only its
        // recipient and subject prefix are checked.
        @Suppress("DEPRECATION") val mail = open(R.id.contact).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("Your subject to Insta Viewer_2.2.2("))

        // The toolbar button opens the website without the service's app, and the app once it is installed.
        val button = bar(main).toolbarMain.instaButton
        button.performClick()
        assertEquals("https://instagram.com", shadowOf(main).nextStartedActivity.dataString)
        // Registering the package with a MAIN/LAUNCHER activity lets the package manager resolve a
        // launcher for it, and the same button then starts that activity.
        val pm = shadowOf(app.packageManager)
        val launcher = ComponentName(Config.instagramPackage, "${Config.instagramPackage}.Main")
        pm.installPackage(PackageInfo().apply { packageName = Config.instagramPackage })
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        button.performClick()
        assertEquals(launcher, shadowOf(main).nextStartedActivity.component)

        // Back shows the rate dialog until the user rates; after that back leaves with RESULT_OK.
        main.onBackPressed()
        // The dialog's rate button opens the store page without finishing. The next back then
        // finishes with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.torriren.profileinsta", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(main).resultCode)
    }

    @Test
    fun themeModeTakesStoredDayOrNightElseNightFromEightPm() {
        // The JVM default zone is changed below and restored in finally, so later tests see the
        // original.
        val saved = TimeZone.getDefault()
        fun at(mode: String, minuteOfDay: Int): Int {
            // at picks the zone whose local time now is minuteOfDay. With UTC at 10:00 and 20:30
            // wanted, the offset is 630 minutes, or +10:30.
            val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] }
            // The double modulo keeps the result in 0 to 1439, since Kotlin's % keeps the sign of
            // the dividend. Above 720 the offset is taken as negative, so it stays within twelve
            // hours either way.
            val offset = ((minuteOfDay - utc) % 1440 + 1440) % 1440
            TimeZone.setDefault(SimpleTimeZone((if (offset > 720) offset - 1440 else offset) * 60_000, "test"))
            prefs.putPreference(Config.modeValueKey, mode)
            return ThemeMode().getThemeMode()
        }
        try {
            // Day and Night win at any hour. Auto is night at 20:30 and day at 19:30, the two
            // sides of eight pm.
            assertEquals(MODE_NIGHT_NO, at("Day", 20 * 60 + 30))
            assertEquals(MODE_NIGHT_YES, at("Night", 19 * 60 + 30))
            assertEquals(MODE_NIGHT_YES, at("Auto", 20 * 60 + 30))
            assertEquals(MODE_NIGHT_NO, at("Auto", 19 * 60 + 30))
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun userInfoLoaderShowsAMessageForACookieWithoutDsUserId() {
        // The stored cookie has ds_user_id, but the one passed in does not. Getting only the error
        // shows that the argument decides and the stored cookie is not used in its place.
        prefs.putPreference(Config.cookiesKey, "sessionid=sess-alice-1001; ds_user_id=1001")
        val got = mutableListOf<String>()
        val view = object : UserInfoContract {
            override fun onUserInfoLoaded(data: ProfileResponse, userId: String) { got += "$userId ${data.user?.username}" }
            override fun showMessage(msg: String) { got += "error" }
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun onDataReceived(data: Any) {}
        }
        UserInfoLoader(view).fetchUserInfo("sessionid=s")
        waitFor("the message") { got.isNotEmpty() }
        assertEquals(listOf("error"), got)
    }

    @Test
    fun shareHelperTakesUsernameFromProfileLinkAndSortsLines() {
        // Profile links lose their scheme and host, and plain names are trimmed. Other links come
        // back trimmed but otherwise whole. joinSortedLines sorts the lines and ends every one,
        // the last included, with a newline.
        assertEquals("bob.stub", ShareHelper.extractUsername("http://instagram.com/bob.stub "))
        assertEquals("carol.stub", ShareHelper.extractUsername("  carol.stub "))
        assertEquals("https://example.org/x", ShareHelper.extractUsername(" https://example.org/x "))
        assertEquals("#a\n#b\n#c\n", ShareHelper.joinSortedLines(linkedSetOf("#c", "#a", "#b")))
    }
}
