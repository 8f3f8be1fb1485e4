package app.core

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.lifecycle.ViewModelStoreOwner
import java.io.BufferedReader
import java.io.IOException
import java.io.Serializable
import kotlin.math.roundToInt
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsDrawer(modifier: Modifier) {
    val viewModel = koinViewModel<PlayerStartupViewModel>()
    val uiState = viewModel.uiState.collectAsState()
    val pinManager = koinInject<PinManager>()
    val hasPin = pinManager.hasPinFlow.collectAsState()

    val firstInteractionSource = remember { MutableInteractionSource() }
    val firstFocused = firstInteractionSource.collectIsFocusedAsState()
    val firstFocusRequester = remember { FocusRequester() }
    val secondInteractionSource = remember { MutableInteractionSource() }
    val secondFocused = secondInteractionSource.collectIsFocusedAsState()
    val secondFocusRequester = remember { FocusRequester() }
    val thirdInteractionSource = remember { MutableInteractionSource() }
    val thirdFocused = thirdInteractionSource.collectIsFocusedAsState()
    val thirdFocusRequester = remember { FocusRequester() }

    val firstFocusHandled = remember { mutableStateOf(false) }
    // Each new signal value restarts the effect; the remembered flag outlives recomposition.
    LaunchedEffect(uiState.value.primaryFocusSignal) {
        handlePrimaryFocusSignal(firstFocusRequester, firstFocusHandled, uiState)
    }
    val secondFocusHandled = remember { mutableStateOf(false) }
    LaunchedEffect(uiState.value.secondaryFocusSignal) {
        handleSecondaryFocusSignal(secondFocusRequester, secondFocusHandled, uiState)
    }
    LaunchedEffect(uiState.value.isSettingsDrawerOpen) {
        handleDrawerOpenChange(firstFocusRequester, uiState)
    }

    Box(modifier) {
        SideDrawer(uiState.value.isSettingsDrawerOpen, viewModel::closeSettingsDrawer) {
            SettingsDrawerContent(
                firstFocusRequester,
                firstInteractionSource,
                viewModel,
                secondFocusRequester,
                secondInteractionSource,
                thirdFocusRequester,
                thirdInteractionSource,
                pinManager,
                firstFocused,
                secondFocused,
                thirdFocused,
                hasPin
            )
        }
        // Later children of the Box draw on top, so the overlays cover the drawer.
        SettingsOverlayHost()
        ColorUtils.SystemOverlay()
    }
}

/**
 * Builds the chain of [ParameterSegment]s for [rc] and its inner containers, taking the
 * arguments of [pw] from index [i] on.
 * Returns `null` in the case where [rc] is `null` or [Checks.isError]
 * returns true.
 */
fun buildSegments(pw: LoadState, rc: NullabilityInfo?, i: Int): ParameterSegment? {
    if (rc == null || Checks.isError(rc)) return null

    // Each level takes as many arguments as it declares; e.g. an inner class with 1 parameter
    // inside one with 2 takes [0,1) and leaves [1,3) to its container.
    val nextIndex = i + rc.declaredParameters().size

    return when (rc.isInner()) {
        true -> {
            val nextRc = rc.containingDeclaration()
            val newPw = pw.arguments().subList(i, nextIndex)
            ParameterSegment(rc, newPw, buildSegments(pw, if (nextRc is NullabilityInfo) nextRc else null, nextIndex))
        }
        false -> {
            // The outermost level takes all remaining arguments; a count mismatch is reported but
            // the segment is still built.
            if (nextIndex != pw.arguments().size) {
                ArgumentChecks.reportMismatch(rc)
            }
            ParameterSegment(rc, pw.arguments().subList(i, pw.arguments().size), null)
        }
    }
}

fun getAllParameters(rc: NullabilityInfo): List<Any?> {
    val typeParameters = rc.declaredParameters()

    if (rc.isInner() || rc.containingDeclaration() is HashUtils) {
        val parentParameters = SequenceAdapter(
            6,
            generateSequence<Any>(rc, DeclarationFunctions.CONTAINING_DECLARATION).drop(1)
        )
            .filter(ParameterFunctions.IS_PARAMETER_SOURCE)
            .flatMap(ParameterFunctions.PARAMETERS_OF)
            .toList()

        // Parameters of the nearest enclosing ValueHolder, if any
        val holder = generateSequence<Any>(rc, DeclarationFunctions.CONTAINING_DECLARATION)
            .drop(1)
            .firstOrNull { it is ValueHolder } as ValueHolder?
        val holderParameters = holder?.typeConstructor()?.getParameters() ?: emptyList()

        // With nothing inherited, the declared list is returned as is.
        if (parentParameters.isEmpty() && holderParameters.isEmpty()) {
            return rc.declaredParameters()
        }

        val allSegments = parentParameters + holderParameters
        // Own parameters come first, then those of enclosing declarations, then those of the
        // nearest ValueHolder; each inherited one is wrapped with the count of own parameters.
        return typeParameters + allSegments.map { paramDef -> ParameterEntry(paramDef, rc, typeParameters.size) }
    }

    return typeParameters
}


fun copyHeaders(lo: Config, xe: HeaderAppender) {
    // Connection-level headers are left for the outgoing request to set. Names are matched
    // case-sensitively.
    val headersToSkip = setOf(
        "Host",
        "Connection",
        "Transfer-Encoding",
        "Expect",
        "Upgrade",
        "Proxy-Connection",
        "Keep-Alive",
        "Accept-Encoding"
    )

    for (name in lo.request().headers().names()) if (name !in headersToSkip) {
        val values = lo.request().headers().getAll(name)
        // Every value of a repeated header is appended.
        values?.forEach {
            xe.append(name, it)
        }
    }
}

/**
 * Encodes the bytes written for [s] as Base64 text.
 */
fun encodeBase64(s: String): String {
    val table = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    val textBuffer = TextBuffer()
    writeText(textBuffer, s, 0, 14)

    val buffer = readExactBytes(textBuffer, -1)
    val bitLength = buffer.size * 8
    // outSize plus the 3 spare slots covers the padded output: 4 bytes give 32/6 = 5, plus 3 = 8
    // chars, two groups of four.
    val outSize = bitLength / 6
    /*
     * Since the process of generating the character is repeatedly doing `table.charAt(<3 byte op>)`
     * we will need a `CharArray` to replicate the mechanism of `StringBuilder`.
     */
    val dirty = CharArray(outSize + /* room for the last partial group */ 3)

    /*
     * The loop encodes each complete 3-byte group.
     */
    var l = 0
    var i = 0
    while (i + 3 <= buffer.size) {
        // Masking with 0xff stops sign extension: byte 0x80 is -128, which without the mask would
        // set every bit above bit 7.
        val tmpBuf = 0 or
                ((0xff and buffer[i    ].toInt()).shl(16)) or
                ((0xff and buffer[i +1 ].toInt()).shl( 8)) or
                ((0xff and buffer[i+2  ].toInt())         )
        /*
         * The 24 bits of the group are split into 4 characters of 6 bits each,
         * starting with the highest bits.
         */
        for (k in (3 downTo 0)) {
            val dirtyIndex = (tmpBuf shr (k * 6)) and 63 // 0b00111111
            dirty[l++] = table[dirtyIndex]
        }
        i += 3
    }
    val remainingBytes = buffer.size - i
    if (remainingBytes == 0) {
        return LongParser.charsToString(dirty, 0, l).encode()
    }
    val remainingTmpBuf = when (remainingBytes) {
        1 -> (0xff and buffer[i  ].toInt()).shl(16)
        else -> (0xff and buffer[i  ].toInt()).shl(16) or
                ((0xff and buffer[i+1].toInt()).shl( 8))
    }
    // Number of padding chars: 1 leftover byte gives 2*8/6 = 2, so two chars and "=="; 2 leftover
    // bytes give 8/6 = 1, so three chars and "=".
    val remainingBytes6 = ((3 - remainingBytes) * 8 / 6)
    for (k in (3 downTo remainingBytes6)) {
        dirty[l++] = table[(remainingTmpBuf shr (k * 6)) and 63]
    }
    for (k in (0..< remainingBytes6)) {
        // Put a padding char in those remaining bit places
        dirty[l++] = '='
    }
    return LongParser.charsToString(dirty, 0, l).encode()
}

/**
 * Traverses the view hierarchy upward to locate a [ViewModelStoreOwner] associated with
 * the current view or one of its parents.
 *
 * This function checks each view for a [ViewModelStoreOwner] assigned to the tag
 * [R.id.view_tree_view_model_store_owner]. If none is found in the current view, it moves
 * up to the parent view and continues searching until it either finds the owner or reaches
 * the root of the view hierarchy.
 *
 * @receiver The starting [View] from which to begin the search
 * @return The nearest [ViewModelStoreOwner] found in the view hierarchy, or `null` if none was found.
 */
fun View.findViewModelStoreOwner(): ViewModelStoreOwner? {
    var view: View? = this
    while (view != null) {
        val owner = view.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
        if (owner != null) {
            return owner
        }
        view = ViewTreeCompat.getParent(view) as? View
    }
    return null
}

/**
 * Given an [Any], assume it's of type [Segment]? and return, or throw an Exception if it is [MISSING].
 */
inline val Any?.unwrapSegment: Segment? get() = if (!isMISSING) this as Segment?
    else error("Does not contain segment")

/**
 * Checks if the [Any] is [MISSING].
 */
inline val Any?.isMISSING: Boolean get() = this === ListUtil.MISSING

/**
 * Wraps the given supplier in a [SerializableHolder] when it is [Serializable], otherwise in a
 * [SerializableWrapper]; suppliers that are already wrapped are returned unchanged.
 */
fun ValueSupplier.ensureSerializable(): ValueSupplier = when (val obj = this) {
    // Already wrapped suppliers are returned unchanged, so calling this twice never wraps twice.
    !is SerializableWrapper ->
        if (obj is SerializableHolder) {
            obj
        } else if (obj is Serializable) {
            SerializableHolder(obj)
        } else {
            SerializableWrapper(obj)
        }
    else -> obj
}

/**
 * Reads all lines of this [BufferedReader] into a list and closes the reader.
 */
@Throws(IOException::class)
inline fun BufferedReader.readLines(): ArrayList<String> {

    val result = ArrayList<String>()
    // useLines closes the reader even when reading throws.
    this.useLines { lines ->
        for (line in lines) {
            result.add(line)
        }
    }
    return result
}

/**
 * Resolves the text size [l] to pixels relative to the context font size [f].
 * SP sizes are scaled against [f] when the font scale is above 1.05, EM sizes are a multiple of [f].
 */
fun resolveTextSize(l: TextUnit, f: Float, h: Density): Float {
    return when (l.type) {
        TextUnitType.Sp -> {
            // Above 1.05 the size is scaled against the context font: at density 1 and font scale
            // 2, f = 32px is 16sp, so 8sp gives 8 / 16 * 32 = 16px.
            if (h.fontScale > 1.05) {
                l.value / with(h) { f.toSp() }.value * f
            } else {
                with(h) { l.toPx() }
            }
        }
        // EM is a multiple of f: 1.5em with f = 20px gives 30px; any other unit yields NaN.
        TextUnitType.Em -> {
            f * l.value
        }
        else -> Float.NaN
    }
}

/**
 * Applies a [ForegroundColorSpan] for the color [l] unless it is the unspecified color value 16.
 */
fun applyColorSpan(spannable: Spannable, l: Long, i: Int, i1: Int) {
    if (l != 16L) {
        spannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColorSpaceIndex(l)),
            i,
            i1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun applySizeSpan(spannable: Spannable, l: TextUnit, h: Density, i: Int, i1: Int) {
    when (l.type) {
        // SP becomes an absolute pixel span, rounded; the false flag marks the size as pixels, not
        // dip. Units other than SP and EM set no span.
        TextUnitType.Sp -> {
            spannable.setSpan(
                AbsoluteSizeSpan(with(h) { l.toPx() }.roundToInt(), false),
                i,
                i1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        TextUnitType.Em -> {
            spannable.setSpan(
                RelativeSizeSpan(l.value),
                i,
                i1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

fun applyLocaleSpan(spannable: Spannable, hw: LocaleListHolder?, i: Int, i1: Int) {
    if (hw != null) {
        val locales = hw.locales
        // Before API 24 LocaleSpan takes a single locale: the holder's primary one, or the current
        // primary locale when the list is empty.
        val localeSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleSpan(LocaleList(*locales.map { it.locale }.toTypedArray()))
        } else {
            LocaleSpan(
                (if (locales.isEmpty()) LocaleProvider.instance.currentLocales().primary() else hw.primary()).locale
            )
        }
        spannable.setSpan(localeSpan, i, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

inline val Context.appPackageName: String
    get() = try {
        // The package that owns this resource is used; when it cannot be found, the context's own
        // package name is the fallback.
        resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    } catch (e: Resources.NotFoundException) {
        packageName
    }
