/*
 * Gson model of one category entry, mapping snake_case JSON keys to fields that may all be null.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

data class CategoryResponseModelElement(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("parent_id") val parentId: Long?
)
