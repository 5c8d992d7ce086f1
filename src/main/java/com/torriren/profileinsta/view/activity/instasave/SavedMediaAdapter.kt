/*
 * Binds saved PhotosEntity records to custom_media rows, loading the avatar and thumbnail with
 * Glide and forwarding taps to callback properties the owner sets. items is read directly by
 * getItemCount and onBindViewHolder, and assigning it does not notify the RecyclerView, so the
 * owner must do that. Each bind installs fresh click listeners capturing that row's item and
 * position, replacing those left on a recycled holder.
 */
package com.torriren.profileinsta.view.activity.instasave

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torriren.profileinsta.R
import com.torriren.profileinsta.data.local.entity.PhotosEntity

class SavedMediaAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Replace the whole list and then call a notify method; nothing here refreshes rows.
     */
    var items: List<PhotosEntity> = emptyList()
    var onDetailClick: ((PhotosEntity, View) -> Unit)? = null
    var onSaveClick: ((PhotosEntity) -> Unit)? = null
    var onRepostClick: ((String) -> Unit)? = null
    /**
     * Receives the item's linkStory together with the adapter position it was bound at.
     */
    var onRemoveClick: ((String, position: Int) -> Unit)? = null
    var onHashtagClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mLayoutView = inflater.inflate(R.layout.custom_media, parent, false)
        return MediaViewHolder(mLayoutView)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MediaViewHolder

        // Falls back to the first item when the position is out of range
        val item = run {
            // For a position past the end, the first item is shown instead, e.g. position 5 with
            // three items binds items[0].
            if (position in 0..items.lastIndex) items[position] else items.getOrNull(0)
        }

        vh.nameView.text = item?.name

        // Both branches are set because holders are recycled; total 3 shows the indicator, total 1
        // hides it.
        if (item?.total!! > 1) {
            vh.multiButton.visibility = View.VISIBLE
        } else {
            vh.multiButton.visibility = View.GONE
        }

        // The avatar is circle-cropped while the thumbnail below is loaded without transforms;
        // both skip Glide's animation.
        Glide.with(context).applyDefaultRequestOptions(RequestOptions.noAnimation().circleCrop()).load(item.linkProfile).apply(RequestOptions.centerCropTransform().circleCrop().centerCrop()).into(vh.avatarView)

        Glide.with(context).applyDefaultRequestOptions(RequestOptions.noAnimation()).load(item.link).into(vh.thumbnailView)

        vh.detailLayout.setOnClickListener {
            onDetailClick?.invoke(item, vh.rootView)
        }

        vh.saveButton.setOnClickListener {
            onSaveClick?.invoke(item)
        }

        vh.repostButton.setOnClickListener {
            onRepostClick?.invoke(item.link!!)
        }

        vh.hashtagButton.setOnClickListener {
            onHashtagClick?.invoke(item.hashtags)
        }

        vh.removeButton.setOnClickListener {
            // The bind-time position is captured, so it matches the current list only until items
            // change without a rebind.
            onRemoveClick?.invoke(item.linkStory!!, position)
        }

    }

    override fun getItemCount() = items.size



    /**
     * Looks up each view once per holder so binding does no findViewById calls; the casts assume
     * the layout's view types.
     */
    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        val thumbnailView: ImageView = itemView.findViewById(R.id.img) as ImageView
        val multiButton: ImageButton = itemView.findViewById(R.id.multi) as ImageButton
        val nameView: TextView = itemView.findViewById(R.id.name) as TextView
        val saveButton: ImageButton = itemView.findViewById(R.id.save) as ImageButton
        val repostButton: ImageButton = itemView.findViewById(R.id.repost) as ImageButton
        val hashtagButton: ImageButton = itemView.findViewById(R.id.hashtags) as ImageButton
        val avatarView: ImageView = itemView.findViewById(R.id.avatar) as ImageView
        val detailLayout: FrameLayout = itemView.findViewById(R.id.clickDetail) as FrameLayout
        val removeButton: ImageButton = itemView.findViewById(R.id.remove) as ImageButton
    }



}
