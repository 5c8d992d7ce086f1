/*
 * Gives the Robolectric tests common steps. These cover polling the main looper, opening
 * activities, confirming dialogs and running Room work on another thread. They also clear static
 * state that survives between tests, tap views and list MainActivity's tabs.
 */
package com.torriren.profileinsta

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.torriren.profileinsta.data.local.room.AppDatabase
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import kotlin.concurrent.thread

/** The helpers that the test classes share. */

/** Runs the main looper until cond holds, for up to 10 s. */
fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // The condition is checked before any wait, so one that already holds returns at once. Each
    // round sleeps 50 ms so background threads can progress, then runs what the main looper has
    // due.
    while (!cond()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
        Thread.sleep(50); ShadowLooper.idleMainLooper()
    }
}

/** Creates, starts and shows the activity, then runs what it posted. */
fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(cls, intent).setup().get().also { ShadowLooper.idleMainLooper() }

/** Answers the latest dialog's positive button. */
fun confirm() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
}

/** Runs block on another thread, as Room asks, and gives its result. */
fun <T> offMain(block: () -> T): T {
    var r: Any? = null
    // join blocks until block is done. If block throws, the exception ends that thread only and
    // null is returned.
    thread { r = block() }.join()
    @Suppress("UNCHECKED_CAST") return r as T
}

/** The preferences and database singletons outlive a test's Application: each test opens its own. */
fun resetSingletons() {
    for ((cls, name) in listOf(AppPreferences::class.java to "instance", AppDatabase::class.java to "INSTANCE"))
        // Each field must exist under exactly that name, or getDeclaredField throws
        // NoSuchFieldException.
        cls.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
}

/** FileProvider keeps its roots from the first test that shared (an earlier test's folder): start afresh. */
fun resetFileProvider() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** A finger's tap on the middle of view. */
fun tap(view: View) {
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        // Down and up share one timestamp at the view's centre. Before layout, width and height
        // are 0, so the tap lands at the corner.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.width / 2f, view.height / 2f, 0))
}

/** The tags of the tabs that MainActivity's content area holds. */
fun tabsShown(main: MainActivity): List<String?> =
    main.supportFragmentManager.fragments.filter { it.id == R.id.contentHome }.map { it.tag }
