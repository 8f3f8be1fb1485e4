/*
 * Shows the Continue Watching entries of ContinueWatchingRepo on the movie and series sections of
 * the dashboard. withContinueWatching puts a pseudo-category first in a section's category list
 * while that section has entries. ContinueWatchingGrid draws those entries as tiles, and the
 * section comes from LiveTvViewModel's contentType. The grid keeps the entry being opened and the
 * entry being removed in remembered state: a non-null value shows the matching dialog, and setting
 * it back to null hides it.
 */
package app.core

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import org.koin.compose.viewmodel.koinViewModel

// Continue Watching on the dashboard's Movie and Series sections (plain composables in place of the
// decompiled ContinueWatchingContent tile and the ScreenLambda / ResumeDialogContent dialogs).

/** The Continue Watching entries of the section [type] (MOVIES or SERIES), newest first. */
@Composable
private fun continueWatchingOf(type: ContentType): List<ContinueWatchingEntity> {
    val repo: ContinueWatchingRepo = koinViewModel()
    // Keying remember on repo keeps the same flow across recompositions, so collection is not
    // restarted. The list is empty until the flow first emits, so the pseudo-category and the
    // tiles can be missing at first.
    val entries by remember(repo) { repo.entries }.collectAsState(emptyList())
    // Entries whose category is not the one asked for are never shown in this section.
    return entries.filter { it.category == type }
}

/**
 * [categories] of the section [type] with the pseudo-category "Continue Watching"
 * (ContinueWatchingEntity.CATEGORY_ID) first while the section has entries.
 */
@Composable
fun withContinueWatching(categories: List<CategoryEntity>, type: ContentType): List<CategoryEntity> {
    val count = continueWatchingOf(type).size
    // For example, three movie entries and categories [A, B] give [Continue Watching (total 3), A,
    // B]. With no entries, the same list comes back unchanged.
    return if (count == 0) categories else listOf(
        CategoryEntity(ContinueWatchingEntity.CATEGORY_TITLE, ContinueWatchingEntity.CATEGORY_ID, count)
    ) + categories
}

/**
 * The Continue Watching tiles of the section shown: poster title and progress bar. A click asks
 * where to start ([ResumeDialog]) and opens the player there; a long click asks
 * "Remove from Continue Watching?" and removes the entry (ContinueWatchingRepo.remove).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContinueWatchingGrid(itemsFocus: FocusRequester) {
    val liveTv: LiveTvViewModel = koinViewModel()
    // The state's contentType decides which section's entries the grid shows.
    val state by liveTv.uiState.collectAsState()
    val repo: ContinueWatchingRepo = koinViewModel()
    val entries = continueWatchingOf(state.contentType)
    val navigator = LocalNavigator.currentOrThrow
    // opening drives the resume dialog and removing drives the remove confirmation; both start as
    // null, so no dialog is shown.
    var opening by remember { mutableStateOf<ContinueWatchingEntity?>(null) }
    var removing by remember { mutableStateOf<ContinueWatchingEntity?>(null) }

    // The caller's FocusRequester is attached to the grid so that focus can be moved into it from
    // outside.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxSize().focusRequester(itemsFocus).focusGroup(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by id keeps each tile's identity when entries are added or removed. Lazy grids
        // require keys to be unique.
        items(entries, key = { it.id }) { entry ->
            Column(
                Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .combinedClickable(onClick = { opening = entry }, onLongClick = { removing = entry })
            ) {
                // The tile shows a fixed dark 16:9 box with the title at its bottom left; no
                // poster image is drawn.
                Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color(0xFF1B1F2E)).padding(8.dp), Alignment.BottomStart) {
                    Text(entry.title, maxLines = 2, overflow = TextOverflow.Ellipsis, fontSize = 12.sp, color = Color.White)
                }
                // The duration check avoids dividing by zero. For example, progress 1200 and
                // duration 4800 give a bar at 0.25, and duration 0 gives an empty bar.
                val progress = if (entry.duration > 0) entry.progress.toFloat() / entry.duration else 0f
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().height(4.dp))
            }
        }
    }

    // opening is cleared before navigating, so the dialog is gone when the player screen is left.
    opening?.let { entry ->
        ResumeDialog(onDismiss = { opening = null }) { startMode ->
            opening = null
            // Only startMode is passed on; the player itself chooses the position to start from.
            navigator.push(
                VideoPlayerScreen(
                    entry.videoUrl, entry.title, posterUrl = entry.posterUrl, contentCategory = entry.category,
                    streamId = entry.streamId, seriesId = entry.seriesId, seasonNumber = entry.seasonNumber,
                    startMode = startMode,
                )
            )
        }
    }
    // removing is cleared before remove is called, which closes the dialog at once.
    removing?.let { entry ->
        AlertDialog(
            onDismissRequest = { removing = null },
            title = { Text("Remove from Continue Watching?") },
            text = { Text(entry.title) },
            confirmButton = {
                Button(onClick = {
                    removing = null
                    repo.remove(entry.id)
                }) { Text("Remove") }
            },
            dismissButton = { TextButton(onClick = { removing = null }) { Text("Cancel") } },
        )
    }
}

/**
 * "Resume Playback" (ResumeDialogContent): "Watch From Beginning" starts the title at 0
 * (StartPosition.FROM_BEGINNING), "Resume" where it was left (StartPosition.RESUME).
 */
@Composable
fun ResumeDialog(onDismiss: () -> Unit, onChoose: (StartPosition) -> Unit) {
    // Dismissing the dialog only calls onDismiss, so neither start mode is chosen.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Resume Playback") },
        confirmButton = {
            Button(onClick = { onChoose(StartPosition.RESUME) }, modifier = Modifier.testTag("resume_dialog_resume")) {
                // The test tags on the two buttons let UI tests find them by tag.
                Text("Resume")
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onChoose(StartPosition.FROM_BEGINNING) },
                modifier = Modifier.testTag("resume_dialog_watch_from_beginning"),
            ) { Text("Watch From Beginning") }
        },
    )
}
