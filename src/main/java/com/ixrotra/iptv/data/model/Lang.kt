package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps only "en"; any other language string becomes null.
 */
enum class Lang(val value: String) {
    @SerializedName("en")
    En("en"),
}
