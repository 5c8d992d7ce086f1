/*
 * Base for fragments hosted by MainActivity. onAttach casts the context and stores it,
 * onCreateView defers to createContentView, and onViewCreated then hands the returned view to
 * initViews. Data delivered through DataCallback is shown as a long toast over mainActivity.
 */
package com.torriren.profileinsta

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity

abstract class BaseFragment : Fragment(), DataCallback {

    lateinit var mainActivity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    final override fun onDataReceived(data: Any) {
        Toast.makeText(mainActivity, data.toString(), Toast.LENGTH_LONG).show()
    }


    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    protected abstract fun initViews(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a MainActivity throws ClassCastException here, and mainActivity stays
        // uninitialized until this runs.
        mainActivity=context as MainActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    open fun clearViewCache() {}
}
