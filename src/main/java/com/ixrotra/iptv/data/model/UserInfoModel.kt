package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The player_api.php user_info answer. Wrong credentials give {"user_info":{"auth":0}}, so every
 * account field stays null.
 */
data class UserInfoModel(
    @SerializedName("user_info") val userInfo: UserInfo? = null
)
