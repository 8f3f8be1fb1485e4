package app

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ContentType
import app.core.DetailsViewModel
import app.core.FlowHandler
import app.core.HomeTab
import app.core.LiveTvViewModel
import app.core.NavigateToScreenAction
import app.core.PlayerStartupViewModel
import app.core.SettingsState
import kotlinx.coroutines.flow.update
import org.koin.compose.viewmodel.koinViewModel

/**
 * The dashboard's side menu (LiveTvUtils.LiveTvHeader with HomeScreenContent): a 68 dp column with
 * Live TV, TV Guide, Movie, Series, My Fav's, Account and Settings. Live TV and TV Guide are
 * highlighted by content type TV and the tab, the others by content type alone; Settings never.
 *
 * [menuFocus] is the menu's own requester; [rightTarget] is where Right goes from the items (the
 * content), [focusedItem] records the item that has the focus, [returnTarget] is given the item of
 * the section shown so focus comes back to it, [accountRight] is Right from Account and
 * [liveTvRight] Right from Live TV.
 */
@Composable
fun DashboardSideMenu(
    menuFocus: FocusRequester,
    rightTarget: MutableState<FocusRequester>,
    focusedItem: MutableState<FocusRequester>,
    returnTarget: MutableState<FocusRequester>,
    accountRight: FocusRequester,
    liveTvRight: MutableState<FocusRequester>,
) {
    val viewModel: LiveTvViewModel = koinViewModel()
    val detailsViewModel: DetailsViewModel = koinViewModel()
    val flowHandler: FlowHandler = koinViewModel()
    val startupViewModel: PlayerStartupViewModel = koinViewModel()
    val state by viewModel.uiState.collectAsState()

    val liveTvFocus = remember { FocusRequester() }
    val tvGuideFocus = remember { FocusRequester() }
    val movieFocus = remember { FocusRequester() }
    val seriesFocus = remember { FocusRequester() }
    val favoritesFocus = remember { FocusRequester() }
    val accountFocus = remember { FocusRequester() }
    val settingsFocus = remember { FocusRequester() }
    val accountRightTarget = remember { mutableStateOf(accountRight) }

    // The item of the section shown: focus returns there from the content.
    val activeFocus = when (state.contentType) {
        ContentType.MOVIES -> movieFocus
        ContentType.SERIES -> seriesFocus
        ContentType.TV -> if (state.tab == HomeTab.CHANNEL_BROWSER) liveTvFocus else tvGuideFocus
        ContentType.FAVORITES -> favoritesFocus
        ContentType.PROFILE -> accountFocus
        else -> liveTvFocus
    }
    LaunchedEffect(activeFocus) {
        returnTarget.value = activeFocus
    }

    // The settings are drawn over the content: any other item closes them first.
    val navigate = { action: () -> Unit ->
        if (startupViewModel.state.value.isOpenSettings) startupViewModel.resetState()
        action()
    }
    val liveTv = NavigateToScreenAction(flowHandler, detailsViewModel, viewModel)
    val tvGuide = NavigateToScreenAction(flowHandler, viewModel, detailsViewModel)

    // Movie, Series and Account (TabSwitchAction) and My Fav's (FavoritesAction) switch the content
    // type unless it is already shown; My Fav's loads the favourites too.
    val switchTo = { type: ContentType ->
        if (startupViewModel.state.value.isOpenSettings) startupViewModel.resetState()
        flowHandler.stop()
        detailsViewModel.clearError()
        if (viewModel.uiState.value.contentType != type) {
            viewModel.changeVideoType(type)
            if (type == ContentType.FAVORITES) viewModel.loadFavorites()
        }
    }

    Surface(modifier = Modifier.width(68.dp).fillMaxHeight()) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .focusRequester(menuFocus)
                .focusRestorer(activeFocus)
                .focusGroup()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MenuItem("Live TV", Icons.Filled.LiveTv, state.contentType == ContentType.TV && state.tab == HomeTab.CHANNEL_BROWSER,
                liveTvFocus, liveTvRight, focusedItem) {
                navigate {
                    // switchTab(CHANNEL_BROWSER) keeps the content type: from another section live
                    // TV is chosen first.
                    if (viewModel.uiState.value.contentType != ContentType.TV) viewModel.changeVideoType(ContentType.TV)
                    liveTv.invoke()
                }
            }
            MenuItem("TV Guide", Icons.Filled.DateRange, state.contentType == ContentType.TV && state.tab == HomeTab.TV_GUIDE,
                tvGuideFocus, rightTarget, focusedItem) { navigate { tvGuide.invoke() } }
            MenuItem("Movie", Icons.Filled.Movie, state.contentType == ContentType.MOVIES,
                movieFocus, rightTarget, focusedItem) { switchTo(ContentType.MOVIES) }
            MenuItem("Series", Icons.Filled.VideoLibrary, state.contentType == ContentType.SERIES,
                seriesFocus, rightTarget, focusedItem) { switchTo(ContentType.SERIES) }
            MenuItem("My Fav's", Icons.Filled.Favorite, state.contentType == ContentType.FAVORITES,
                favoritesFocus, rightTarget, focusedItem) { switchTo(ContentType.FAVORITES) }
            MenuItem("Account", Icons.Filled.ManageAccounts, state.contentType == ContentType.PROFILE,
                accountFocus, accountRightTarget, focusedItem) { switchTo(ContentType.PROFILE) }
            // Settings opens the settings overlay over the content (SettingsAction).
            MenuItem("Settings", Icons.Filled.Settings, false, settingsFocus, null, focusedItem) {
                startupViewModel.state.update { SettingsState.copy(it, true, false, false, null, 0L, null, null, null, null, null, 1022) }
            }
        }
    }
}

/**
 * One menu entry: the icon over a small label, highlighted when [selected]. A focused entry
 * records its requester in [focusedItem]; Right goes to [right] when given.
 */
@Composable
private fun MenuItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    focus: FocusRequester,
    right: MutableState<FocusRequester>?,
    focusedItem: MutableState<FocusRequester>,
    onClick: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val colors = MaterialTheme.colorScheme
    val background = when {
        focused -> colors.primary
        selected -> colors.primaryContainer
        else -> colors.surfaceVariant
    }
    val content = when {
        focused -> colors.onPrimary
        selected -> colors.onPrimaryContainer
        else -> colors.onSurfaceVariant
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .focusRequester(focus)
            .onFocusChanged {
                focused = it.isFocused
                if (it.isFocused) focusedItem.value = focus
            }
            .focusProperties { if (right != null) this.right = right.value }
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, contentDescription = null, tint = content, modifier = Modifier.size(22.dp))
        Text(label, color = content, fontSize = 9.sp, textAlign = TextAlign.Center, maxLines = 1)
    }
}
