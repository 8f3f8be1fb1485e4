/*
 * Loads screen content into view-model state flows and reports failures to Firebase Crashlytics
 * and Analytics. Every state change is a compareAndSet loop that re-reads the current value until
 * its copy lands, so fields written by others at the same time are kept. The live-TV loader passes
 * each emission of the category channel flow to a collector with a shared first-emission flag. The
 * series loader sets Loading, fetches details, then sets Success or Error. runAndDispose writes
 * content into a writer's channel and then completes that channel.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.crashlytics
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import kotlin.jvm.internal.Ref

class ContentLoadLambda {
    suspend fun loadTvByCategory(viewModel: LiveTvViewModel, categoryId: Long, filter: ChannelFilter) {
        // The flag is a mutable box so the collector can read and change the same value across
        // emissions; it starts true.
        val isFirstEmission = Ref.BooleanRef()
        isFirstEmission.element = true
        try {
            viewModel.channelRepository.channelsByCategory(categoryId.toString())
                .collect(CategoryChannelCollector(viewModel, categoryId, isFirstEmission, filter))
        } catch (e: Exception) {
            Log.e(viewModel.tag, "tvByCategory error: $e")
            val state = viewModel._uiState
            var currentCopy = state.value
            // Only the status becomes Error; the other fields keep whatever value is current when
            // the write succeeds.
            while (!state.compareAndSet(currentCopy, currentCopy.copy(status = LoadStatus.Error))) {
                currentCopy = state.value
            }
            val crashlytics = Firebase.crashlytics
            crashlytics.log("Error in tvByCategory: ${e.message}")
            crashlytics.recordException(e)
        }
    }

    suspend fun loadSeriesDetails(series: SeriesEntity, screen: SeriesDetailsViewModel) {
        val state = screen._uiState
        // A non-numeric or null-free but unparsable id such as "abc" becomes 0, and 0 is what gets
        // requested and logged.
        val seriesId = series.seriesId.toLongOrNull() ?: 0L
        var currentCopy = state.value
        // The series is stored together with Loading before the request, so the state already
        // holds it while details load.
        while (!state.compareAndSet(
                currentCopy,
                currentCopy.copy(status = LoadStatus.Loading, series = series)
            )
        ) {
            currentCopy = state.value
        }
        try {
            val crashlytics = Firebase.crashlytics
            crashlytics.setCustomKey("series_details_id", seriesId)
            crashlytics.setCustomKey("series_details_stage", "viewmodel_request")
            crashlytics.log("SERIES_DETAILS stage=viewmodel_request id=$seriesId")
            val details = screen.seriesUseCase.api.fetchSeriesDetails(seriesId)
            // The state is re-read after the suspending fetch because it may have changed while
            // the request ran.
            currentCopy = state.value
            while (!state.compareAndSet(
                    currentCopy,
                    currentCopy.copy(details = details, status = LoadStatus.Success)
                )
            ) {
                currentCopy = state.value
            }
        } catch (e: Exception) {
            Log.e(screen.screenName, "Series details failed: ${e.javaClass.simpleName}")
            val crashlytics = Firebase.crashlytics
            crashlytics.setCustomKey("series_details_id", seriesId)
            crashlytics.setCustomKey(
                "series_details_viewmodel_failure_type",
                e.javaClass.name.take(160)
            )
            crashlytics.log("SERIES_DETAILS stage=viewmodel_error id=$seriesId type=${e.javaClass.name.take(160)}")
            crashlytics.recordException(e)
            Firebase.analytics.logEvent("series_details_ui_error") {
                param("series_id", seriesId)
                // The simple class name is capped at 80 characters.
                param("failure_type", e.javaClass.simpleName.take(80))
            }
            currentCopy = state.value
            while (!state.compareAndSet(currentCopy, currentCopy.copy(status = LoadStatus.Error))) {
                currentCopy = state.value
            }
        }
    }

    suspend fun runAndDispose(source: ContentSource, offset: Long, writer: ChannelWriter) {
        val channel = writer.channel
        try {
            writeContent(source, offset, writer)
        } catch (e: Throwable) {
            // Any Throwable from writeContent, not only Exception, closes the channel with that
            // cause.
            channel.close(e)
        } finally {
            // complete runs on both paths, so after a failure it follows the close above.
            channel.complete()
        }
    }
}
