/*
 * Immutable holder of four non-null strings, with equality and hashing across all four.
 */
package com.torriren.profileinsta.data.local.model

class DataGetId(val tag: String, val linkstory: String, val linkProfile: String, val name: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DataGetId
        // Fields compare in declaration order, and the first mismatch returns false.
        if (tag != other.tag) return false
        if (linkstory != other.linkstory) return false
        if (linkProfile != other.linkProfile) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash folds the four fields in the same order with multiplier 31.
        var result = tag.hashCode()
        result = 31 * result + linkstory.hashCode()
        result = 31 * result + linkProfile.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints linkProfile under the label link_profile.
        return "DataGetId(tag=$tag, linkstory=$linkstory, link_profile=$linkProfile, name=$name)"
    }
}
