package app.core

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The dashboard's search field (ScreenLambda cases 12 and 13: the "Search" label in the highlight
 * colour, the "Clear search" icon). Each change runs [search].
 */
@Composable
fun SearchField(viewModel: LiveTvViewModel, query: MutableState<String>, modifier: Modifier = Modifier) {
    val highlight = MaterialTheme.colorScheme.primary
    OutlinedTextField(
        value = query.value,
        onValueChange = { search(viewModel, query, it) },
        label = { Text("Search", color = highlight, style = MaterialTheme.typography.labelMedium) },
        trailingIcon = {
            if (query.value.isNotEmpty()) {
                Icon(Icons.Filled.Clear, "Clear search", tint = highlight, modifier = Modifier.size(14.dp).clickable { search(viewModel, query, "") })
            }
        },
        singleLine = true,
        modifier = modifier.fillMaxWidth().padding(bottom = 8.dp),
    )
}

/**
 * DashboardActions kind 1: the new query is stored; in Continue Watching (-998) nothing else
 * happens; in My Fav's a query that turns blank reloads the favourites; anything else searches the
 * section shown (searchVideo).
 */
fun search(viewModel: LiveTvViewModel, query: MutableState<String>, newQuery: String) {
    val oldQuery = query.value
    query.value = newQuery
    val state = viewModel.uiStateReader.value
    if (state.selectedCategory?.id == ContinueWatchingEntity.CATEGORY_ID) return
    if (state.contentType == ContentType.FAVORITES && newQuery.isBlank() && oldQuery.isNotBlank()) {
        viewModel.loadFavorites()
    } else {
        viewModel.searchVideo(query.value)
    }
}

/**
 * The long-press dialog of a channel, movie or series ([target]; none shows no dialog): its name,
 * "Add" or "Remove" (LiveTvContent branch 2) toggles its favourite flag, "Cancel" (LiveTvContent2
 * mode 0, CloseFavoriteDialogAction) closes it. A channel goes through LiveTvViewModel.openChannel
 * (FavoriteToggleCoroutine), a series through SeriesFavoriteToggle, a movie through
 * MovieFavoriteToggle; the lists follow the store.
 */
@Composable
fun FavoriteDialog(target: MutableState<Any?>, viewModel: LiveTvViewModel) {
    val item = target.value ?: return
    val toggleMovie: MovieFavoriteToggle = koinInject()
    val toggleSeries: SeriesFavoriteToggle = koinInject()
    val close = { target.value = null }
    val (name, isFavorite) = when (item) {
        is LiveTvEntity -> item.name to item.isFavorite
        is MovieEntity -> item.name to item.isFavorite
        else -> (item as SeriesEntity).name to item.isFavorite
    }
    val toggle = {
        when (item) {
            is LiveTvEntity -> viewModel.openChannel(item)
            else -> viewModel.viewModelScope.launch {
                try {
                    if (item is MovieEntity) toggleMovie.execute(item.streamID) else toggleSeries.execute((item as SeriesEntity).seriesId)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Log.e(viewModel.tag, "toggleFavorite error: $e")
                }
            }
        }
        close()
    }
    AlertDialog(
        onDismissRequest = close,
        confirmButton = { AssistChip(onClick = toggle, label = { Text(if (isFavorite) "Remove" else "Add") }) },
        dismissButton = { AssistChip(onClick = close, label = { Text("Cancel") }) },
        title = { Text(name) },
    )
}
