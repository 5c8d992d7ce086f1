/*
 * Mutable record of photo fields with a rowId. equals, hashCode and toString cover only the eight
 * constructor fields, so two rows that differ just in rowId compare equal.
 */
package com.torriren.profileinsta.data.local.entity

class PhotosEntity(@JvmField var link: String?, @JvmField var name: String?, @JvmField var type: String?, @JvmField var refid: Long?, @JvmField var linkProfile: String?, @JvmField var hashtags: String, @JvmField var linkStory: String?, @JvmField var total: Int?) {
    @JvmField var rowId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class is required, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false
        other as PhotosEntity
        if (link != other.link) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (refid != other.refid) return false
        if (linkProfile != other.linkProfile) return false
        // hashtags is the only non-nullable field and is compared directly.
        if (hashtags != other.hashtags) return false
        if (linkStory != other.linkStory) return false
        if (total != other.total) return false
        return true
    }

    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (refid?.hashCode() ?: 0)
        result = 31 * result + (linkProfile?.hashCode() ?: 0)
        // No null fallback is needed because hashtags is declared non-null; the other fields hash
        // null as 0.
        result = 31 * result + hashtags.hashCode()
        result = 31 * result + (linkStory?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labelled PhotosRoom; rowId is not printed.
        return "PhotosRoom(Link=$link, Name=$name, Type=$type, Refid=$refid, LinkProfile=$linkProfile, Hashtags=$hashtags, LinkStory=$linkStory, Total=$total)"
    }
}
