/*
 * Turns a post's shortcode_media JSON into a DataBoth in the background: owner name and picture,
 * caption hashtags, and a list of image and video entries. MediaParseTask does the parsing and
 * reports through the onSuccess and onError lambdas of a MediaResultHolder, which the caller fills
 * in.
 */
package com.torriren.profileinsta.utils.media

import com.torriren.profileinsta.data.local.model.DataBoth
import com.torriren.profileinsta.data.local.model.DataGetId
import com.torriren.profileinsta.data.local.model.DataMedia
import com.torriren.profileinsta.utils.observe.AsyncLoader
import com.torriren.profileinsta.utils.observe.AutoDisposable
import org.json.JSONObject
import java.io.IOException
import java.util.regex.Pattern

// Class giữ kết quả
class MediaResultHolder {
    /**
     * Filled in by the caller; MediaParseTask reads them only when it delivers its result.
     */
    internal var onSuccess: ((DataBoth) -> Unit)? = null
    internal var onError: ((String) -> Unit)? = null

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun extractHashtags(tag: String?): String {
            val hashtags = StringBuilder()
            var cleanedTag = tag?.replace("\n", " ")?.replace("\r", "")
            val pattern = Pattern.compile("#(.+?) ")
            val matcher = pattern.matcher(cleanedTag)
            while (matcher.find()) {
                hashtags.append(matcher.group())
            }
            return hashtags.toString()
        }
    }
}

class MediaParseTask(
    private val holder: MediaResultHolder,
    private val media: JSONObject,
    private val link: String
) : AsyncLoader() {

    override fun runInBackground(): Any {
        val linkThum = media.getJSONObject("owner").getString("profile_pic_url")
        val name = media.getJSONObject("owner").getString("full_name")

        var tag = ""
        // A missing caption node or an empty edges array leaves tag empty, so the hashtags come
        // out empty.
        try {
            val getTextMedia: JSONObject = media.getJSONObject("edge_media_to_caption").getJSONArray("edges").get(0) as JSONObject
            tag = getTextMedia.getJSONObject("node").getString("text")
        } catch (e: Exception) {
            // keep tag empty
        }

        tag = MediaResultHolder.extractHashtags(tag)

        val data = DataGetId(tag, link, linkThum, name)
        val listMedia = ArrayList<DataMedia>()

        // tempThum ends as the last image URL seen; in a carousel made only of videos it stays
        // empty.
        var tempThum = ""
        // Three shapes: a single video gives its cover image then the video; a carousel gives one
        // entry per child; anything else gives one image.
        if (media.getBoolean("is_video")) {
            tempThum = media.getString("display_url")
            val videoUrl = media.getString("video_url")
            listMedia.add(DataMedia(tempThum, "img", link))
            listMedia.add(DataMedia(videoUrl, "video", link))
        } else if (!media.isNull("edge_sidecar_to_children")) {
            val edges = media.getJSONObject("edge_sidecar_to_children")
                .getJSONArray("edges")
            for (e in 0 until edges.length()) {
                val objectchill = edges.get(e) as JSONObject
                if (objectchill.getJSONObject("node").getBoolean("is_video")) {
                    val url = objectchill.getJSONObject("node").getString("video_url")
                    listMedia.add(DataMedia(url, "video", link))
                } else {
                    tempThum = objectchill.getJSONObject("node").getString("display_url")
                    listMedia.add(DataMedia(tempThum, "img", link))
                }
            }
        } else {
            tempThum = media.getString("display_url")
            listMedia.add(DataMedia(tempThum, "img", link))
        }

        return DataBoth(data, listMedia, tempThum)
    }

    override fun onResult(result: Any?) {
        super.onResult(result)
        // runInBackground returns only DataBoth, so this cast holds.
        val data = result as DataBoth
        holder.onSuccess?.invoke(data)
    }

    override fun onError(e: String) {
        super.onError(e)
        holder.onError?.invoke(e)
    }

    override fun getDisposable(): AutoDisposable? {
        return null
    }
}
