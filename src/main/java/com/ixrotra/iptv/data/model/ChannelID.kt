/*
 * Gson maps the JSON string "BBCOne.uk" to the single constant BBCOneUk.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

enum class ChannelID(val value: String) {
    @SerializedName("BBCOne.uk")
    BBCOneUk("BBCOne.uk"),
}
