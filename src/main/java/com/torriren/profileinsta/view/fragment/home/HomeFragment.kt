/*
 * Shows the home screen: a list of the latest stored Insta entities, history and login buttons, a
 * search bar and a status banner. Room's observeLatest feeds the list, and each emission builds a
 * new UserListAdapter whose item clicks open the detail view through the host activity. The
 * history and login buttons switch the host's tab, and the search bar starts the Search activity.
 * createContentView must run before initViews, because binding and layoutManager are created
 * there. The HomeView methods toggle progress and error views only once binding exists.
 */
package com.torriren.profileinsta.view.fragment.home

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.torriren.profileinsta.BaseFragment
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.HomeFragmentBinding
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.view.activity.mainactivity.MainView
import com.torriren.profileinsta.view.activity.searchactivity.Search
import com.torriren.profileinsta.view.fragment.adapter.HistoryFragment
import com.torriren.profileinsta.view.fragment.adapter.UserListAdapter
import com.torriren.profileinsta.view.fragment.login.LoginFragment

class HomeFragment : BaseFragment(), HomeView {

    /**
     * Set in createContentView; every later access checks it or uses a safe call.
     */
    private var binding: HomeFragmentBinding? = null
    /**
     * Created once and reused by every adapter rebuild in the latest-list observer.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var adapter : UserListAdapter? = null

    /**
     * Lazy, so ViewModelProviders.of(this) runs only on first use in initViews, once the fragment
     * is attached.
     */
    private val databaseLazy: Lazy<RoomViewModel> = lazy {
        ViewModelProviders.of(this).get(RoomViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * If inflation yields null the method throws, so callers never get a view without a binding.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding =  DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false)
        layoutManager = LinearLayoutManager(context);
        if (binding == null){throw  NullPointerException()}
        return binding!!.root
    }



    override fun initViews(view: View) {
        // Each emission replaces the whole adapter rather than updating it, and observing with
        // viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        databaseLazy.value.repository.observeLatest().observe(viewLifecycleOwner, object : Observer<List<InstaEntity>> {
            override fun onChanged(instaEntityList: List<InstaEntity>) {
                if (mainActivity == null){throw  NullPointerException()}
                // A click on an item passes both the entity and the clicked view to openDetail.
                adapter = UserListAdapter(mainActivity!!, instaEntityList, object: MainView.ItemClickListener {
                    override fun onItemClick(item: InstaEntity, v: View) {
                        mainActivity?.openDetail(item,v)
                    }

                })
                if (binding != null){
                    binding!!.list.adapter = adapter
                    binding!!.list.layoutManager = layoutManager
                }
            }
        })


        if (binding != null){
            binding!!.historyButton.setOnClickListener {
                // Each button pairs a tab switch with a matching toolbar title, so the two calls
                // must stay together.
                mainActivity?.showTab(HistoryFragment(), 1, Config.historyKey)
                mainActivity?.setToolbarTitle("History")
            }
            binding!!.loginButton.setOnClickListener {
                mainActivity?.showTab(LoginFragment(), 3, Config.userKey)
                mainActivity?.setToolbarTitle("Login")
            }
            binding!!.searchContainer.setOnClickListener(object :View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mainActivity == null){throw  NullPointerException()}

                    val intent = Intent(mainActivity!!, Search::class.java)
                    // On API 23 and above, the three search views are passed as shared elements
                    // under these transition names; below that, Search opens without the
                    // animation.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        val searchContainer: Pair<View, String> = Pair.create(binding!!.searchContainer, "search")
                        val searchIcon: Pair<View, String> = Pair.create(binding!!.searchIcon, "icSearch")
                        val searchText: Pair<View, String> = Pair.create(binding!!.searchText, "txtSearch")
                        if (mainActivity == null){throw  NullPointerException()}
                        val options = ActivityOptions.makeSceneTransitionAnimation(mainActivity!!, searchContainer, searchIcon, searchText)
                        startActivity(intent, options.toBundle())
                    } else {
                        startActivity(intent)
                    }
                }
            })

            binding!!.list.isNestedScrollingEnabled = false
        }
        if (mainActivity != null){
            // This observer uses the activity as its lifecycle owner, so it can outlive this
            // fragment's view; that is why binding is reached only through safe calls.
            mainActivity?.viewModel!!.status
                ?.observe(mainActivity!!, object : Observer<String> {
                    override fun onChanged(status: String) {
                        // A non-empty status is shown in the message banner.
                        try {
                            // An empty status leaves the banner as it was, and any exception while
                            // updating hides the banner instead.
                            if (status != ""){
                                binding?.messageText?.text = status
                                binding?.messageLayout?.visibility = View.VISIBLE
                            }
                        }catch (e: Exception){
                            binding?.messageLayout?.visibility = View.GONE
                        }
                    }
                })
        }
    }

    override fun showLoading() {
        // Before createContentView has run there is nothing to show, so the call is ignored.
        if (binding != null){
            binding?.progressBar?.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        if (binding != null){
            binding?.progressBar?.visibility = View.GONE
        }

    }

    /**
     * The error text stays visible after this; nothing in this class hides it again.
     */
    override fun showError(mess: String) {
        if (binding != null){
            binding?.errorText?.text = mess
            binding?.errorText?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
