/*
 * Mutable record of six nullable fields plus a rowId, with value-based equality over the six
 * constructor fields and a toString labelled InstaRoom.
 */
package com.torriren.profileinsta.data.local.entity

class InstaEntity(@JvmField var link: String?, @JvmField var name: String?, @JvmField var nick: String?, @JvmField var type: Int?, @JvmField var link150: String?, @JvmField var idUser: String?) {
    /**
     * rowId is left out of equals and hashCode, so rows with equal fields but different ids
     * compare equal.
     */
    @JvmField var rowId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals an InstaEntity,
        // and null yields false.
        if (javaClass != other?.javaClass) return false
        other as InstaEntity
        if (link != other.link) return false
        if (name != other.name) return false
        if (nick != other.nick) return false
        if (type != other.type) return false
        if (link150 != other.link150) return false
        if (idUser != other.idUser) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines each field's hash as result*31 + next and treats null as 0, so equal entities
        // hash equally.
        var result = link?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nick?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (link150?.hashCode() ?: 0)
        result = 31 * result + (idUser?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the six constructor fields; rowId is omitted.
        return "InstaRoom(Link=$link, Name=$name, Nick=$nick, Type=$type, Link150=$link150, IdUser=$idUser)"
    }
}
