/*
 * Provides a view-tree walker and a tagged multi-role holder. treeWalkCoroutine yields a view and
 * then, for a ViewGroup, its descendants through DescendantIterator. TaggedValue stores a kind
 * code, a value and a mutable flag, and each role casts value to its own type: a method only works
 * on an instance built for that role, such as JSON printing on a JsonCharBuffer, menu callbacks on
 * a ToolbarMenuHost, direction checks on a DirectionAlgorithm and nested-scroll hooks on a
 * ScrollLogic. The flag serves as a re-entry guard for menus, the default answer for direction and
 * an enable switch for scroll hooks.
 */
package app.core

import android.net.Uri
import androidx.appcompat.widget.ActionMenuView

/**
 * Yields the view itself and then, for a view group, all of its descendants.
 */
internal suspend fun treeWalkCoroutine(view: android.view.View, emitter: SequenceEmitter) {
    emitter.yield(view)
    val attachToParent = view as? android.view.ViewGroup
    if (attachToParent != null) {
        val viewGroup = attachToParent
        // A view that is not a ViewGroup ends the walk after the single yield above.
        emitter.yieldAll(DescendantIterator(ChildIterator(4, viewGroup)))
    }
}

/**
 * Multi-purpose holder of a kind, a value and a flag; what the value and the
 * flag mean depends on the kind.
 */
open class TaggedValue : NestedScrollHandler, MenuCallback {
    @JvmField
    var kind: Int

    @JvmField
    val value: Any?

    @JvmField
    var flag: Boolean = false

    /**
     * Printer form: kind 1 with the char buffer that print and printQuoted append to; the flag
     * starts true.
     */
    constructor(buffer: JsonCharBuffer) {
        kind = 1
        value = buffer
        flag = true
    }

    constructor(kind: Int, value: Any?, flag: Boolean) {
        this.kind = kind
        this.value = value
        this.flag = flag
    }

    constructor(uri: Uri, flag: Boolean, extra: Boolean) {
        kind = 7
        value = uri
        this.flag = flag
    }

    /**
     * Result form: kind 0 with only the exception kept as value; SUCCESS is this form with flag
     * true and no exception.
     */
    constructor(flag: Boolean, message: String?, exception: Exception?) {
        kind = 0
        this.flag = flag
        value = exception
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Direction form: kind 5 with the algorithm; defaultRtl becomes the answer isRtl gives when no
     * strong character decides.
     */
    constructor(algorithm: DirectionAlgorithm, defaultRtl: Boolean) : this(5, algorithm) {
        flag = defaultRtl
    }

    override fun preScroll(source: Int, available: Long): Long = 0L

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val host = value as ToolbarMenuHost
        // The flag is true while a close is in progress, so a nested close returns at once; it is
        // cleared again after the window callback has been told.
        if (flag) {
            return
        }
        // Guards against re-entering while the menus are being closed.
        flag = true
        // The overflow menu is hidden and a still-showing action-button popup is dismissed before
        // the panel is reported as closed.
        val menuView: ActionMenuView? = host.decorToolbar.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.mPresenter
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val popup = presenter.actionButtonPopup
                if (popup != null && popup.isShowing()) {
                    popup.popup.dismiss()
                }
            }
        }
        host.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    open fun isRtlByDefault(): Boolean = flag

    /** First-strong direction check over the first [count] characters of [text]. */
    open fun isRtl(text: CharSequence?, count: Int): Boolean {
        // Only 0 <= count <= text.length is accepted; a null text or an out-of-range count goes to
        // Checks.illegalArgument, and false is returned only if that call returns.
        if (text != null && count >= 0 && text.length - count >= 0) {
            val algorithm = value as DirectionAlgorithm?
            if (algorithm == null) {
                return isRtlByDefault()
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
            var state = 2
            var i = 0
            // The loop stops at the first strong character, while weak and neutral ones keep state
            // at 2. Example: "12 abc" with count 6 passes the digits and the space, then 'a' sets
            // state 1, so the result is false.
            while (i < count && state == 2) {
                state = when (Character.getDirectionality(text[i])) {
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                    else -> 2
                }
                i++
            }
            // When no strong character falls within count, including count 0, the answer comes
            // from isRtlByDefault.
            return when (state) {
                0 -> true
                1 -> false
                else -> isRtlByDefault()
            }
        }
        Checks.illegalArgument()
        return false
    }

    override suspend fun preFling(available: Long): ScrollVelocity = ScrollVelocity(0L)

    open fun nextItem() {
        flag = false
    }

    open fun print(c: Char) {
        val buffer = value as JsonCharBuffer
        // Room for one char is reserved at the current size, then the char is written there and
        // size moves past it.
        buffer.ensureCapacity(buffer.size, 1)
        (buffer.array as CharArray)[buffer.size++] = c
    }

    /** Writes [text] in double quotes, escaping the characters that JSON requires. */
    open fun printQuoted(text: String) {
        val buffer = value as JsonCharBuffer
        // Room for the text plus both quotes is reserved up front, so the fast path can bulk-copy
        // the text after the opening quote and only scan it.
        buffer.ensureCapacity(buffer.size, text.length + 2)
        val chars = buffer.array as CharArray
        val start = buffer.size
        val contentStart = start + 1
        chars[start] = '"'
        val length = text.length
        text.toCharArray(chars, contentStart, 0, length)
        val end = length + contentStart
        // Worked case: size 10 with text "abc" puts the opening quote at 10, the text at 11..13
        // and the closing quote at 14, leaving size 15.
        for (i in contentStart until end) {
            val ch = chars[i]
            val markers = JsonEscapes.ESCAPE_MARKERS
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // Rewrite everything from the first character that needs escaping.
                var pos = i
                // k starts at the text index of the first escaping character, because the
                // characters before it are already in place from the bulk copy; each step reserves
                // two chars before writing.
                for (k in i - contentStart until text.length) {
                    buffer.ensureCapacity(pos, 2)
                    val c = text[k]
                    val marks = JsonEscapes.ESCAPE_MARKERS
                    if (c.code < marks.size) {
                        val marker = marks[c.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 selects a full replacement string from ESCAPE_STRINGS; any
                            // other non-zero marker is written as a backslash followed by the
                            // marker's own char.
                            if (marker.toInt() == 1) {
                                val escaped = JsonEscapes.ESCAPE_STRINGS[c.code]!!
                                buffer.ensureCapacity(pos, escaped.length)
                                escaped.toCharArray(buffer.array as CharArray, pos, 0, escaped.length)
                                pos += escaped.length
                                buffer.size = pos
                                continue
                            }
                            val target = buffer.array as CharArray
                            target[pos] = '\\'
                            target[pos + 1] = marker.toInt().toChar()
                            pos += 2
                            buffer.size = pos
                            continue
                        }
                        (buffer.array as CharArray)[pos] = c
                        pos++
                    } else {
                        (buffer.array as CharArray)[pos] = c
                        pos++
                    }
                }
                // The escape path writes its own closing quote and size, then returns, so the fast
                // path's final writes are skipped.
                buffer.ensureCapacity(pos, 1)
                (buffer.array as CharArray)[pos] = '"'
                buffer.size = pos + 1
                return
            }
        }
        chars[end] = '"'
        buffer.size = end + 1
    }

    override fun postScroll(source: Int, consumed: Long, available: Long): Long {
        // Only an instance with flag set and no scroll in progress takes leftover delta: available
        // is turned into a float, reversed if needed and fed to dispatchRawDelta, and the consumed
        // amount comes back the same way as an offset.
        if (flag) {
            val logic = value as ScrollLogic
            if (!logic.scrollState.isScrollInProgress()) {
                return logic.toOffset(
                    logic.reverseIfNeeded(
                        logic.scrollState.dispatchRawDelta(logic.reverseIfNeeded(logic.toFloat(available)))
                    )
                )
            }
        }
        return 0L
    }

    open fun indent() {}

    open fun unindent() {}

    open fun space() {}

    /**
     * Each overload passes this holder, the name and the default to ConfigFlag, along with a code
     * that differs per value type.
     */
    open fun createFlag(name: String, defaultValue: Long): ConfigFlag = ConfigFlag(this, name, defaultValue, 0)

    open fun createFlag(name: String, defaultValue: Boolean): ConfigFlag = ConfigFlag(this, name, defaultValue, 1)

    open fun createFlag(name: String, defaultValue: String): ConfigFlag = ConfigFlag(this, name, defaultValue, 3)

    /**
     * Every submenu open is forwarded to the window callback and always reported as handled.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (value as ToolbarMenuHost).windowCallback.onMenuOpened(108, menu)
        return true
    }

    override suspend fun postFling(consumed: Long, available: Long): ScrollVelocity {
        var result = 0L
        if (flag) {
            val logic = value as ScrollLogic
            // While a fling is already running nothing is left over, so all of available counts as
            // consumed; otherwise consumed is available minus what doFling left. An instance with
            // flag cleared reports zero.
            val left = if (logic.isFlinging) 0L else logic.doFling(available).packed
            result = ScrollVelocity(available).minus(ScrollVelocity(left)).packed
        }
        return ScrollVelocity(result)
    }

    override fun toString(): String = when (kind) {
        // Only kind 3 with flag set prints FALL_THROUGH; kind 3 otherwise prints its value, and
        // every other kind uses the default toString.
        3 -> if (flag) "FALL_THROUGH" else value.toString()
        else -> super.toString()
    }

    companion object {
        /**
         * One instance shared by all users; since flag is a var, writing it changes what every
         * user sees.
         */
        @JvmField
        val SUCCESS = TaggedValue(true, null, null)
    }
}
