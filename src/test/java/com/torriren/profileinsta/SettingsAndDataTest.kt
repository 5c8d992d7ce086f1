/*
 * Covers the Saved tab, Settings, Donate and the crash screen, then the bug list in AppPreferences
 * and the Room queries and migration. Singletons are reset before every test, so preferences and
 * the database start empty. Screens are opened with open and driven by clicks, and the results are
 * read back from the stored preferences or from the services, activities, toasts and dialogs that
 * Robolectric records. LiveData queries are awaited by observing them, and DAO writes run in
 * offMain.
 */
package com.torriren.profileinsta

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.entity.PhotosEntity
import com.torriren.profileinsta.data.local.room.AppDatabase
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.service.Service_instaprofile
import com.torriren.profileinsta.view.activity.crashactivity.Crash
import com.torriren.profileinsta.view.activity.donateactivity.Donate
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity
import com.torriren.profileinsta.view.activity.settingactivity.Setting
import com.torriren.profileinsta.view.activity.splashactivity.Splash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Saved tab, Settings, Donate and the crash screen (jobs 7, 8, 9, 16); the bug list and the database's rules. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndDataTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test gets its own preferences and database, because the assertions read back exact
     * stored values and row ids.
     */
    @Before
    fun freshSingletons() = resetSingletons()

    /**
     * An observer makes the LiveData active so its query runs; the test then polls until a value
     * arrives. The observer is never removed.
     */
    private fun <T> LiveData<T>.await(): T { observeForever { }; waitFor("LiveData value") { value != null }; return value!! }

    /** CustomActivityOnCrash ends the process (System.exit) after starting the next screen: stopped here. */
    @Suppress("DEPRECATION")
    private fun noExit(block: () -> Unit) {
        // Every permission passes except exit, which throws, so System.exit inside block unwinds
        // to the catch instead of ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit")
        })
        // An AssertionError is not a SecurityException, so a block that never exits fails the
        // test; finally always removes the manager.
        try { block(); throw AssertionError("the process was not ended") } catch (e: SecurityException) {} finally { System.setSecurityManager(null) }
    }

    private fun pref(key: String) = AppPreferences.getInstance().getPreference(key, String::class.java)

    /**
     * On the test's API level the Saved tab shows an Open Gallery button instead of a grant
     * request, and it starts an image viewer in a new task.
     */
    @Test
    fun savedTabOpensTheGalleryFromApi29() {
        val main = open(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.saved
        ShadowLooper.idleMainLooper()
        // Only the saved fragment may be present after switching tabs.
        assertEquals(listOf(Config.saveKey), tabsShown(main))
        val view = main.supportFragmentManager.findFragmentByTag(Config.saveKey)!!.requireView()
        val grant = view.findViewById<TextView>(R.id.grant)
        assertEquals("Open Gallery", grant.text.toString())
        assertTrue(grant.isShown)
        assertEquals(View.GONE, view.findViewById<View>(R.id.textnote).visibility)
        grant.performClick()
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("image/*", viewer.type)
        assertTrue(viewer.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /**
     * Each settings row flips its preference between on and off; the service row also stops or
     * starts Service_instaprofile.
     */
    @Test
    fun settingsSwitchServiceBootMediaThemeAndDonate() {
        val setting = open(Setting::class.java)
        val shadow = shadowOf(setting)
        assertEquals(null, shadow.nextStartedActivity) // opening the screen restarts nothing
        setting.findViewById<View>(R.id.row).performClick()
        assertEquals("off", pref(Config.serviceKey))
        assertEquals(Service_instaprofile::class.java.name, shadow.nextStoppedService.component!!.className)
        // The media switch stays disabled while the service is off.
        assertTrue(!setting.findViewById<View>(R.id.turnMedia).isEnabled)
        setting.findViewById<View>(R.id.row).performClick()
        assertEquals("on", pref(Config.serviceKey))
        assertEquals(Service_instaprofile::class.java.name, shadow.nextStartedService.component!!.className)
        setting.findViewById<View>(R.id.row3).performClick()
        assertEquals("off", pref(Config.bootKey))
        setting.findViewById<View>(R.id.rowMedia).performClick()
        assertEquals("off", pref(Config.turnMediaKey))
        setting.findViewById<View>(R.id.donate).performClick()
        assertEquals(Donate::class.java.name, shadow.nextStartedActivity.component!!.className)
        // Spinner position 2 stores "Night", sets the night mode and restarts the app at Splash
        // with CLEAR_TOP.
        setting.findViewById<Spinner>(R.id.spin).setSelection(2)
        ShadowLooper.idleMainLooper()
        assertEquals("Night", pref(Config.modeValueKey))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val restart = shadow.nextStartedActivity
        assertEquals(Splash::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    /**
     * Two SKU prices are shown; a purchase that does not go through leaves the label and the
     * preference unchanged.
     */
    @Test
    fun donateListsTwoChoicesAndStaysUnpaidUntilAPurchaseGoesThrough() {
        val donate = open(Donate::class.java)
        waitFor("the two choices") { donate.findViewById<View>(R.id.donate2).visibility == View.VISIBLE }
        // each choice names the price of its own SKU
        val labels = listOf(R.id.lbl1, R.id.lbl2).map { donate.findViewById<TextView>(it).text.toString() }
        // A label ending in "null" would mean a price was missing, and equal labels would mean
        // both choices read the same SKU.
        assertTrue(labels.toString(), labels.none { it.endsWith("null") } && labels[0] != labels[1])
        val label = donate.findViewById<TextView>(R.id.dntlbl)
        val unpaid = label.text.toString()
        donate.findViewById<View>(R.id.donate1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(unpaid, label.text.toString())
        assertNotEquals("yes", pref("donate"))
        // Only the flow after this call completes a payment, so donate2 is the one that removes
        // ads and stores "yes".
        BillingClient.payNextFlowForTest()
        donate.findViewById<View>(R.id.donate2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Thank you so much! ^_^, I was remove ads for you!", label.text.toString())
        assertEquals("yes", pref("donate"))
    }

    /**
     * The crash flow runs from the installed handler through Crash, which sends the report, then
     * to the details dialog and the restart.
     */
    @Test
    fun crashScreenSendsTheReportRestartsAndShowsDetails() {
        val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
        // With no default handler, creating the provider leaves its own handler as the default,
        // which the test then takes.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // At the app's start the system creates its providers; CustomActivityOnCrash's installs the crash handler.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.customactivityoncrashinitprovider")!!.close()
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        // The JVM's handler is restored right away, and the captured one is only called directly.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler) // it would end the test JVM on another thread's crash
        noExit { handler.uncaughtException(Thread.currentThread(), RuntimeException("boom in test")) }
        // The handler starts Crash before it exits, so the recorded Intent opens the screen.
        val crash = open(Crash::class.java, shadowOf(app).nextStartedActivity)
        // The report is sent automatically on opening, and the server's reply is shown as a toast.
        waitFor("the report's reply") { ShadowToast.getTextOfLatestToast() == "Report received" }
        crash.findViewById<View>(R.id.report).performClick()
        assertEquals("Thanks for your report, we will fix it soon enough!", ShadowToast.getTextOfLatestToast())
        crash.findViewById<View>(R.id.detail).performClick()
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The details hold the exception message, the build version and, at the end, the API
        // level.
        assertTrue(details, details.contains("boom in test") && details.contains("Build version: 2.2.2") && details.endsWith("api level 35"))
        // Reset restarts at Splash and then ends the process, so it also runs inside noExit.
        noExit { crash.findViewById<View>(R.id.reset).performClick() }
        assertEquals(Splash::class.java.name, shadowOf(crash).nextStartedActivity.component!!.className)
    }

    /**
     * Adding the same text eleven times keeps all eleven entries, each prefixed with its index.
     */
    @Test
    fun bugListNumbersEachEntryAndClears() {
        val prefs = AppPreferences.getInstance()
        repeat(11) { assertTrue(prefs.addToBugList("same")) }
        val list = prefs.getBugList()
        assertEquals(11, list.size)
        // From the eleventh entry the prefix gains an "a", as in "a10-same".
        assertTrue(list.containsAll(listOf("0-same", "9-same", "a10-same")))
        assertTrue(prefs.clearBugList())
        assertTrue(prefs.getBugList().isEmpty())
    }

    @Test
    fun migrationFrom6KeepsTheViewedProfiles() {
        // Builds the version 6 file ins by hand, with one profile row, so that opening AppDatabase
        // has to migrate it.
        app.openOrCreateDatabase("ins", 0, null).apply {
            execSQL("CREATE TABLE IF NOT EXISTS `insta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `name` TEXT, `nick` TEXT, `type` INTEGER, `link150` TEXT, `idUser` TEXT)")
            execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_insta_name` ON `insta` (`name`)")
            execSQL("INSERT INTO insta (link, name, nick, type, link150, idUser) VALUES (?, ?, ?, 0, ?, ?)", arrayOf("pic", "alice.stub", "Alice", "pic150", "1001"))
            version = 6
            close()
        }
        val dao = AppDatabase.getDatabase(app).getInstaDao()
        assertEquals(listOf(InstaEntity("pic", "alice.stub", "Alice", 0, "pic150", "1001")), dao.observeAllSummaries().await())
        // The first photo inserted after the upgrade must get row id 1.
        val id = offMain { dao.insert(PhotosEntity("L", "post", "name", 0, null, "#a", "https://www.instagram.com/p/STUBpic1/", 1)) }
        assertEquals(1L, id)
    }

    /**
     * observeLatest lists only type 0 profiles, findByKey returns the children of a post in insert
     * order, and countByName counts by the post link.
     */
    @Test
    fun queriesLeaveOutOtherTypesGiveThePhotosOfAPostAndCountByName() {
        val dao = AppDatabase.getDatabase(app).getInstaDao()
        val post = "https://www.instagram.com/p/STUBcar1/"
        val head = offMain {
            dao.insert(InstaEntity("l1", "user1", "n1", 0, null, "1"))
            // Type 1 marks a row that is not a profile, so observeLatest leaves it out.
            dao.insert(InstaEntity("x", "notprofile", "x", 1, null, "0"))
            val head = dao.insert(PhotosEntity(null, "alice.stub", "name", 0, null, "#a", post, 3))
            for (t in listOf("img", "video", "img")) dao.insert(PhotosEntity("m-$t", "alice.stub", t, head, null, "", post, null))
            // Its key is head + 100, so it must not appear among head's photos.
            dao.insert(PhotosEntity("other", "bob.stub", "img", head + 100, null, "", "p2", null))
            head
        }
        assertEquals(listOf("user1"), dao.observeLatest().await().map { it.name })
        assertEquals(listOf("img", "video", "img"), offMain { dao.findByKey(head) }.map { it.type })
        // Four rows carry the post link, but only one is counted.
        assertEquals(1, offMain { dao.countByName(post) })
    }
}
