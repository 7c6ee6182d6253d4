package com.adsdk.core

import com.google.gson.annotations.SerializedName

/**
 * Name：UserInfo
 * Description：用户信息
 */
data class UserInfo(
    @SerializedName(value = "userId") val userId: String,
    @SerializedName(value = "user_name") val userName: String,
    @SerializedName(value = "create_time") val createTime: Long,
    @SerializedName(value = "u_money") @get:JvmName("getUMoney") var u_money: Int,
)
