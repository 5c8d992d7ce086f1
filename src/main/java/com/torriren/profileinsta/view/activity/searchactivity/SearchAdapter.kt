/*
 * Binds a list of UserResponse search results to rows of custom_search: each row shows a circular
 * avatar loaded with Glide, the username and a formatted follower count, and forwards taps to the
 * optional UserClickListener. The list is set once from the constructor and not reassigned within
 * this class, so new results need a new adapter.
 */
package com.torriren.profileinsta.view.activity.searchactivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torriren.profileinsta.R
import com.torriren.profileinsta.data.local.model.result.UserResponse
import com.torriren.profileinsta.utils.NumberFormatter

class SearchAdapter(
    private val context: Context,
    data: List<UserResponse>,
    var listener: SearchView.UserClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var items: List<UserResponse> = data
    private val inflater = LayoutInflater.from(context)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchViewHolder
        // positions out of range fall back to the first item
        val item: UserResponse? = items.getOrElse(position) { items.getOrNull(0) }
        var url = item?.user?.profilePicUrl
        // Only URLs containing "s150x150" are loaded; for any other URL, or none, the avatar is
        // cleared, so a reused row drops the previous user's picture.
        if (url?.contains("s150x150") == true) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().centerCrop().circleCrop())
                .into(viewHolder.avatar)
        } else {
            Glide.with(context).clear(viewHolder.avatar)
        }

        viewHolder.nameView.text = item?.user?.username
        try {
            // A missing user or follower count throws at the !!, and the catch hides the follower
            // line instead of leaving the previous row's text visible.
            viewHolder.followView.text = NumberFormatter.format(item?.user?.followerCount!!.toLong()) + " Follows"
            viewHolder.followView.visibility = View.VISIBLE
        } catch (e: Exception) {
            viewHolder.followView.visibility = View.GONE
        }

        // The listener is read at click time, so replacing listener later affects existing rows; a
        // null item or listener makes the tap do nothing.
        viewHolder.clickView.setOnClickListener {
            if (item != null) {
                listener?.onUserClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.custom_search, parent, false)
        return SearchViewHolder(view)
    }

    /**
     * Looks up and casts the four row views once per holder; a layout lacking any of these ids or
     * using a different view type fails here.
     */
    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById<View>(R.id.avatar) as ImageView
        val nameView: TextView = itemView.findViewById<View>(R.id.name) as TextView
        val clickView: RelativeLayout = itemView.findViewById<View>(R.id.clickView) as RelativeLayout
        val followView: TextView = itemView.findViewById<View>(R.id.follow) as TextView
    }
}
