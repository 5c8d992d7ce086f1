/*
 * Shows one image full screen with actions to share it, repost it to Instagram, save it to public
 * storage, open its link, or open a user's Instagram profile. onCreate reads the link, name and id
 * extras, wires one small listener class per button, and starts loadImage. loadImage fetches the
 * image with Glide and retries on failure. Share and repost load the image again as a bitmap into
 * SimpleTarget subclasses; these write it to a PNG through saveBitmapToUri and fire a send intent.
 * Saving runs saveWithPermission, then the permission result callback if needed, then savearl's
 * confirm dialog, then DownloadManager. Every async path calls showProgress before it starts, and
 * its callbacks must call hideProgress.
 */
package com.torriren.profileinsta.view.activity.detailactivity

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivityDetailBinding
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.ConfirmDialog
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.UnityAdsHelper

class Detail : BaseActivity(), DetailView {
    private var binding: ActivityDetailBinding? = null
    private var link: String? = null
    private var name: String? = null
    private var id: String? = null
    private var helper: UnityAdsHelper? = null
    /**
     * Shared by both failure paths of loadImage, which retry while it is 1, 2 or 3. That gives up
     * to three retries and four attempts in all; at 4 the error snackbar shows.
     */
    private var retryCount = 1 // biến đếm số lần retry load ảnh
    /**
     * Starts true because the overlays are visible when the layout opens. toggleViews is the only
     * code that flips it.
     */
    private var detailsVisible = true // biến kiểm tra trạng thái rel/show

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        // With no extras at all, link, name and id stay null. A missing key inside existing extras
        // gives an empty string.
        intent.extras?.let {
            link = it.getString("link", "")
            name = it.getString("name", "")
            id = it.getString("id", "")
        }
        binding?.apply {
            closeButton.setOnClickListener(BackClickListener(this@Detail))
            shareButton.setOnClickListener(ShareClickListener(this@Detail))
            repostButton.setOnClickListener(RepostClickListener(this@Detail))
            instaButton.setOnClickListener(OpenUserClickListener(this@Detail))
            openWebButton.setOnClickListener(OpenLinkClickListener(this@Detail))
            saveButton.setOnClickListener(SaveClickListener(this@Detail))
            photoView.setOnPhotoTapListener(PhotoTapListener(this@Detail))
        }
        loadImage()
        // Gives the photo view the shared-element transition name "search". A transition started
        // under the same name can then animate into it.
        ViewCompat.setTransitionName(binding?.photoView!!, "search")
        helper = UnityAdsHelper(this)
        // The helper follows this activity's lifecycle. savearl also uses it to show an
        // interstitial after a download is queued.
        lifecycle.addObserver(helper!!)
    }

    override fun onResume() {
        super.onResume()
        // Đặt lại số lần retry về 1 khi resume
        retryCount = 1
    }

    /**
     * The DetailView message callback has no effect in this screen.
     */
    override fun showMessage(mess: String) {
    }

    override fun showProgress() {
        binding?.loadingBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.loadingBar?.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("","")
        // 1123 is the request code used by saveWithPermission. Only the first result is checked,
        // which is READ_EXTERNAL_STORAGE because it is first in the requested array. A grant goes
        // straight on to the save dialog.
        if (requestCode == 1123 && grantResults.isNotEmpty()) {
            when(grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> {
                    savearl(binding?.rootView!!)
                }
                else -> {
                    Log.d("","no")
                    SnackbarHelper.showSnackbar(binding?.rootView, "Please accept permission!")
                }
            }
        }
    }

    /**
     * Writes the bitmap as a PNG into the app's external Pictures dir. The quality argument is
     * ignored for PNG. The millisecond timestamp in the name keeps repeated shares from
     * overwriting each other. FileProvider then turns the file into a content URI, and the
     * authority must equal the package name plus ".provider". On IOException the result is null,
     * and callers put that null into EXTRA_STREAM.
     */
    fun saveBitmapToUri(bmp: Bitmap): android.net.Uri? {
        var uri: android.net.Uri? = null
        try {
            // Tạo file tạm trong external files dir
            val cachePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = java.io.File(cachePath, "share_image_${System.currentTimeMillis()}.png")
            val out = java.io.FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            // Sử dụng FileProvider để lấy content URI
            uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
        } catch (e: java.io.IOException) {
            e.printStackTrace()
            AppPreferences.getInstance()?.addToBugList("in getLocalBitmapUri Detail")
        }
        return uri
    }

    /**
     * Nothing is saved until the user confirms. The file goes to DCIM as "<current
     * millis>-profileinsta.jpg". The system DownloadManager fetches link itself, so no bitmap from
     * this screen is used.
     */
    fun savearl(view: View) {
        // Tạo hộp thoại xác nhận lưu ảnh bằng lớp tiện ích ConfirmDialog
        ConfirmDialog(this)
            .setMessage("Do you want to save this picture to your storage?")
            .setButtons("Yes", "No")
            .show(object : ConfirmDialog.ConfirmCallback {
                override fun onConfirm() {
                    val url = link!!
                    try {
                        val imgName = System.currentTimeMillis().toString() + "-profileinsta"
                        val uri = Uri.parse(url)
                        val request = DownloadManager.Request(uri)
                        request.setDescription("Save photo profile from instagram")
                        request.setTitle("Save photo profile from instagram")
                        request.allowScanningByMediaScanner()
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        val filename = "$imgName.jpg"
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, filename)
                        val downloadmanager = this@Detail.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        downloadmanager.enqueue(request)
                    } catch (e: Exception) {
                        // If the request cannot be built or queued, the link is opened in a viewer
                        // app instead. The toast and the interstitial below still run after this
                        // fallback.
                        openLink(link!!, view)
                    }
                    Toast.makeText(this@Detail, "Downloading...", Toast.LENGTH_LONG).show()
                    helper?.showInterstitial()
                }
            })
    }

    private class ShareTarget(val detail: Detail) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bmp = resource
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                // Truyền URI của ảnh vào Intent
                putExtra(Intent.EXTRA_STREAM, detail.saveBitmapToUri(bmp))
            }
            detail.startActivity(Intent.createChooser(intent, "Share Image:"))
            detail.hideProgress()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            detail.hideProgress()
            SnackbarHelper.showSnackbar(detail.binding?.rootView, "Error, please try again!")
        }
    }


    /**
     * Any exception while starting the view intent, such as no app handling the URI, becomes an
     * "Error!" snackbar and a bug-list entry.
     */
    fun openLink(link: String, view: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            startActivity(intent)
        } catch (e: Exception) {
            SnackbarHelper.showSnackbar(view, "Error!")
            AppPreferences.getInstance()?.addToBugList("in openweb Detail"+e.localizedMessage)
        }
    }

    /**
     * Records a bug-list entry, then shows progress. Disk and memory caching are both off, so each
     * attempt, retries included, fetches the image again.
     */
    private fun loadImage() {
        AppPreferences.getInstance()?.addToBugList("in loadOldImg-detail")
        showProgress()
        try {
            Glide.with(this@Detail)
                .load(link)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideProgress()
                        // Returning false lets Glide go on to set the drawable on photoView.
                        return false
                    }
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // loadImage runs before the increment, but the new request completes
                        // asynchronously, so its own failure sees the incremented count. For
                        // example, failures seen at 1, 2 and 3 each start one more load. The
                        // failure seen at 4 hides progress and shows the error.
                        if (retryCount <= 3) {
                            loadImage()
                            retryCount++
                        } else {
                            hideProgress()
                            SnackbarHelper.showSnackbar(binding?.rootView, "Error, please try again!")
                        }
                        return false
                    }
                })
                .into(binding?.photoView!!)
        } catch (e: Exception) {
            hideProgress()
            // Covers exceptions thrown while the request is being built, not load failures. The
            // retry is posted one second later on a Handler bound to this thread's looper. The
            // counter goes up in the same runnable, after the new call.
            if (retryCount <= 3) {
                // Retry sau 1 giây nếu xảy ra lỗi
                Handler().postDelayed(Runnable { loadImage(); retryCount++ }, 1000)
            } else {
                SnackbarHelper.showSnackbar(binding?.rootView, "Error, please try again!")
            }
        }
    }

    /**
     * Reposting needs the Instagram app. Without it, the user gets a snackbar and the progress
     * started here is cleared at once.
     */
    private class RepostClickListener(val detail: Detail) : View.OnClickListener {
        override fun onClick(v: View) {
            val url = detail.link!!
            detail.showProgress()
            try {
                if (detail.isInstagramInstalled()) {
                    Glide.with(detail).asBitmap().load(url).into(InstagramShareTarget(detail))
                } else {
                    SnackbarHelper.showSnackbar(v, "Please install instagram app first!")
                    detail.hideProgress()
                }
            } catch (e: Exception) {
                detail.hideProgress()
            }
        }
    }

    /**
     * Same as ShareTarget, except setPackage limits the send intent to the Instagram package from
     * Config.
     */
    private class InstagramShareTarget(val detail: Detail) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bmp = resource
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, detail.saveBitmapToUri(bmp))
                setPackage(Config.instagramPackage)
            }
            detail.startActivity(Intent.createChooser(intent, "Repost on instagram:"))
            detail.hideProgress()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            detail.hideProgress()
            SnackbarHelper.showSnackbar(detail.binding?.rootView, "Error, please try again!")
        }
    }

    fun isInstagramInstalled(): Boolean {
        return try {
            // getPackageInfo throws when the package is not installed, which the catch maps to
            // false.
            val info = packageManager.getPackageInfo(Config.instagramPackage, 0)
            info != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The close button behaves exactly like the system back action.
     */
    private class BackClickListener(val detail: Detail) : View.OnClickListener {
        override fun onClick(v: View) {
            detail.onBackPressed()
        }
    }

    private class ShareClickListener(val detail: Detail) : View.OnClickListener {
        override fun onClick(v: View) {
            val url = detail.link!!
            detail.showProgress()
            try {
                Glide.with(detail).asBitmap().load(url).into(ShareTarget(detail))
            } catch (e: Exception) {
                detail.hideProgress()
            }
        }
    }

    /**
     * Opens the raw image link in whichever app handles it.
     */
    private class OpenLinkClickListener(val detail: Detail) : View.OnClickListener {
        override fun onClick(v: View) {
            detail.openLink(detail.link!!, v)
        }
    }

    private class SaveClickListener(val detail: Detail) : View.OnClickListener {
        override fun onClick(v: View) {
            detail.saveWithPermission(v)
        }
    }

    /**
     * On API 23 and later, if both storage permissions are already granted, the dialog opens
     * directly. Otherwise both are requested under code 1123, and the save continues in
     * onRequestPermissionsResult. Both rationale branches only log, so the request is made either
     * way.
     */
    fun saveWithPermission(view: View) {
        // Kiểm tra quyền đọc/ghi bộ nhớ gốccủa thiết bị
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if (
                (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
            {
                savearl(view)
                return
            } else if (
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                Log.d("","")
            } else {
                Log.d("","")
            }
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            requestPermissions(permissions, 1123)  // "Permission" – xin quyền với mã 1123
        } else {  // Cách làm cho các thiết bị Android cũ (khi build.VERSION.SDK < 23)
            var isconnect = false
            // Xác nhận người dùng có kết nối intenet để tải ảnh về
            val con_manager = getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            // Before Lollipop, the legacy NetworkInfo array is scanned. Later versions query each
            // Network object. Both loops stop at the first CONNECTED state.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val nwInfos = con_manager.allNetworkInfo
                if (nwInfos != null) {
                    for (anInfo in nwInfos) {
                        if (anInfo.state == NetworkInfo.State.CONNECTED) {
                            isconnect = true
                            break
                        }
                    }
                }
            } else {
                for (nw in con_manager.allNetworks) {
                    if (con_manager.getNetworkInfo(nw)!!.state == NetworkInfo.State.CONNECTED) {
                        isconnect = true
                        break
                    }
                }
            }
            if (isconnect) {
                // Cho phép tải
                savearl(view)
            } else {
                // Không cho phép vì khong có kết nối mạng internet
                SnackbarHelper.showSnackbar(view, "Not connect internet!")
            }
        }
    }

    /**
     * The profile handle comes from the name extra, not id. Bug-list entries mark entry, which
     * branch ran, and the finish.
     */
    private class OpenUserClickListener(val detail: Detail) : View.OnClickListener {
        override fun onClick(v: View) {
            val id = detail.name!!
            AppPreferences.getInstance()?.addToBugList("in openUserInstagram -Detail.kt")
            if(detail.isInstagramInstalled()) {
                AppPreferences.getInstance()?.addToBugList("in isInstagramExisted -Detail.kt")
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    val pack = detail.packageManager
                    val info = pack.getPackageInfo(Config.instagramPackage, 0)
                    if (info != null) {
                        // The "_u/" path together with setPackage sends the profile URL to the
                        // Instagram app itself. Any exception in this branch is swallowed without
                        // feedback.
                        intent.data = Uri.parse("http://instagram.com/_u/$id")
                        intent.setPackage(Config.instagramPackage)
                        detail.startActivity(intent)
                    }
                } catch (e: Exception) {
                }
            } else {
                AppPreferences.getInstance()?.addToBugList("in isInstagram not Existed -Detail.kt")
                try {
                    // Without Instagram, the web profile URL is handed to any app that can view
                    // it. A failure here shows a snackbar.
                    val url =  "https://instagram.com/$id"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    detail.startActivity(intent)
                } catch (e: Exception) {
                    SnackbarHelper.showSnackbar(v, "Error!")
                }
            }
            AppPreferences.getInstance()?.addToBugList("done openUserInstagram -Detail.kt")
        }
    }

    /**
     * A tap anywhere on the photo shows or hides the overlay controls.
     */
    private class PhotoTapListener(val detail: Detail) : OnPhotoTapListener {
        override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
            detail.apply { detail.toggleViews() }
        }
    }

    /**
     * rel and show always change together, then the flag flips. Because the flag starts true, the
     * first tap hides both and the second brings them back.
     */
    private fun toggleViews() {
        binding?.run {
            if (detailsVisible) {
                rel.visibility = View.GONE
                show.visibility = View.GONE
            } else {
                rel.visibility = View.VISIBLE
                show.visibility = View.VISIBLE
            }
            detailsVisible = !detailsVisible
        }
    }

}
