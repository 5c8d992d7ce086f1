/*
 * Immutable pairing of a DataGetId, its list of DataMedia and a thumbnail string, compared by
 * value.
 */
package com.torriren.profileinsta.data.local.model

class DataBoth(val dataId: DataGetId, val dataMedia: List<DataMedia>, val thumb: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DataBoth
        if (dataId != other.dataId) return false
        // List equality is element-wise and in order and relies on DataMedia's equals, so the same
        // items in another order are not equal.
        if (dataMedia != other.dataMedia) return false
        if (thumb != other.thumb) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dataId.hashCode()
        result = 31 * result + dataMedia.hashCode()
        result = 31 * result + thumb.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataBoth(dataId=$dataId, dataMedia=$dataMedia, thumb=$thumb)"
    }
}
