/*
 * Holds one purchasable plan: id, name, optional description, a nullable price per billing period,
 * and optional traffic, speed and device limits.
 */
package com.github.evtavio.clash.design

data class ShopPlan(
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
