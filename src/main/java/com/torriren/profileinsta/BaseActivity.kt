package com.torriren.profileinsta

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

open class BaseActivity : AppCompatActivity(), DataCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Final and empty, so activities can't override it and any data passed here is dropped.
     */
    final override fun onDataReceived(data: Any) {

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Puts the fragment in place of contentHome's current one, only when it is non-null and no
     * fragment with this tag exists yet. Repeat calls with one tag replace once.
     */
    fun addFragment(fragment: Fragment?, tag: String) {
        // Any exception from the transaction is swallowed, so a failed add is silent.
        try {
            if (fragment != null &&
                supportFragmentManager.findFragmentByTag(tag) == null
            ) {
                val fragmentTransaction =
                    supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.contentHome, fragment, tag)
                fragmentTransaction.commit()
            }
        } catch (e: Exception) {
        }

    }
}
