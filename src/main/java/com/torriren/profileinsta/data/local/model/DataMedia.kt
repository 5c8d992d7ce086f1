/*
 * Immutable media descriptor of link, type and linkstory, equal by all three, which lets DataBoth
 * compare media lists by content.
 */
package com.torriren.profileinsta.data.local.model

class DataMedia(val link: String, val type: String, val linkstory:String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DataMedia
        if (link != other.link) return false
        if (type != other.type) return false
        if (linkstory != other.linkstory) return false
        return true
    }

    override fun hashCode(): Int {
        // No field is nullable, so each hash is used directly, with the running result multiplied
        // by 31 at each step.
        var result = link.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + linkstory.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataMedia(link=$link, type=$type, linkstory=$linkstory)"
    }
}
