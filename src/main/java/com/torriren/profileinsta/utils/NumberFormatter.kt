/*
 * Turns a long count into a short label with a metric-style suffix, keeping one decimal only below
 * ten of a unit.
 */
package com.torriren.profileinsta.utils

import java.util.TreeMap

object NumberFormatter {

    private val suffixes = TreeMap<Long, String>()

    init {
        suffixes[1000L] = "k"
        suffixes[1000_000L] = "M"
        suffixes[1000_000_000L] = "G"
        suffixes[1000_000_000_000L] = "T"
        suffixes[1000_000_000_000_000L] = "P"
        suffixes[1000_000_000_000_000_000L] = "E"
    }

    /**
     * Example: 1500 finds the "k" entry, truncated is 15 and the result is "1.5k"; 2000 gives 20
     * and "2k"; 12345 gives 123 and "12k", because values of ten or more drop the decimal.
     * Negative values recurse and get a minus sign.
     */
    fun format(value: Long): String {
        var value = value
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == java.lang.Long.MIN_VALUE) return format(java.lang.Long.MIN_VALUE + 1)
        if (value < 0) return "-" + format(-value)
        if (value < 1000) return java.lang.Long.toString(value) //deal with easy case

        val e = suffixes.floorEntry(value)
        val divideBy = e!!.key
        val suffix = e.value

        val truncated = value / (divideBy / 10) //the number part of the output times 10
        val hasDecimal = truncated < 100 && (truncated / 10.0) != (truncated / 10).toDouble()
        return if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix
    }
}
