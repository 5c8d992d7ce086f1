/*
 * Binds a list of InstaEntity rows to custom_item views, each showing the entity's name and its
 * link150 image loaded through Glide as a circle. onCreateViewHolder inflates the row and caches
 * its three views in UserViewHolder. onBindViewHolder fills them and wires the row click to the
 * ItemClickListener given at construction.
 */
package com.torriren.profileinsta.view.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torriren.profileinsta.R
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.view.activity.mainactivity.MainView

class UserListAdapter (
    private val context: Context,
    private var items: List<InstaEntity>,
    private val callback: MainView.ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the context, so every onCreateViewHolder reuses the same inflater.
     */
    private val inflater : LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.custom_item, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userViewHolder = holder as UserViewHolder
        // An out-of-range position falls back to the first item, and to null when the list is
        // empty. In that case, the name text and the image load both receive null.
        val model = if (position in 0..items.lastIndex) {
            items[position]
        } else
            items.getOrNull(0)
        userViewHolder.nickname.text = model?.name
        // Selection is the state a marquee-ellipsized TextView needs before its text scrolls.
        userViewHolder.nickname.isSelected = true
        // Options set through applyDefaultRequestOptions belong to the RequestManager returned by
        // with(context), so they also reach other loads made through that manager.
        val l = Glide
            .with(context)
            .applyDefaultRequestOptions(RequestOptions.noAnimation().circleCrop())
            .load(model?.link150)

        val ll = l.apply(RequestOptions.centerCropTransform().circleCrop().centerCrop())

        ll.into(userViewHolder.avatar)

        // The listener captures the model chosen at bind time and passes the holder's root view
        // along with it.
        userViewHolder.rowLayout.setOnClickListener {
            callback.onItemClick(model!!, userViewHolder.rootView)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * As an inner class it keeps a reference to the adapter. The three views are looked up once
     * per holder, not on every bind.
     */
    inner class UserViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var avatar : ImageView = rootView.findViewById(R.id.img)
        var nickname : TextView = rootView.findViewById(R.id.nickname)
        var rowLayout : LinearLayout = rootView.findViewById(R.id.clickRow)

    }
}
