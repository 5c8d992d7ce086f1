/*
 * MainActivity runs the main screen. It has a drawer, a bottom navigation bar, and a toolbar that
 * switches between a title, a search field and the signed-in user's avatar. Login state lives in
 * AppPreferences as a cookie, a full name and a profile picture link. updateUi and
 * updateMenuVisibility read these to set the toolbar, drawer header and login tab, and login,
 * logout and showSignedInUser rewrite them and then refresh. A lazily created MainPresenter is
 * added as a lifecycle observer in onCreate, removed in onDestroy, and reports back through the
 * MainView methods. Search text is lowercased and sent to whatever searchListener is set.
 */
package com.torriren.profileinsta.view.activity.mainactivity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivityMainBinding
import com.torriren.profileinsta.binding.NavHeaderMainBinding
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.model.StatusViewModel
import com.torriren.profileinsta.data.local.model.VersionInfo
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.ConfirmDialog
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.ShareHelper
import com.torriren.profileinsta.utils.service.Service_instaprofile
import com.torriren.profileinsta.view.activity.detailactivity.Detail
import com.torriren.profileinsta.view.activity.donateactivity.Donate
import com.torriren.profileinsta.view.activity.instasave.PhotosMedia
import com.torriren.profileinsta.view.activity.settingactivity.Setting
import com.torriren.profileinsta.view.fragment.adapter.HistoryFragment
import com.torriren.profileinsta.view.fragment.login.LoginFragment
import com.torriren.profileinsta.view.fragment.gallery.GalleryFragment
import com.torriren.profileinsta.view.fragment.home.HomeFragment

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, MainView {
    /**
     * Set in onCreate; the companion's getBinding exposes it to listeners and other screens, so it
     * is null only before setContentView runs.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * Inflated straight into the navigation drawer with attachToRoot true, so it holds the guest
     * and signed-in panels the drawer shows.
     */
    private var navHeaderBinding: NavHeaderMainBinding? = null
    /**
     * showUpdate writes the server's msg into this model's status value for observers to read.
     */
    var viewModel: StatusViewModel? = null
    private var loginHint: TextView? = null
    /**
     * Gets each lowercased search string as the user types; while null, typing updates only the
     * text field.
     */
    var searchListener: MainView.MessageView? = null
    private var badge:View? =null

    fun setBadge(view: View) {
        badge = view
    }
    // Shows the fragment and marks the matching bottom navigation item as checked.
    fun showTab(fragment: Fragment, id: Int, tag: String) {
        addFragment(fragment, tag)
        // The id is a menu position, not a resource id: callers pass 0 with HomeFragment and 3
        // with LoginFragment, matching the index updateMenuVisibility hides.
        binding?.appBarMain?.bottomNavigation?.menu?.getItem(id)?.isChecked = true
    }

    fun setToolbarTitle(name: String) {
        binding?.appBarMain?.toolbarMain?.let { toolbarMain ->
            toolbarMain.avatar.visibility = View.GONE
            // Only the History screen offers the search button; every other title hides it.
            toolbarMain.search.visibility = if (name == "History") View.VISIBLE else View.GONE
            toolbarMain.bs.visibility = View.VISIBLE
            toolbarMain.searchView.visibility = View.GONE
            toolbarMain.title.text = name
        }
    }

    /**
     * The presenter is built on first use through the presenter getter, which first happens in
     * onCreate's addObserver call.
     */
    private val presenterLazy = lazy { MainPresenter(this) }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Must follow setContentView, because the header is attached into binding.navigationView,
        // which is null until then.
        navHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.nav_header_main, binding?.navigationView, true)
        viewModel = ViewModelProviders.of(this).get(StatusViewModel::class.java)
        lifecycle.addObserver(presenter)

        binding?.appBarMain?.bottomNavigation?.setOnNavigationItemSelectedListener(navListener)

        setSupportActionBar(binding?.appBarMain?.toolbar)
        // A guest tapping the header closes the drawer and switches to the login tab at position
        // 3.
        navHeaderBinding?.guest?.setOnClickListener(View.OnClickListener {
            getBinding(this@MainActivity)?.drawerLayout?.closeDrawer(GravityCompat.START)
            showTab(LoginFragment(), 3, Config.userKey)
            setToolbarTitle("Login")
        })
        navHeaderBinding?.logoutButton?.setOnClickListener(View.OnClickListener {
            getBinding(this@MainActivity)?.drawerLayout?.closeDrawer(GravityCompat.START)
            showLogoutDialog(this@MainActivity)
        })
        // Records the tap in the bug list and opens the store listing in whatever app handles
        // ACTION_VIEW.
        binding?.appBarMain?.updateButton?.setOnClickListener { v ->
            AppPreferences.getInstance()?.addToBugList("updateb.setOnClickListener")
            val goToMarket = Intent(Intent.ACTION_VIEW)
            goToMarket.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.profileinsta")
            startActivity(goToMarket)
        }
        // This hides the update banner only until showUpdate sees a newer version again.
        binding?.appBarMain?.noButton?.setOnClickListener { binding!!.appBarMain.update.visibility = View.GONE }
        // Swaps the title area (bs) for the search view, clears the last query and focuses the
        // input so typing starts a new filter.
        binding?.appBarMain?.toolbarMain?.search?.setOnClickListener { v ->
            binding!!.appBarMain.toolbarMain.bs.visibility = View.GONE
            binding!!.appBarMain.toolbarMain.searchView.visibility = View.VISIBLE
            binding!!.appBarMain.toolbarMain.searchInput.setText("")
            binding!!.appBarMain.toolbarMain.searchInput.requestFocus()
        }
        binding?.appBarMain?.toolbarMain?.closeSearchButton?.setOnClickListener { v ->
            binding!!.appBarMain.toolbarMain.bs.visibility = View.VISIBLE
            binding!!.appBarMain.toolbarMain.searchView.visibility = View.GONE
        }
        // Hidden at start; setToolbarTitle("History") is what shows it again.
        binding?.appBarMain?.toolbarMain?.search?.visibility = View.GONE
        binding?.appBarMain?.toolbarMain?.instaButton?.setOnClickListener { v -> ShareHelper.openInstagram(this@MainActivity, v) }
        updateUi()
        binding?.appBarMain?.toolbarMain?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke, so typing "Ana" sends "a", "an", "ana" in turn to
            // searchListener.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    val name = s.toString().toLowerCase()
                    searchListener?.showMessage(name)
                } catch (ex: Exception) {
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // HomeFragment under searchKey is the first content shown, whatever the login state.
        addFragment(HomeFragment(), Config.searchKey)
        // Only below Android Q: the background service starts when its preference is empty or "on"
        // and it is not already running. For example, "off" leaves it stopped. Above N_MR1, that
        // is API 26 and later, it must start as a foreground service. An empty mode preference is
        // also defaulted to "Auto" here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val service = AppPreferences.getInstance()?.getPreference(Config.serviceKey, String::class.java)
            if (service == "" || service == "on") if (!Service_instaprofile.isRunning) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) startForegroundService(Intent(this, Service_instaprofile::class.java)) else startService(Intent(this, Service_instaprofile::class.java))
            }
            if (AppPreferences.getInstance()?.getPreference(Config.modeValueKey, String::class.java) == "") {
                AppPreferences.getInstance()?.putPreference(Config.modeValueKey, "Auto")
            }
        }
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(this, binding?.drawerLayout, binding?.appBarMain?.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding?.drawerLayout?.addDrawerListener(toggle)
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState()
        binding?.navigationView?.setNavigationItemSelectedListener(this)
    }

    /**
     * Returns false so no drawer item stays highlighted. The drawer closes after every item,
     * including ids not handled here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.store -> {
                val store = Intent(Intent.ACTION_VIEW)
                store.data = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                startActivity(store)
            }
            R.id.contact -> ShareHelper.sendFeedback("Insta Viewer", this)
            R.id.donates -> startActivity(Intent(this, Donate::class.java))
            R.id.nav_share -> {
                AppPreferences.getInstance()?.addToBugList("info.setOnClickListener")
                val info = Intent(Intent.ACTION_VIEW)
                info.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.profileinsta")
                startActivity(info)
            }
            // The photo screen needs isLoggedIn; otherwise the user is sent to the login tab.
            R.id.photos -> if (isLoggedIn()) {
                startActivity(Intent(this, PhotosMedia::class.java))
            } else {
                setToolbarTitle("Login")
                binding?.appBarMain?.toolbarMain?.search?.visibility = View.GONE
                showTab(LoginFragment(), 3, Config.userKey)
            }
            R.id.setting -> startActivity(Intent(this, Setting::class.java))
            else -> {
            }
        }
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        return false
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppPreferences.getInstance()?.addToBugList("in onActivityResult activitiMain")
        try {
            // Request 2 is the login flow: on success its COOKIE_EXTRA is stored as the session
            // cookie.
            if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    // The cookie is saved before the Home tab is shown and before it is passed to
                    // the presenter's service to fetch the user's profile.
                    val cookies = data!!.getStringExtra("COOKIE_EXTRA")
                    AppPreferences.getInstance()?.putPreference(Config.cookiesKey, cookies)
                    showTab(HomeFragment(), 0, Config.searchKey)
                    if (loginHint != null) {
                        loginHint!!.visibility = View.GONE
                    }
                    val service = presenter.service
                    service.fetchUserInfo(cookies)
                } else {
                    SnackbarHelper.showSnackbar(binding?.appBarMain?.coordinatorLayout, "Login fail, please try again!")
                }
            }
            // Result from the detail screen
            if (requestCode == 1202 && resultCode == Activity.RESULT_OK) {
                // The detail screen can ask for a login by returning login=true; the toolbar is
                // reset and the login tab is shown.
                if (data!!.getBooleanExtra("login", false)) {
                    binding?.appBarMain?.toolbarMain?.search?.visibility = View.GONE
                    updateUi()
                    showTab(LoginFragment(), 3, Config.userKey)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * A null info does nothing. A versionCode above 170 shows the update banner with messageText,
     * so 171 shows it and 170 does not. The msg is then posted to the view model's status. If
     * isCookie is true, info.cookie is kept under the backup cookie key. Each field is read with
     * !!, so a null one throws and the later steps are skipped; a null versionCode, for example,
     * also leaves the status unchanged.
     */
    override fun showUpdate(info: VersionInfo?) {
        if (info == null) return
        try {
            if (info.versionCode!! > 170) {
                val mess = info.messageText!!
                binding?.appBarMain?.update?.visibility = View.VISIBLE
                binding?.appBarMain?.note?.text = mess
            }
            info.msg!!.let { viewModel?.status?.value = it }
            if (info.isCookie!!) {
                AppPreferences.getInstance()?.putPreference(Config.cookiesBackupKey, info.cookie)
            }
        } catch (ex: Exception) {
        }
    }

    override fun showLoading() {
        binding?.appBarMain?.loadingBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.appBarMain?.loadingBar?.visibility = View.GONE
    }

    /**
     * Saves the name, picture link and id and then redraws. Once both name and link are non-empty,
     * isLoggedIn becomes true, so the avatar and header info appear.
     */
    override fun showSignedInUser(item: ProfileResponse, id: String) {
        try {
            AppPreferences.getInstance()?.putPreference(Config.fullNameKey, item.user?.fullName)
            AppPreferences.getInstance()?.putPreference(Config.linkProfileKey, item.user?.profilePicUrl)
            AppPreferences.getInstance()?.putPreference(Config.idKey, id)
            updateUi()
        } catch (e: Exception) {
        }
    }

    override fun showMessage(mess: String) {
    }

    private fun updateUi() {
        // A stored cookie alone is not enough. With a cookie but an empty name, the toolbar still
        // shows "Profile instagram" and no avatar, because that branch also checks isLoggedIn.
        val cookies = AppPreferences.getInstance()?.getPreference(Config.cookiesKey, String::class.java)
        if (cookies != "") {
            binding?.appBarMain?.toolbarMain?.let { toolbarMain ->
                toolbarMain.bs.visibility = View.VISIBLE
                toolbarMain.searchView.visibility = View.GONE
                updateMenuVisibility()
                if (isLoggedIn()) {
                    showUserInfo()
                    Glide.with(this)
                        .load(AppPreferences.getInstance()?.getPreference(Config.linkProfileKey, String::class.java))
                        .apply(RequestOptions().centerCrop().circleCrop())
                        .into(toolbarMain.avatar)
                    toolbarMain.title.text = AppPreferences.getInstance()?.getPreference(Config.fullNameKey, String::class.java)
                    toolbarMain.avatar.visibility = View.VISIBLE
                } else {
                    toolbarMain.title.text = "Profile instagram"
                    toolbarMain.avatar.visibility = View.GONE
                }
            }
        } else {
            updateMenuVisibility()
            binding?.appBarMain?.toolbarMain?.title?.text = "Profile instagram"
            binding?.appBarMain?.toolbarMain?.avatar?.visibility = View.GONE
            // With no cookie the drawer header goes back to the guest panel.
            navHeaderBinding?.guest?.visibility = View.VISIBLE
            navHeaderBinding?.infor?.visibility = View.GONE
        }

        // Both branches end with search hidden and the title area shown, which overrides the
        // toolbar state any earlier screen left.
        binding?.appBarMain?.toolbarMain?.search?.visibility = View.GONE
        binding?.appBarMain?.toolbarMain?.bs?.visibility = View.VISIBLE
        binding?.appBarMain?.toolbarMain?.searchView?.visibility = View.GONE
    }

    private fun showUserInfo() {
        // Swaps the header's guest panel for the info panel and fills it from the stored picture
        // link and full name.
        navHeaderBinding?.let { header ->
            header.guest.visibility = View.GONE
            header.infor.visibility = View.VISIBLE
            Glide.with(this)
                .load(AppPreferences.getInstance()?.getPreference(Config.linkProfileKey, String::class.java))
                .apply(RequestOptions().centerCrop().circleCrop())
                .into(header.avatar)
            header.name.text = AppPreferences.getInstance()?.getPreference(Config.fullNameKey, String::class.java)
        }
    }

    // The login tab is hidden while a session cookie is stored.
    private fun updateMenuVisibility() {
        val cookies = AppPreferences.getInstance()?.getPreference(Config.cookiesKey, String::class.java)
        // An empty cookie makes position 3 visible again, so logging out brings the login tab
        // back.
        if (cookies != "") {
            binding?.appBarMain?.bottomNavigation?.menu?.getItem(3)?.isVisible = false
        } else {
            binding?.appBarMain?.bottomNavigation?.menu?.getItem(3)?.isVisible = true
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first. Otherwise the activity finishes with RESULT_OK only
        // once the rate preference is "yes"; until then each back press shows the rate dialog and
        // the activity stays.
        if (binding!!.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            val mode = AppPreferences.getInstance()?.getPreference(Config.rateKey, String::class.java)
            if (mode == "yes") {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else {
                ShareHelper.showRateDialog(this)
            }
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call in onCreate, so the presenter stops following this
        // activity's lifecycle.
        lifecycle.removeObserver(presenter)
    }

    /**
     * Reads through presenterLazy, so every access gets the same MainPresenter instance.
     */
    private val presenter: MainPresenter
        private get() {
            return presenterLazy.value
        }

    fun openDetail(item: InstaEntity, view: View) = openDetail(this, item, view)

    companion object {
        // These helpers take the activity as a parameter, so listeners and fragments can reach its
        // binding and private members.
        fun getBinding(activity: MainActivity): ActivityMainBinding? {
            return activity.binding
        }

        fun showFragment(activity: MainActivity, fragment: Fragment, tag: String) {
            activity.addFragment(fragment, tag)
        }

        fun refreshView(activity: MainActivity) {
            activity.updateUi()
        }

        // Starts Detail after a 100 ms delay posted on the calling thread's Handler, passing the
        // entry's link, name and idUser. On Android M and later, the view's img child is shared
        // with the new screen under the transition name "search". Request code 1202 is what
        // onActivityResult checks for the login reply.
        fun openDetail(activity: MainActivity, item: InstaEntity, view: View) {
            Handler().postDelayed({
                val intent = Intent(activity, Detail::class.java)
                intent.putExtra("link", item.link)
                intent.putExtra("name", item.name)
                intent.putExtra("id", item.idUser)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val pair: Pair<View, String> = Pair.create(view.findViewById(R.id.img), "search")
                    val options = ActivityOptions.makeSceneTransitionAnimation(activity, pair)
                    activity.startActivityForResult(intent, 1202, options.toBundle())
                } else {
                    activity.startActivityForResult(intent, 1202)
                }
            }, 100)
        }

        // Checks only the stored picture link and full name, not the cookie. An empty link with a
        // name set, for example, returns false.
        private fun isLoggedIn(): Boolean {
            val url = AppPreferences.getInstance()?.getPreference(Config.linkProfileKey, String::class.java)
            if (url != "") {
                val name = AppPreferences.getInstance()?.getPreference(Config.fullNameKey, String::class.java)
                if (name != "") {
                    return true
                }
            }
            return false
        }

        // Yes clears the cookie, name and picture link, then redraws and returns to the Home tab.
        // The stored id and backup cookie are left in place.
        fun showLogoutDialog(activity: MainActivity) {
            ConfirmDialog(activity)
                .setMessage("Do you want to logout?")
                .setButtons("Yes", "No")
                .show(object : ConfirmDialog.ConfirmCallback {
                    override fun onConfirm() {
                        val preferences = AppPreferences.getInstance()
                        preferences?.putPreference(Config.cookiesKey, "")
                        preferences?.putPreference(Config.fullNameKey, "")
                        preferences?.putPreference(Config.linkProfileKey, "")
                        refreshView(activity)
                        activity.showTab(HomeFragment(), 0, Config.searchKey)
                    }
                })
        }
    }

    /**
     * Each handled tab returns true so it shows as selected; any other id returns false and the
     * selection stays put.
     */
    private val navListener: BottomNavigationView.OnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.history -> {
                setToolbarTitle("History")
                showFragment(this@MainActivity, HistoryFragment(), Config.historyKey)
                true
            }
            R.id.search -> {
                // The search tab hides the search button and redraws, which puts back the user's
                // name and avatar that setToolbarTitle hides on other tabs.
                getBinding(this@MainActivity)?.appBarMain?.toolbarMain?.search?.visibility = View.GONE
                refreshView(this@MainActivity)
                showFragment(this@MainActivity, HomeFragment(), Config.searchKey)
                true
            }
            R.id.saved -> {
                setToolbarTitle("Saved")
                showFragment(this@MainActivity, GalleryFragment(), Config.saveKey)
                true
            }
            R.id.login -> {
                setToolbarTitle("Login")
                getBinding(this@MainActivity)?.appBarMain?.toolbarMain?.search?.visibility = View.GONE
                showFragment(this@MainActivity, LoginFragment(), Config.userKey)
                true
            }
            else -> false
        }
    }
}
