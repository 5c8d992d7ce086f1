package com.torriren.profileinsta.view.fragment.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torriren.profileinsta.R
import com.torriren.profileinsta.data.local.model.ImageItem
import java.lang.reflect.Method

class ImageAdapter internal constructor(context: Context, data: List<ImageItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ImageItem> = data
    internal val context: Context = context
    private val inflater: LayoutInflater = LayoutInflater.from(this.context)


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.custom_save,parent,false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val manager      = holder as ImageViewHolder
        // A position outside the list falls back to the first item; with an empty list, item is
        // null.
        val item         = items.getOrNull(position) ?: items.getOrNull(0)

        Glide.with(context)
            .load(item?.bitmap)
            .disallowHardwareConfig()
            .apply(RequestOptions.centerCropTransform().centerCrop().circleCrop())
            .into(manager.imageView!!)
        manager.imageView!!.setOnClickListener {
            val clicked = item!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val m: Method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                    m.invoke(null)
                } catch (e :Exception) {
                    e.printStackTrace();
                }
            }
            val uri = Uri.parse("file://"+clicked.link)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri,"image/*")
            context.startActivity(intent)
        }
    }
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imageView: ImageView? = itemView.findViewById<View>(R.id.img) as ImageView
    }

}
