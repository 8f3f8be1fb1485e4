/*
 * Holds account credentials and status; every field, even counts and dates, is a String.
 */
package com.ixrotra.iptv.domain.entity.auth

data class AuthEntity(
    val userName: String,
    val password: String,
    val status: String,
    val expireDate: String,
    val maxConnection: String,
    val outputFormat: String,
    val activeConnection: String,
    val createdAt: String
)
