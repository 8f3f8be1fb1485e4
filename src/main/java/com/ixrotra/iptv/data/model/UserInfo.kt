package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Counts and dates stay text as sent (exp_date and created_at are Unix seconds); Gson also reads
 * a JSON number into these Strings. exp_date is null for an account that never expires.
 */
data class UserInfo(
    val username: String? = null,
    val password: String? = null,
    val status: String? = null,
    @SerializedName("exp_date") val expDate: String? = null,
    @SerializedName("max_connections") val maxConnections: String? = null,
    @SerializedName("active_cons") val activeCons: String? = null,
    @SerializedName("allowed_output_formats") val allowedOutputFormats: List<String>? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
