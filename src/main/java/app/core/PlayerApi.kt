/*
 * Retrofit interface: a GET to /player_api.php with username, password and action query
 * parameters, decoded into UserInfoModel.
 */
package app.core

import com.ixrotra.iptv.data.model.UserInfoModel
import retrofit2.http.GET
import retrofit2.http.Query

interface PlayerApi {
    @GET("/player_api.php")
    suspend fun getUserInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") userInfo: String
    ): UserInfoModel
}
