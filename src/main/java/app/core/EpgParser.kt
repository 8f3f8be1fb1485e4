/*
 * Streams an XMLTV document with a pull parser and turns each programme element into an
 * EpgProgramModel, handing them to the caller in lists of up to 500. parseProgrammes keeps the
 * fields of the programme being read in local variables. It fills them from the start tag's
 * attributes and from title and desc text, and adds a record at the matching end tag.
 * parseXmltvTime converts the start and stop attributes to epoch milliseconds.
 */
package app.core

import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Streaming parser for XMLTV EPG files.
 */
object EpgParser {
    // Supplies the SimpleDateFormat used by parseXmltvTime
    val dateFormatCache: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { SimpleDateFormat("yyyyMMddHHmmss Z", java.util.Locale.US) }

    /**
     * Parser and I/O errors propagate to the caller; batches already passed to onBatch before the
     * failure stay delivered.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseProgrammes(stream: InputStream, onBatch: (List<com.ixrotra.iptv.data.model.local.EpgProgramModel>) -> Unit) {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(stream, null)

        var batch = java.util.ArrayList<com.ixrotra.iptv.data.model.local.EpgProgramModel>(500)

       var currentProgramStart = 0L
        var currentProgramEnd = 0L
        var currentChannelId: String? = null
        var currentTitle = ""
        var currentDesc: String? = null
        var currentTagName = ""

        var eventType = parser.eventType
        while (eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                org.xmlpull.v1.XmlPullParser.START_TAG -> {
                    currentTagName = parser.name
                    if (currentTagName == "programme") {
                        // A missing channel attribute becomes an empty string rather than null, so
                        // every programme that opens and closes is added; currentChannelId is null
                        // only for an end tag with no matching start.
                        currentChannelId = parser.getAttributeValue(null, "channel") ?: ""
                        // A missing or malformed start or stop time is stored as 0.
                        currentProgramStart = parseXmltvTime(parser.getAttributeValue(null, "start"))
                        currentProgramEnd = parseXmltvTime(parser.getAttributeValue(null, "stop"))
                        currentTitle = ""
                        currentDesc = null
                    }
                }
                org.xmlpull.v1.XmlPullParser.TEXT -> {
                    val text = parser.text
                    // Because currentTagName is cleared at every end tag, only text directly
                    // inside title or desc is kept; a second title element overwrites the first.
                    if (currentTagName == "title") {
                        currentTitle = text
                    } else if (currentTagName == "desc") {
                        currentDesc = text
                    }
                }
                org.xmlpull.v1.XmlPullParser.END_TAG -> {
                    if (parser.name == "programme") {
                        val channelId = currentChannelId
                        if (channelId != null) {
                            batch.add(
                                com.ixrotra.iptv.data.model.local.EpgProgramModel(
                                    channelId = channelId,
                                    title = currentTitle,
                                    description = currentDesc,
                                    startTimeMillis = currentProgramStart,
                                    endTimeMillis = currentProgramEnd
                                )
                            )
                        }
                        
                        // The full list is handed over and replaced, not cleared, so the callback
                        // may keep the list it receives.
                        if (batch.size >= 500) {
                            onBatch.invoke(batch)
                            batch = java.util.ArrayList(500)
                        }
                        
                        currentChannelId = null
                        currentTitle = ""
                        currentDesc = null
                    }
                    // Clearing here stops whitespace or text after a closing tag from being taken
                    // as a title or description.
                    currentTagName = ""
                }
            }
            eventType = parser.next()
        }

        // Deliver the remaining batch
        if (batch.isNotEmpty()) {
            // Delivers the tail of fewer than 500 records; an input with no programmes never calls
            // onBatch.
            onBatch.invoke(batch)
        }
    }

    /**
     * Parses an XMLTV time in the format "yyyyMMddHHmmss +ZZZZ" (length 20).
     * Returns UTC milliseconds since January 1, 1970, or 0 if the value is not in that format.
     */
    fun parseXmltvTime(rawTime: String?): Long {
        // Length 20 is 14 date digits, a space, a sign and four offset digits.
        if (rawTime.isNullOrBlank() || rawTime.length != 20) return 0L
        
        // Numeric prefix validation
        for (i in 0 until 14) {
            // ':' is the character right after '9', so this accepts only '0' to '9'.
            if (rawTime[i] < '0' || rawTime[i] >= ':') return 0L
        }
        
        // Validate the space and the offset sign
        if (rawTime[14] != ' ' || (rawTime[15] != '+' && rawTime[15] != '-')) return 0L
        
        // Validate trailing 4-digit offset
        for (i in 16 until 20) {
            if (rawTime[i] < '0' || rawTime[i] >= ':') return 0L
        }

        // Validate Hours and Minutes of offset
        val offHours = (rawTime[16].digitToInt() * 10) + rawTime[17].digitToInt()
        val offMins = (rawTime[18].digitToInt() * 10) + rawTime[19].digitToInt()
        // An offset of +0130 gives offHours 1 and offMins 30; hours above 23 or minutes above 59
        // are refused before SimpleDateFormat sees them.
        if (offHours !in 0..23 || offMins !in 0..59) return 0L

        // Each thread gets its own formatter, since SimpleDateFormat keeps mutable state and is
        // not meant to be shared across threads.
        val sdf = dateFormatCache.get() ?: return 0L
        val pos = java.text.ParsePosition(0)
        val date = sdf.parse(rawTime, pos)
        // Requiring the parse position at the end with no error index ensures the whole string was
        // consumed, not just a leading part.
        return if (date != null && pos.errorIndex < 0 && pos.index == rawTime.length) {
            date.time
        } else {
            // A failed parse gives the same 0 as a time exactly at the epoch.
            0L
        }
    }

}
