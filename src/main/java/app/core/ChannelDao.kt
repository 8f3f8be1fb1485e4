package app.core

import com.ixrotra.iptv.data.model.CategoryResponseModelElement
import com.ixrotra.iptv.data.model.LiveTvResponseModelElement
import com.ixrotra.iptv.data.model.MovieDetailsResponseModel
import com.ixrotra.iptv.data.model.MovieResponseModelElement
import com.ixrotra.iptv.data.model.SeriesDetailsResponseModel
import com.ixrotra.iptv.data.model.SeriesResponseModelElement
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The catalogue side of the player API: like PlayerApi, credentials go as query parameters and
 * action selects the list. Wrong credentials give empty lists and {} for the details.
 */
interface ChannelDao {
    @GET("/player_api.php")
    suspend fun getLiveTvs(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<LiveTvResponseModelElement>

    @GET("/player_api.php")
    suspend fun getLiveTvsCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<CategoryResponseModelElement>

    @GET("/player_api.php")
    suspend fun getMovies(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<MovieResponseModelElement>

    @GET("/player_api.php")
    suspend fun getMovieCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<CategoryResponseModelElement>

    @GET("/player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<SeriesResponseModelElement>

    @GET("/player_api.php")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<CategoryResponseModelElement>

    /** action is "get_vod_info"; the id goes as vod_id. */
    @GET("/player_api.php")
    suspend fun getMovieDetails(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("vod_id") id: Long
    ): MovieDetailsResponseModel

    /** action is "get_series_info"; the id goes as series_id. */
    @GET("/player_api.php")
    suspend fun getSeriesDetails(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") id: Long
    ): SeriesDetailsResponseModel

    /**
     * The XMLTV guide, streamed: the caller reads the body as it arrives and must close it. An
     * HTTP error comes back as a Response that is not successful rather than as an exception.
     */
    @Streaming
    @GET("/xmltv.php")
    suspend fun getXmlTv(
        @Query("username") username: String,
        @Query("password") password: String
    ): Response<ResponseBody>
}
