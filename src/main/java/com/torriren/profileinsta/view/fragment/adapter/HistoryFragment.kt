/*
 * Lists the stored InstaEntity records in a one-column grid, filters them by a search string on a
 * background task, and deletes all of them after a confirmation dialog. Each list observed from
 * the view model goes to showItems, which keeps it in items and builds a new adapter. SearchTask
 * filters that same items snapshot, so a search only covers the latest list delivered. The
 * fragment sets itself as the activity's searchListener in initViews, and showMessage starts a
 * SearchTask with the given key. The AutoDisposable is bound to the lifecycle in onCreate and
 * handed to every SearchTask.
 */
package com.torriren.profileinsta.view.fragment.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torriren.profileinsta.BaseFragment
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.HistoryFragmentBinding
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.ConfirmDialog
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.observe.AsyncLoader
import com.torriren.profileinsta.utils.observe.AutoDisposable
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity
import com.torriren.profileinsta.view.activity.mainactivity.MainView

class HistoryFragment : BaseFragment(), MainView.ItemClickListener, MainView.MessageView {
    private var binding: HistoryFragmentBinding? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: UserListAdapter? = null
    /**
     * Holds the last list delivered by the observer; it starts empty, so a search before the first
     * delivery finds nothing.
     */
    private var items: List<InstaEntity> = ArrayList()
    /**
     * The view model is only fetched on first use of database, in initViews or when a delete is
     * confirmed.
     */
    private val databaseLazy = lazy { ViewModelProviders.of(this).get(RoomViewModel::class.java) }
    private val disposable = AutoDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the disposable to the lifecycle here, before any SearchTask can be given it in
        // getDisposable.
        disposable.observeLifecycle(lifecycle)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.history_fragment, container, false)
        return binding!!.root
    }

    override fun initViews(view: View) {
        // A span of 1 makes the grid lay items out as a single column.
        val span = 1
        layoutManager = GridLayoutManager(requireContext(), span)
        mainActivity?.searchListener = this
        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, and each
        // emitted list goes through showItems.
        database.repository.observeAllSummaries()
            .observe(
                viewLifecycleOwner,
                Observer { instaEntities: List<InstaEntity> ->
                    showItems(
                        instaEntities
                    )
                })
        // hide the button while scrolling down, show it otherwise
        binding?.list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy is a downward scroll; zero or negative dy, including a zero from
                // layout passes, shows the button again.
                if (dy > 0) {
                    binding?.deleteAllButton?.visibility = View.GONE
                    return
                }
                binding?.deleteAllButton?.visibility = View.VISIBLE
            }
        })
        binding?.deleteAllButton?.setOnClickListener { v: View? ->
            confirmDeleteAll(binding?.rootLayout!!)
        }
    }

    override fun onItemClick(item: InstaEntity, view: View) {
        // The clicked view is passed on with the item; nothing happens while the fragment has no
        // activity.
        if (mainActivity != null) MainActivity.openDetail(mainActivity!!, item, view)
    }

    override fun showMessage(key: String) {
        SearchTask(key)
    }

    private fun showItems(item: List<InstaEntity>) {
        items = item
        // The adapter is still replaced when the list is empty, so old rows disappear behind the
        // empty text.
        if (item.size == 0) {
            binding?.emptyText?.visibility = View.VISIBLE
        } else binding?.emptyText?.visibility = View.GONE
        // A fresh adapter is built for every emission, and mainActivity must be non-null here.
        adapter = UserListAdapter(mainActivity!!, item, this)
        binding?.let {
            it.list.setAdapter(adapter)
            it.list.setLayoutManager(layoutManager)
            // Hides the loading indicator once data has arrived.
            it.load.visibility = View.GONE
        }
    }

    private fun confirmDeleteAll(view: View) {
        ConfirmDialog(mainActivity)
            .setMessage("Do you want to delete all data?")
            .setButtons("Yes", "No, Thanks!")
            .show(DeleteConfirmListener(view))
    }

    private val database: RoomViewModel
        get() = databaseLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class SearchTask internal constructor(private val query: String) :
        AsyncLoader() {
        override fun runInBackground(): Any? {
            val result: MutableList<InstaEntity> = ArrayList()
            // Reads the field once, so a list delivered during the loop does not change this
            // search.
            val list = items
            // An item matches when either its lowercased title or lowercased nick contains the
            // query as given; a missing one matches nothing.
            for (item in list) {
                val title = item.name?.toLowerCase()
                val nick = item.nick?.toLowerCase()
                if (title?.contains(query) == true || nick?.contains(query) == true) result.add(item)
            }
            return result
        }

        /**
         * The filtered list replaces the adapter, but the empty text is not updated here, and the
         * next list from the observer replaces the filtered rows with the full list.
         */
        override fun onResult(result: Any?) {
            binding?.list?.setLayoutManager(layoutManager)
            adapter = UserListAdapter(
                mainActivity!!,
                result as List<InstaEntity>, this@HistoryFragment
            )
            binding?.list?.setAdapter(adapter)
            adapter!!.notifyDataSetChanged()
        }

        /**
         * Shares the fragment's disposable, which is bound to the lifecycle in onCreate.
         */
        override fun getDisposable(): AutoDisposable {
            return disposable
        }

        override fun onBeforeStart() {
            super.onBeforeStart()
            // Shows the loading indicator while the background filter runs; onComplete hides it
            // again.
            binding?.load?.visibility = View.VISIBLE
        }

        override fun onComplete() {
            super.onComplete()
            binding?.load?.visibility = View.GONE
        }

        override fun onError(err: String) {
            super.onError(err)
        }
    }

    private inner class DeleteConfirmListener(private val view: View) :
        ConfirmDialog.ConfirmCallback {
        override fun onConfirm() {
            // Runs only after the user accepts the dialog; the snackbar is anchored on the root
            // layout passed in from the click handler.
            database.clear()
            SnackbarHelper.showSnackbar(view, "Deleted!")
        }
    }
}
