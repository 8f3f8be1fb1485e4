/*
 * Draws two Compose pieces: a full-width card showing the state of a sync, and a selectable row
 * with an optional switch. The card reads three status flags, plus a press state from its own
 * interaction source, and picks its subtitle, badge and button colors from them in a fixed
 * priority order. A tap on the card calls onSync only while no sync is running. The row animates
 * its scale and tint toward isSelected, and sends a tap to either the switch callback or onClick.
 * Its caller supplies the interaction source, and the current device mode sets its text style.
 */
package app.core

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shows one sync target. The caller owns all status flags and must flip isActive itself after
 * onSync is called; nothing here changes state except the press tracking.
 */
@Composable
fun SyncStatusCard(
    title: String,
    subtitle: String,
    isActive: Boolean,
    isSuccess: Boolean,
    isFailed: Boolean,
    onSync: () -> Unit,
    icon: ImageVector,
    modifier: Modifier = Modifier
) {
    // remember keeps one interaction source across recompositions, so the press state collected
    // from it survives redraws; the clickable below is what feeds it.
    val interactionSource = remember { MutableInteractionSource() }
    // True only while the card itself is held down. Because the ripple is turned off, this flag
    // drives all press feedback: background, border, button scale and colors.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Clip comes before background so the fill follows the small shape; padding comes last so it
    // sits inside the clickable area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .background(
                if (isPressed) {
                    // Pressed fill is a 30% alpha tint of surfaceVariant over the clipped area.
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                } else {
                    MaterialTheme.colorScheme.surface
                }
            )
            .border(
                width = if (isPressed) 1.5.dp else 0.1.dp,
                color = if (isPressed) {
                    MaterialTheme.colorScheme.primary
                } else {
                    // Resting border is a 0.1 dp line at 20% alpha onSurface, widening to 1.5 dp
                    // primary while pressed.
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                },
                shape = MaterialTheme.shapes.small
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                // A running sync is not restarted
                onClick = { if (!isActive) onSync() }
            )
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The left group takes weight(1f), so the badge and button keep their natural width and
        // the title area absorbs any shortage of space.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.tertiary)
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The title doubles as the icon's accessibility label.
                    Icon(
                        imageVector = icon,
                        contentDescription = title,
                        tint = MaterialTheme.colorScheme.onSecondary
                    )
                }

                Spacer(Modifier.width(12.dp))

                // Weight here lets a long title wrap inside the left group instead of pushing the
                // badge off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // The first true flag wins, in the order active, success, failed. With
                    // isSuccess and isFailed both true, the subtitle text is shown while the badge
                    // says Failed, because the badge checks failed before success.
                    when {
                        isActive -> {
                            // The spacer exists only in the progress case, putting a 6 dp gap
                            // between the title and the indeterminate bar.
                            Spacer(Modifier.height(6.dp))
                            LinearProgressIndicator(
                                modifier = Modifier.fillMaxWidth(0.8f),
                                color = MaterialTheme.colorScheme.primary,
                                trackColor = MaterialTheme.colorScheme.primaryContainer
                            )
                        }
                        // The caller's subtitle is shown only in the success case; every other
                        // state uses fixed text.
                        isSuccess -> Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Medium)
                        )
                        isFailed -> Text(
                            text = "Sync failed. Please try again.",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = MaterialTheme.colorScheme.error,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        else -> Text(
                            text = "Ready to sync",
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                }
            }

            Spacer(Modifier.width(8.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Status badge
                Box(
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.small)
                        .background(
                            when {
                                // Fixed amber for a running sync, paired with the black label
                                // chosen below.
                                isActive -> Color(0xFFFFC107)
                                isFailed -> MaterialTheme.colorScheme.error
                                isSuccess -> MaterialTheme.colorScheme.primary
                                else -> MaterialTheme.colorScheme.background
                            }
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    // Same order as the badge background: active, then failed, then success, else
                    // Queued. With no flags set, the badge reads Queued while the subtitle reads
                    // Ready to sync.
                    Text(
                        text = if (isActive) "Syncing" else if (isFailed) "Failed" else if (isSuccess) "Synced" else "Queued",
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = when {
                                isActive -> Color.Black
                                // Only the idle badge uses the background/onBackground pair;
                                // failed and success both get white text.
                                !isFailed && !isSuccess -> MaterialTheme.colorScheme.onBackground
                                else -> Color.White
                            },
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }

                // A 12 dp gap separates the badge from the resync button.
                Spacer(Modifier.width(12.dp))

                // Sync Button
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // This box has no click handler of its own. It grows to 1.1 times its size
                    // whenever any part of the card is pressed, since it shares the card's press
                    // state.
                    Box(
                        modifier = Modifier
                            .clip(MaterialTheme.shapes.extraLarge)
                            .scale(if (isPressed) 1.1f else 1f)
                            .background(
                                if (isPressed) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.background
                                }
                            )
                            .padding(6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon is decorative. Pressed wins over active, so during a running
                        // sync the icon still turns onPrimary while held, even though the tap does
                        // nothing.
                        Icon(
                            imageVector = Icons.Filled.Sync,
                            contentDescription = null,
                            tint = when {
                                isPressed -> MaterialTheme.colorScheme.onPrimary
                                !isActive -> MaterialTheme.colorScheme.onSurface
                                else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                            }
                        )
                    }
                    Text(
                        text = "Resync",
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = when {
                                // Mirrors the icon's tint rule: pressed, then idle, else dimmed to
                                // 40% alpha while active.
                                isPressed -> MaterialTheme.colorScheme.primary
                                !isActive -> MaterialTheme.colorScheme.onSurface
                                else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                            },
                            fontSize = 9.sp,
                            fontWeight = if (isPressed) FontWeight.Bold else FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}

/**
 * Selectable row used as a filter or setting entry. The caller decides isSelected and passes the
 * interaction source; with showSwitch set, the row acts as a toggle instead of a button.
 */
@Composable
fun AnimatedChip(
    text: String,
    icon: ImageVector,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    isSelected: Boolean,
    showSwitch: Boolean = false,
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // Read on each composition; it only chooses between the small and medium label styles.
    val isPhone = currentDeviceMode() == DeviceMode.PHONE

    // Animates to 1.05 when selected and back to 1 when not, so the change is not instant.
    val scale by animateFloatAsState(
        targetValue = if (isSelected) 1.05f else 1f,
        label = "scale"
    )

    // Fades between a 25% alpha primary tint and transparent as isSelected changes.
    val filterChipColor by animateColorAsState(
        targetValue =
            if (isSelected)
                MaterialTheme.colorScheme.primary.copy(alpha = 0.25f)
            else Color.Transparent,
        label = ""
    )

    // The target depends only on the theme, so this animates only when the color scheme itself
    // changes.
    val contentColor by animateColorAsState(targetValue = MaterialTheme.colorScheme.onSurface)

    // fillMaxWidth is added after the caller's modifier, so the row always tries to take the full
    // width it is offered.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .scale(scale)
            .background(
                color = filterChipColor,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                // With a switch shown, a tap on the row toggles it
                onClick = { if (showSwitch) onCheckedChange(!isChecked) else onClick() }
            )
            .padding(horizontal = 6.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = contentColor
        )

        Text(
            text = text,
            color = contentColor,
            style = if (isPhone) {
                MaterialTheme.typography.labelSmall
            } else {
                MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
            }
        )

        // Pushes the switch to the far end, however short the label is.
        Spacer(modifier = Modifier.weight(1f))

        if (showSwitch) {
            // The switch's own callback is the same one the row uses, so a tap on the switch or on
            // the row flips isChecked the same way. The layout box is 30/0.6 = 50 dp by 18/0.6 =
            // 30 dp, and the 0.6 scale draws it at about 30 by 18 dp.
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .scale(0.6f)
                    .size(width = (30 / 0.6f).dp, height = (18 / 0.6f).dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.primary,
                    checkedTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                    uncheckedThumbColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    uncheckedTrackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                )
            )
        }
    }
}
