/*
 * Plan value with a separate nullable price per term, plus one-time and reset prices; every field
 * after name may be null.
 */
package com.github.evtavio.clash.net

data class Plan(
    val id: Int,
    val name: String,
    val content: String?,
    val monthPrice: Int?,
    val quarterPrice: Int?,
    val halfYearPrice: Int?,
    val yearPrice: Int?,
    val twoYearPrice: Int?,
    val threeYearPrice: Int?,
    val onetimePrice: Int?,
    val resetPrice: Int?,
    val transferEnable: Long?,
    val speedLimit: Int?,
    val deviceLimit: Int?
)
