/*
 * Fetches one post's JSON from the web endpoint, drills down to graphql.shortcode_media and hands
 * it to MediaParseTask for background parsing. The parsed DataBoth or an error reaches the
 * MediaCallback through a MediaResultHolder, while the request's start and finish drive
 * showLoading and hideLoading.
 */
package com.torriren.profileinsta.utils.media

import com.torriren.profileinsta.data.service.ApiFactory
import com.torriren.profileinsta.data.service.BaseApi
import com.torriren.profileinsta.data.service.callback.ApiCallback
import com.torriren.profileinsta.utils.Config
import retrofit2.Response
import org.json.JSONObject

class MediaFetcher(private val callback: MediaCallback) : BaseApi() {

    fun fetchMedia(link: String) {
        val api = ApiFactory.createApiForUrlSimple(Config.getInstagramWebUrl())
        val call = api.getMedia(buildMediaUrl(link))
        object : ApiCallback<String>(call, callback) {
            override fun onFinish() {
                super.onFinish()
                callback.hideLoading()
            }

            override fun onStart() {
                super.onStart()
                callback.showLoading()
            }

            override fun onSuccess(response: Response<String>) {
                val holder = MediaResultHolder()
                // The body is turned into text and must hold graphql.shortcode_media; otherwise
                // the JSON lookup throws.
                val obj = JSONObject(response.body().toString())
                    .getJSONObject("graphql")
                    .getJSONObject("shortcode_media")

                MediaParseTask(holder, obj, link)
                holder.onSuccess = { data ->
                    callback.onProfileLoaded(data)
                }
                holder.onError = { error ->
                    callback.showMessage(error)
                }
            }

            override fun onError(result: String) {
                callback.showMessage(result)
                callback.hideLoading()
            }
        }
    }

    companion object {
        /**
         * Keeps the text after instagram.com/, drops a leading p/, and cuts at the next slash: for
         * ".../p/ABC123/?x=1" the shortcode is ABC123 and the result is the web URL plus
         * /p/ABC123/?__a=1. A link without "instagram.com/" makes substring throw, which returns
         * an empty string instead.
         */
        private fun buildMediaUrl(photoUrl: String): String {
            return try {
                val shortcode = photoUrl.substring(photoUrl.indexOf("instagram.com/"))
                    .replace("instagram.com/p/", "")
                    .split("/")[0]
                "${Config.getInstagramWebUrl()}/p/$shortcode/?__a=1"
            } catch (e: Exception) {
                ""
            }
        }
    }
}
