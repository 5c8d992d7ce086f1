/*
 * Shows small thumbnails of files in the external storage DCIM folder whose paths contain
 * "profileinsta", laid out in a one-column grid. initViews picks a path by SDK level. From M
 * through P it asks for READ_EXTERNAL_STORAGE before loading. From Q onward it only offers a
 * button that opens an external image viewer. Below M it loads at once. LoadImagesTask decodes and
 * shrinks the matching files in the background into the shared images field, then hands that list
 * to ImageAdapter, with autoDisposable (tied to the lifecycle in onCreate) supplied to the task.
 */
package com.torriren.profileinsta.view.fragment.gallery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.torriren.profileinsta.BaseFragment
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.SaveFragmentBinding
import com.torriren.profileinsta.data.local.model.ImageItem
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.observe.AsyncLoader
import com.torriren.profileinsta.utils.observe.AutoDisposable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

class GalleryFragment : BaseFragment() {

    private var viewCache: HashMap<*, *>? = null
    /**
     * Filled by LoadImagesTask.runInBackground and read in onResult; it starts empty, so nothing
     * is shown until a load finishes.
     */
    private var images: List<ImageItem> = arrayListOf()
    private var binding: SaveFragmentBinding? = null
    private var adapter: ImageAdapter? = null

    /**
     *  ● auto disposable
     */
    private val autoDisposable = AutoDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers autoDisposable with this fragment's lifecycle; LoadImagesTask returns this
        // same instance from getDisposable.
        autoDisposable.observeLifecycle(lifecycle)
    }
    /**
     * ● Bind content
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<SaveFragmentBinding>(inflater, R.layout.save_fragment,container,false)
        return binding!!.root
    }

    /**
     *  ● init views
     */
    override fun initViews(view: View) {
        // Covers API 23 to 28 inclusive, where storage access needs a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The permission prompt is shown first and hidden only if the permission is already
            // granted.
            binding?.permissionLayout?.visibility = View.VISIBLE
            if (mainActivity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
                binding?.permissionLayout?.visibility = View.GONE
                LoadImagesTask()
            }else{
                binding?.grant?.setOnClickListener {
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    // Request code 1234 is the one matched in onRequestPermissionsResult.
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1234)

                }
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            binding?.apply {
                textnote.visibility = View.GONE
                grant.text = "Open Gallery"
                grant.setOnClickListener {
                    val intent = Intent()
                    intent.action   = Intent.ACTION_VIEW
                    intent.type     = "image/*"
                    intent.flags    = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)

                }
            }
        }else{
            // Below M the permission is granted at install time, so loading starts directly.
            binding?.permissionLayout?.visibility = View.GONE
            LoadImagesTask()
        }

    }

    /**
     *● request permission result - read storage permission
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1234 -> {
                // An empty result, as on a cancelled request, changes nothing.
                if (grantResults.isNotEmpty()) {
                    if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                        //Granted
                        binding?.permissionLayout?.visibility = View.GONE
                        LoadImagesTask()
                    }else{
                        Log.d("", "no")
                        // On denial the permission layout stays visible, so the user can tap grant
                        // again.
                        SnackbarHelper.showSnackbar(binding?.rootLayout, "Please accept permission!")
                    }
                }
            }
        }

    }

    /**
     *●AsyncLoadImages
     */
    inner class LoadImagesTask : AsyncLoader() {
        override fun getDisposable(): AutoDisposable {
            return autoDisposable
        }

        /**
         * Both branches scan DCIM the same way and differ only in the match: "profileinsta.jpg" on
         * M and above, any path containing "profileinsta" below M. Each match is decoded,
         * re-encoded as JPEG at quality 10, decoded again and scaled to 100x150. The list goes out
         * through the images field, not the return value.
         */
        override fun runInBackground(): Any? {

            val list: ArrayList<ImageItem> = ArrayList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                val path = Environment.getExternalStorageDirectory()
                val direction:File = File(path.path +"/DCIM/")
                // listFiles() is called again for each index and each access, so the directory is
                // re-listed on every step.
                for (index in 0 .. direction.listFiles().size -1  ) {
                    if (direction.listFiles()[index].absolutePath.contains("profileinsta.jpg")){

                        val bitmap = BitmapFactory.decodeFile(direction.listFiles()[index].absolutePath)
                        val bos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG,10,bos)
                        val woo = bos.toByteArray()
                        var images = BitmapFactory.decodeStream(ByteArrayInputStream(woo))

                        images = scaleBitmap(images)
                        val name = direction.listFiles()[index].toString()
                        list.add(ImageItem(images,name))

                    }


                }

            }else{
                val path = Environment.getExternalStorageDirectory()
                val direction:File = File(path.path +"/DCIM/")
                for (index in 0 .. direction.listFiles().size -1  ) {

                    if (direction.listFiles()[index].absolutePath.contains("profileinsta")){
                        val bitmap = BitmapFactory.decodeFile(direction.listFiles()[index].absolutePath)
                        val bos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG,10,bos)
                        val woo = bos.toByteArray()
                        var images = BitmapFactory.decodeStream(ByteArrayInputStream(woo))
                        images = scaleBitmap(images)
                        val name = direction.listFiles()[index].toString()
                        list.add(ImageItem(images,name))
                    }


                }

            }
            // Publishes the list to the outer images field, which onResult reads.
            images = list
            return false
        }

        override fun onResult(result: Any?) {
            super.onResult(result)
            adapter = ImageAdapter(context!!, images)
            binding?.recyclerView?.adapter = adapter
            // A span count of 1 gives a single column.
            binding?.recyclerView?.layoutManager = GridLayoutManager(context!!, 1)

            // emptyText shows only when no file matched.
            if (images.size ===0){
                binding?.emptyText?.visibility = View.VISIBLE
            }else{
                binding?.emptyText?.visibility = View.GONE
            }

        }

        override fun onError(err: String) {
            super.onError(err)
            binding?.emptyText?.visibility = View.VISIBLE
            // On P and above, the error text is replaced by a restart hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                SnackbarHelper.showSnackbar(binding?.rootLayout,"From android 9 version, you have to restart app to request permission!")

            }else{
                SnackbarHelper.showSnackbar(binding?.rootLayout,err)
            }

        }

        override fun onBeforeStart() {
            super.onBeforeStart()
            // The progress bar is shown before the background work and hidden again in onComplete.
            binding?.progressBar?.visibility = View.VISIBLE

        }

        override fun onComplete() {
            super.onComplete()
            binding?.progressBar?.visibility = View.GONE

        }

    }

    companion object {
        /**
         * Scales any bitmap to exactly 100x150, ignoring aspect ratio. For example, 2000x3000
         * gives factors 0.05 and 0.05, while 1000x1000 gives 0.1 and 0.15; both end at 100x150.
         * createBitmap is called with filtering off.
         */
        fun scaleBitmap(image: Bitmap): Bitmap {
            val width = image.width
            val height = image.height
            val scaleWidth = 100f / width
            val scaleHeight = 150f /height
            val matrix = Matrix()
            matrix.postScale(scaleWidth,scaleHeight)
            // resize the bit map
            return Bitmap.createBitmap(image, 0,0, width,height, matrix, false)
        }
    }

    override fun clearViewCache() {
        // viewCache is only cleared here and in onDestroyView, through this method.
        this.viewCache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }
}
