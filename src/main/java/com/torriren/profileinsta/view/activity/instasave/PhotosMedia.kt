/*
 * Shows saved media rows from a Room-backed view model in a list, and acts on each row through
 * callbacks set on the adapter: copy hashtags, delete, repost, save to storage after a permission
 * check, and open a detail screen. The toolbar opens a sheet for a link that goes to MediaFetcher,
 * and data it hands back reaches MediaRepository, which writes through the same view model. One
 * observer on observeAll refreshes the adapter, switches the empty-state buttons and scrolls the
 * list. The position field links the two: the remove callback sets it, and the observer uses it
 * and then clears it.
 */
package com.torriren.profileinsta.view.activity.instasave

import android.Manifest
import android.app.ActivityOptions
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivityPhotosBinding
import com.torriren.profileinsta.data.local.entity.PhotosEntity
import com.torriren.profileinsta.data.local.room.viewmodel.RoomRepository
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.ConfirmDialog
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.ShareHelper
import com.torriren.profileinsta.utils.UnityAdsHelper
import com.torriren.profileinsta.utils.media.MediaCallback
import com.torriren.profileinsta.utils.media.MediaFetcher
import com.torriren.profileinsta.utils.media.MediaRepository
import com.torriren.profileinsta.utils.observe.AsyncLoader
import com.torriren.profileinsta.utils.observe.AutoDisposable
import com.torriren.profileinsta.view.activity.detailmedia.DetailMedia
import com.torriren.profileinsta.view.activity.introscreen.IntroActivity
import com.torriren.profileinsta.data.local.model.DataBoth
import com.torriren.profileinsta.BaseActivity
import java.io.Serializable

class PhotosMedia : BaseActivity(), MediaCallback {

    /**
     * Nullable and only set in onCreate, so every later use goes through safe calls; the few `!!`
     * uses assume onCreate has already run.
     */
    var binding: ActivityPhotosBinding? = null
    /**
     * Created on first use and scoped to this activity, so the observer, deletes and downloads all
     * share one view model.
     */
    private val viewModelLazy: RoomViewModel by lazy { ViewModelProviders.of(this).get(RoomViewModel::class.java) }

    private var layoutManager: LinearLayoutManager? = null
    private var mediaFetcher: MediaFetcher? = null
    var adapter: SavedMediaAdapter? = null
    /**
     * Row index written by the remove callback and read by the list observer, which scrolls there
     * and then sets it back to 0. For example, removing row 5 sets it to 5, and the next emission
     * scrolls to 5. Any later update scrolls to the top.
     */
    var position = 0
    private var mediaRepository: MediaRepository? = null
    private var adsHelper: UnityAdsHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any binding access below, since every view is reached through this
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photos)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        layoutManager = LinearLayoutManager(this)
        adapter = SavedMediaAdapter(this)
        binding?.run {
            contentMain.listItem.adapter = adapter
            contentMain.listItem.layoutManager = layoutManager
        }
        // An empty string means the row has no hashtags, so nothing is copied; any other text goes
        // to the clipboard and is echoed in the snackbar.
        adapter?.onHashtagClick = {
            if (it == "") {
                SnackbarHelper.showSnackbar(binding?.rootView, "Not have hashtags!")
            } else {
                copyToClipboard(it)
                SnackbarHelper.showSnackbar(binding?.rootView, "Copied:\n$it")
            }
        }
        // Only the row index is kept here and the adapter is not touched; the list changes only
        // when observeAll emits again.
        adapter?.onRemoveClick = { url, position ->
            this.position = position
            RoomRepository.DeleteByLinkTask(viewModelLazy.repository, url)
        }
        adapter?.onRepostClick = { url ->
            ShareHelper.repostInstagram(url, this, this)
        }
        // From API 23 both storage permissions must be granted at runtime before the dialog opens;
        // below that the dialog opens at once.
        adapter?.onSaveClick = { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
                    showSaveDialog(result)
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                    }
                    // Code 1234 is the only case onRequestPermissionsResult handles; granting does
                    // not resume the save, so the user has to tap save again.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        1234
                    )
                }
            }else{
                showSaveDialog(result)
            }
        }
        // Request code 12 and the extras refid, story and total are what the detail screen gets;
        // on API 23 and up the row's img view is shared under the transition name "photo".
        adapter?.onDetailClick = { model, view ->
            run {
                val intent = Intent(
                    this,
                    DetailMedia::class.java
                )
                intent.putExtra(
                    "refid",
                    model.rowId
                )
                intent.putExtra("story", model.linkStory)
                // Sent as a Serializable, which DetailMedia reads back with getSerializableExtra.
                intent.putExtra("total", model.total as Serializable)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This is android.util.Pair, the type makeSceneTransitionAnimation takes, not
                    // Kotlin's Pair.
                    val p1 = Pair.create(view.findViewById<View>(R.id.img), "photo")
                    val options = ActivityOptions.makeSceneTransitionAnimation(this, p1)
                    startActivityForResult(intent, 12, options.toBundle())
                } else {
                    startActivityForResult(intent, 12)
                }
            }
        }
        binding?.toolbarMedia?.run {
            getLinkButton.setOnClickListener {
                // bottom sheet where the user enters what to fetch
                val searchSheet = ClipboardLinkSheet(this@PhotosMedia, binding?.bottomSheets!!)
                // A new sheet is made on every tap, and whatever it selects is passed straight to
                // fetchMedia.
                searchSheet.show()
                searchSheet.onLinkSelected = {
                    mediaFetcher?.fetchMedia(it)
                }
            }

            clearButton.setOnClickListener {
                // Deletion only happens once the dialog is confirmed; the `!!` throws if the
                // binding is missing.
                showDeleteDialog(binding?.rootView!!)
            }

            helpButton.setOnClickListener {
                // Marks the first-media preference as "used", so an empty list afterwards shows
                // instaButton instead of introButton.
                AppPreferences.getInstance()?.putPreference(Config.firstMediaKey, "used")
                startActivity(
                    Intent(
                        this@PhotosMedia,
                        IntroActivity::class.java
                    )
                )
            }
        }
        binding?.contentMain?.run {
            // Visibility of this button and introButton is set only by the list observer below.
            instaButton?.setOnClickListener {
                ShareHelper.openInstagram(
                    this@PhotosMedia,
                    binding?.rootView!!
                )
            }
        }

        binding?.contentMain?.run {
            introButton?.setOnClickListener {
                // Writes the same value as helpButton, so after the intro, an empty list shows
                // instaButton.
                AppPreferences.getInstance()?.putPreference(Config.firstMediaKey, "used")
                startActivity(
                    Intent(
                        this@PhotosMedia,
                        IntroActivity::class.java
                    )
                )
            }
        }

        // On an empty list, introButton shows only when the preference equals the empty string; a
        // null or "used" value shows instaButton. A non-empty list hides both.
        viewModelLazy.repository.observeAll().observe(this, Observer { result ->
            run {
                if (result.size == 0) {
                    val firstTime: String? = AppPreferences.getInstance()
                        ?.getPreference(Config.firstMediaKey, String::class.java)
                    if (firstTime == "") {
                        //hien thi
                        binding?.contentMain?.introButton?.visibility = View.VISIBLE
                        binding?.contentMain?.instaButton?.visibility = View.GONE
                    } else {
                        //ko hien thi ntn van xau
                        binding?.contentMain?.introButton?.visibility = View.GONE
                        binding?.contentMain?.instaButton?.visibility = View.VISIBLE
                    }

                } else {
                    binding?.contentMain?.introButton?.visibility = View.GONE
                    binding?.contentMain?.instaButton?.visibility = View.GONE
                }
                // The whole list is replaced, and notifyDataSetChanged redraws every row, so there
                // is no per-item animation.
                adapter?.run {
                    items = result
                    notifyDataSetChanged()
                }
                // After a removal this keeps the view near the deleted row; the reset makes later
                // emissions start at the top.
                binding?.contentMain?.listItem?.scrollToPosition(position)
                position = 0
            }
        })

        //presenter
        mediaFetcher = MediaFetcher(this)
        // MediaFetcher reports to this activity; onProfileLoaded hands the data to
        // MediaRepository, which writes through the view model.
        mediaRepository = MediaRepository(viewModelLazy)

        AppPreferences.getInstance()?.addToBugList("in PhotosMedia")

        // Registered as a lifecycle observer so the helper gets this activity's lifecycle events;
        // the banner is shown only when its onReady callback fires.
        adsHelper = UnityAdsHelper(this)
        lifecycle.addObserver(adsHelper!!)

        adsHelper?.setAdsCallback(object : UnityAdsHelper.AdsCallback{
            override fun onReady() {
                adsHelper?.showBanner()
            }

        })
    }


    /**
     * Hands the fetched DataBoth to MediaRepository and shows any error text it reports as a
     * snackbar; the handler is reassigned on every load.
     */
    override fun onProfileLoaded(data: DataBoth) {
        mediaRepository?.saveMedia(data)
        mediaRepository?.onError = {
            SnackbarHelper.showSnackbar(binding?.rootView, it)
        }
        AppPreferences.getInstance()?.addToBugList("in PhotosMedia getMediaSuccess")
    }


    /**
     * Only request code 1234 is handled. An empty result array means the request was cancelled and
     * shows nothing. Only the first entry, READ_EXTERNAL_STORAGE, decides which message is shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1234 -> if (grantResults.isNotEmpty()) {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    SnackbarHelper.showSnackbar(
                        binding?.rootView,
                        "Accept permission success, click download again!"
                    )
                } else {
                    Log.d("", "no")
                    SnackbarHelper.showSnackbar(binding?.rootView, "Please accept permission!")
                }
            }
        }
    }

    /**
     * Shown and hidden through the MediaCallback methods while a fetch is running.
     */
    override fun showLoading() {
        binding?.contentMain?.loading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.contentMain?.loading?.visibility = View.GONE
    }

    override fun showMessage(mess: String) {
        Toast.makeText(this, mess, Toast.LENGTH_LONG).show()
    }

    /**
     * finish is called before super, so the activity closes even if super does nothing more.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not just home/up, closes the screen; the return value comes from super.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * On confirm every row is removed through the view model; the observer then gets an empty list
     * and shows one of the empty-state buttons.
     */
    private fun showDeleteDialog(view: View) {
        ConfirmDialog(this)
            .setMessage("Do you want to delete all data?")
            .setButtons("Yes", "No, Thanks!")
            .show(object : ConfirmDialog.ConfirmCallback {
                override fun onConfirm() {
                    viewModelLazy.deleteAll()
                    SnackbarHelper.showSnackbar(view, "Deleted!")
                }
            })
    }

    /**
     * Below API 11 the legacy text-only ClipboardManager is used, which is why deprecation is
     * suppressed; newer versions store a plain-text ClipData labelled "Copied Text".
     */
    @Suppress("DEPRECATION")
    private fun copyToClipboard(text: String) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
            clipboard.text = text
        } else {
            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", text)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * Only the row id is passed on; downloadAll loads that row's files again by id.
     */
    private fun showSaveDialog(result: PhotosEntity) {
        ConfirmDialog(this)
            .setMessage("Do you want to save all files to your storage?")
            .setButtons("Yes", "No, Thanks!")
            .show(object : ConfirmDialog.ConfirmCallback {
                override fun onConfirm() {
                    val rowId: Long = result.rowId
                    downloadAll(rowId)
                }
            })
    }

    /**
     * The lookup is done in runInBackground and the downloads in onResult, so the query result is
     * only used in the onResult callback.
     */
    private fun downloadAll(rowId: Long) {
        object : AsyncLoader() {
            override fun runInBackground(): Any? {
                return viewModelLazy.findByKey(rowId)
            }

            override fun onResult(result: Any?) {
                super.onResult(result)
                Toast.makeText(this@PhotosMedia, "Downloading...", Toast.LENGTH_LONG).show()
                // The result must be a non-null List of PhotosEntity; a null list or a null url
                // throws.
                for (data in result as List<*>) {
                    // Each returned PhotosEntity starts its own downloadFile call, so one row can
                    // start several downloads.
                    val st = data as PhotosEntity
                    ShareHelper.downloadFile(st.link!!, this@PhotosMedia)
                }
            }

            /**
             * Returns null, so no AutoDisposable is given for this load.
             */
            override fun getDisposable(): AutoDisposable? {
                return null
            }
        }
    }
}
