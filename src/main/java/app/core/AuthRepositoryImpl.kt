/*
 * Fetches a user's account info through PlayerApi with the "user_info" action. It flattens the
 * nullable fields into strings, builds an AuthEntity and copies it into an AuthModel. The model is
 * then stored through the AppConfig's box.
 */
package app.core

import com.ixrotra.iptv.data.model.local.AuthModel
import com.ixrotra.iptv.domain.entity.auth.AuthEntity

class AuthRepositoryImpl constructor(
    private val userStore: PlayerApi,
    private val authDao: AppConfig,
    private val clock: AppDatabase
) : AuthService {


    override suspend fun fetchAndSaveUser(id: String, password: String){

        val action = "user_info";
        val type = userStore.getUserInfo(id, password, action);
        val userInfo = type.userInfo
        val userName = userInfo?.username ?: ""
        // This shadows the password parameter. The stored password is the one the server returned,
        // or empty if it is missing.
        val password = userInfo?.password ?: ""
        val status = userInfo?.status ?: ""
        // A missing expiry is stored as "Never", while the other missing fields become empty
        // strings.
        val expireDate = userInfo?.expDate?: "Never"
        val maxConnection = userInfo?.maxConnections?: ""
        val activeConnection = userInfo?.activeCons?: ""
        // An empty or missing list gives "". For example, ["m3u8", "ts"] becomes "m3u8,ts".
        val outputFormat = userInfo?.allowedOutputFormats?.takeIf { it.isNotEmpty() }
            ?.joinToString(",") ?: ""
        val createdAt = userInfo?.createdAt?: ""
        // The arguments are positional, and here outputFormat comes before activeConnection.
        val auth = AuthEntity(
            userName, password, status, expireDate, maxConnection, outputFormat, activeConnection, createdAt
        );
        val model = AuthModel(
            userName = auth.userName,
            password = auth.password,
            status = auth.status,
            expireDate = auth.expireDate,
            maxConnection = auth.maxConnection,
            outputFormat = auth.outputFormat,
            activeConnection = auth.activeConnection,
            createdAt = auth.createdAt
        )
        // Nothing is stored if getUserInfo throws, because this runs only after the call returns.
        authDao.box.value.put(model)
    }

}
