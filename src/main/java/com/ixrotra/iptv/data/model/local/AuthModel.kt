/*
 * Stores one account's credentials and subscription details as an ObjectBox entity, with dates and
 * connection counts kept as strings.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class AuthModel(
    @Id var id: Long = 0,
    val userName: String,
    val password: String,
    val status: String,
    val expireDate: String,
    val maxConnection: String,
    val outputFormat: String,
    val activeConnection: String,
    val createdAt: String
)
