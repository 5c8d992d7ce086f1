/*
 * Gathers the app's outbound actions: sharing or reposting a remote image, opening the external
 * app or its website, rating, feedback mail, downloading to public storage, and two string
 * helpers. The share and repost paths first load the URL into a Bitmap with Glide. getShareUri
 * then writes it to a PNG in app-specific pictures storage and wraps it as a FileProvider content
 * URI for an ACTION_SEND intent. Loading state is reported through the BaseView callback, which
 * gets showLoading first and hideLoading on each finishing branch. Failures are mostly recorded
 * through AppPreferences.addToBugList rather than rethrown.
 */
package com.torriren.profileinsta.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.torriren.profileinsta.BaseView
import com.torriren.profileinsta.R
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.ui.dialog.RateDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ShareHelper {
//region share feature & helper
    fun getShareUri(bitmap: Bitmap, context: Context): Uri? {
        // Null when writing the temporary PNG failed; see getLocalBitmapUri.
        val bmpUri = getLocalBitmapUri(bitmap,context)
        return bmpUri
    }

    fun openInstagram(context: Context, view: View) {
        // The addToBugList calls in this method only record which branch ran; they do not change
        // the flow.
        AppPreferences.getInstance()?.addToBugList("openInstagram.setOnClickListener")
        if (isInstagramInstalled(context)) {
            AppPreferences.getInstance()?.addToBugList("isInstagramExisted")
            try {
                val pm: PackageManager = context.packageManager
                // If the launch intent cannot be started, the catch below falls back to the
                // website, and only if that also fails is the user told through the snackbar.
                context.startActivity(pm.getLaunchIntentForPackage(Config.instagramPackage))
            } catch (e: Exception) {
                try {
                    val uri = Uri.parse("https://instagram.com")
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e2: Exception) {
                    SnackbarHelper.showSnackbar(view, "Something wrong!")
                }
            }
        } else {
            // Without the package installed, the site is opened in a browser, and a failure here
            // ends silently with no message.
            AppPreferences.getInstance()?.addToBugList("not isInstagramExisted")
            try {
                val uri = Uri.parse("https://instagram.com")
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e2: Exception) {

            }
        }
        AppPreferences.getInstance()?.addToBugList("finish openInstagram.setOnClickListener")
    }

 /**
  * Installed means getPackageInfo found Config.instagramPackage; NameNotFoundException leaves the
  * result false.
  */
 private fun isInstagramInstalled(context: Context): Boolean {
        var ins = false
        try {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(Config.instagramPackage, 0)
            ins = packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return ins
    }

    fun showRateDialog(activity: Activity){
        // onRate records Config.rateKey as "yes" and opens the store page while leaving the
        // activity open; onCancel instead finishes the activity with RESULT_OK.
        val dialog = RateDialog(activity, object : RateDialog.RateDialogListener{
            override fun onRate() {
                AppPreferences.getInstance()?.putPreference(Config.rateKey, "yes")
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.torriren.profileinsta")
                activity.startActivity(i)
            }

            override fun onCancel() {
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
        })
        // imageView is nullable, so the icon is set only when the dialog exposes one.
        dialog.imageView?.setImageResource(R.drawable.ic_launcher)
        dialog.show()
    }

    fun sendFeedback(appName: String, context: Context) {
        val address = arrayOf("feedback@mail.example")
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")
        intent.type = "message/rfc822"
        // The subject carries the app name, then the device manufacturer, device name and OS
        // release in parentheses.
        val title = "Your subject to $appName" +"_2.2.2(" + Build.MANUFACTURER + " " + Build.DEVICE + " AV " + Build.VERSION.RELEASE + ")"
        intent.putExtra(Intent.EXTRA_EMAIL, address)
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, "Please describe your problem as detail as possible, and we will try to fix it as fast as we can. Thank you for your feedback!")
        try {
            // A chooser lets the user pick the mail app; ActivityNotFoundException, raised when
            // nothing can handle the intent, becomes a toast.
            context.startActivity(Intent.createChooser(intent, "Send FeedBack..."))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT).show()
        }
    }

    fun repostInstagram(url: String, context: Context, callback: BaseView){
        // Any URL containing ".mp4" anywhere is treated as video and rejected before loading
        // starts, so no loading state is shown.
        if (url.contains(".mp4")) {
            callback.showMessage("Not allow to repost Video")
            return
        }
        callback.showLoading()
        try {
            if (isInstagramInstalled(context)) {
                // The install check runs before the download, so without the app nothing is
                // fetched.
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>(){
                        // This and onLoadFailed run later, after Glide's load, so the surrounding
                        // try/catch does not cover them.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "image/*"
                            intent.putExtra(Intent.EXTRA_STREAM, getShareUri(resource, context))
                            // setPackage limits the send intent to Config.instagramPackage, so the
                            // chooser offers only that app.
                            intent.setPackage(Config.instagramPackage)
                            val chooser = Intent.createChooser(intent, "Repost on instagram:")
                            context.startActivity(chooser)
                            callback.hideLoading()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            callback.hideLoading()
                            callback.showMessage("Error, please try again!")
                        }
                    })

            } else {
                callback.showMessage("Please install instagram app first!")
                callback.hideLoading()
            }
        }catch (e: Exception){
            // Only errors thrown while starting the Glide request reach here; hideLoading pairs
            // with the showLoading above.
            callback.hideLoading()
            callback.showMessage(e.localizedMessage)
            AppPreferences.getInstance()?.addToBugList("in repostinsta " + e.localizedMessage)
        }

    }

    fun shareImage(context: Context, url: String, callback: BaseView){
        if (url.contains(".mp4")) {
            callback.showMessage("Not allow to share Video")
            return
        }
        callback.showLoading()
        try {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    // As in the repost path, these callbacks run after the load, outside the
                    // try/catch below.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_STREAM, getShareUri(resource, context))
                        val chooser = Intent.createChooser(intent, "Share Image:")
                        context.startActivity(chooser)
                        callback.hideLoading()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.hideLoading()
                        callback.showMessage("Error, please try again!")
                    }
                })
        }catch (e: Exception){
            callback.hideLoading()
            callback.showMessage(e.localizedMessage)
            AppPreferences.getInstance()?.addToBugList("in sharevia " + e.localizedMessage)
        }

    }

    private fun getLocalBitmapUri(bmp: Bitmap, context: Context): Uri? {
        var bmpUri: Uri? = null
        try {
            // The millisecond timestamp gives each share its own file, share_image_<millis>.png,
            // so a new share does not overwrite the previous one unless both fall in the same
            // millisecond.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png")
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for this app, or getUriForFile cannot build the URI.
            bmpUri = FileProvider.getUriForFile(context, "" + context.packageName + ".provider", file)
        } catch (e: IOException) {
            e.printStackTrace()
            AppPreferences.getInstance()?.addToBugList("in getLocalBitmapUri Detail " + e.localizedMessage)
        }
        return bmpUri
    }

    fun downloadFile(url: String, context: Context){
        try {
            // Files land in the public DCIM folder as <millis>-profileinsta.jpg; the .jpg
            // extension is fixed whatever the server returns.
            val newName = System.currentTimeMillis().toString() + "-profileinsta"
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
                .setDescription("Save photo profile from instagram")
                .setTitle("Save photo profile from instagram")
            request.allowScanningByMediaScanner()
            // The system notification stays visible while the download runs and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, "$newName.jpg")
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                request
            )
        }catch (e: Exception){
            // Any failure, such as DownloadManager rejecting a non-HTTP URI, is only logged; the
            // user gets no message.
            AppPreferences.getInstance()?.addToBugList("in downloadfile " + e.localizedMessage)
        }

    }

    fun openWeb(link: String, view: View, context: Context){
        try {
            val URL = Intent(Intent.ACTION_VIEW)
            URL.data = Uri.parse(link)
            // Any failure, including no app that can open the link, is shown as a snackbar on view
            // and logged.
            context.startActivity(URL)
        }catch (e: Exception){
            SnackbarHelper.showSnackbar(view, "Error!")
            AppPreferences.getInstance()?.addToBugList("in openweb Detail " + e.localizedMessage)
        }
    }

    fun joinSortedLines(item: Set<String>): String {
        val list = mutableListOf<String>()
        var newString = ""
        for (line in item){
            list.add(line)
        }
        try {
            // Sorts by natural String order, which is case-sensitive, so uppercase lines come
            // before lowercase ones.
            val sortList = list.sortedBy {hz -> hz}
            for (line in sortList){
                // Each line, including the last, ends with "\n": {"b", "a"} becomes "a\nb\n", and
                // an empty set gives "".
                newString = newString.plus("$line\n")
            }
            return newString
        }catch (e: Exception){
            return e.localizedMessage
        }
    }
    //endregion

    fun extractUsername(value: String): String =
        if (value.contains("https://") || value.contains("http://")) {
            try {
                val index =
                    value.substring(value.indexOf(".com/"))
                var clean = index
                // drop the query part of the link
                if (index.contains("?")) {
                    val index2 = index.indexOf("?")
                    val remove = index.substring(index2)
                    clean = index.replace(remove, "")
                }
                val final = clean.replace(".com/", "")
                // trimEnd('/') removes every trailing slash, not just one.
                final.trim().trimEnd('/')
            } catch (e: Exception) {
                value.trim()
            }
        } else {
            value.trim()
        }

}
