/*
 * Converts between byte arrays and Strings through two paths chosen by variant. Decoding rejects
 * malformed input by throwing the error from b82.a(). Encoding writes into bytes from offset up to
 * offset + size and returns the position just past the last byte written, not a byte count. Both
 * encoders copy a leading ASCII run first, then handle one-, two- and three-byte chars and turn
 * surrogate pairs into four bytes.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * UTF-8 codec: variant 0 works directly on arrays, other variants decode through the charset
 * API and encode with raw byte writes.
 */
public final class Utf8Codec extends fm4 {
    /**
     * 0 selects the array-based branches; any other value selects the default branch of both
     * methods.
     */
    public final int variant;

    public Utf8Codec(int variant) {
        this.variant = variant;
    }

    @Override
    public final String decodeUtf8(byte[] bytes, int offset, int size) throws b82 {
        switch (this.variant) {
            case 0:
                // A negative offset, size or remainder sets the sign bit of the OR, so one test
                // rejects all three.
                if ((offset | size | bytes.length - offset - size) < 0) {
                    String message = String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(offset), Integer.valueOf(size));
                    throw new ArrayIndexOutOfBoundsException(message);
                }
                int limit = offset + size;
                // One char per byte is enough: one-, two- and three-byte sequences give one char
                // each and four bytes give two, so count never exceeds size.
                char[] chars = new char[size];
                int count = 0;
                // Leading ASCII run
                while (offset < limit) {
                    byte b = bytes[offset];
                    if (b < 0) {
                        break;
                    }
                    offset++;
                    chars[count] = (char) b;
                    count++;
                }
                // After the first non-ASCII byte, each pass decodes one sequence, chosen by the
                // lead byte's signed value.
                while (offset < limit) {
                    int next = offset + 1;
                    byte lead = bytes[offset];
                    // An ASCII byte here also copies the ASCII run that follows it in one inner
                    // loop.
                    if (lead >= 0) {
                        int out = count + 1;
                        chars[count] = (char) lead;
                        while (next < limit) {
                            byte ascii = bytes[next];
                            if (ascii < 0) {
                                break;
                            }
                            next++;
                            chars[out] = (char) ascii;
                            out++;
                        }
                        count = out;
                        offset = next;
                        continue;
                    }
                    // Signed leads below -32 are 0x80 to 0xDF; the lead < -62 check below also
                    // rejects stray continuation bytes and the overlong leads 0xC0 and 0xC1.
                    if (lead < -32) {
                        // Two-byte sequence
                        if (next >= limit) {
                            // A lead at the last position has no continuation byte.
                            throw b82.a();
                        }
                        offset += 2;
                        byte second = bytes[next];
                        int out = count + 1;
                        if (lead < -62 || wl4.f(second)) {
                            throw b82.a();
                        }
                        // Example: bytes 0xC3 0xA9 give 0x29 | (3 << 6) = 0xE9, 'é'.
                        chars[count] = (char) (second & 0x3f | (lead & 0x1f) << 6);
                        count = out;
                        continue;
                    }
                    if (lead < -16) {
                        // Three-byte sequence
                        if (next >= limit - 1) {
                            throw b82.a();
                        }
                        int thirdIndex = offset + 2;
                        byte second = bytes[next];
                        offset += 3;
                        byte third = bytes[thirdIndex];
                        int out = count + 1;
                        // Lead 0xE0 (-32) needs a second byte of at least 0xA0 to exclude overlong
                        // forms. Lead 0xED (-19) needs one below 0xA0, so U+D800 to U+DFFF are
                        // never produced.
                        if (wl4.f(second) || lead == -32 && second < -96 || lead == -19 && second >= -96 || wl4.f(third)) {
                            throw b82.a();
                        }
                        // Example: 0xE2 0x82 0xAC gives 0x2000 | 0x80 | 0x2C = 0x20AC, '€'.
                        chars[count] = (char) ((second & 0x3f) << 6 | (lead & 0xf) << 12 | third & 0x3f);
                        count = out;
                        continue;
                    }
                    // Four-byte sequence, written as a surrogate pair
                    if (next >= limit - 2) {
                        throw b82.a();
                    }
                    byte second = bytes[next];
                    int fourthIndex = offset + 3;
                    byte third = bytes[offset + 2];
                    offset += 4;
                    byte fourth = bytes[fourthIndex];
                    int low = count + 1;
                    // The shifted sum is zero only when lead and second give a code point from
                    // U+10000 to U+10FFFF. Lead 0xF0 needs second 0x90 or more, 0xF4 needs it
                    // below 0x90, and leads above 0xF4 always fail. For 0xF4 0x90, (0x40000000 -
                    // 112 + 112) >> 30 is 1, so it is rejected.
                    if (wl4.f(second) || second + 112 + (lead << 28) >> 30 != 0 || wl4.f(third) || wl4.f(fourth)) {
                        throw b82.a();
                    }
                    int codePoint = (second & 0x3f) << 12 | (lead & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                    // Example: U+1F600 gives a high half of 0x7D + 55232 = 0xD83D and a low half
                    // of 0x200 + 56320 = 0xDE00.
                    chars[count] = (char) ((codePoint >>> 10) + 55232);
                    chars[low] = (char) ((codePoint & 0x3ff) + 56320);
                    count += 2;
                }
                return new String(chars, 0, count);
            default:
                Charset charset = c72.a;
                String decoded = new String(bytes, offset, size, charset);
                // new String substitutes malformed input instead of throwing, so the round trip
                // runs only when U+FFFD appears. If re-encoding differs from the input slice, the
                // input was malformed; a genuine U+FFFD in valid input re-encodes identically and
                // is kept.
                if (decoded.indexOf(65533) >= 0 && !Arrays.equals(decoded.getBytes(charset), Arrays.copyOfRange(bytes, offset, size + offset))) {
                    throw b82.a();
                }
                return decoded;
        }
    }

    @Override
    public final int encodeUtf8(String text, byte[] bytes, int offset, int size) {
        switch (this.variant) {
            case 0:
                int length = text.length();
                // limit is exclusive; no write goes at or past it.
                int limit = size + offset;
                int index;
                // Leading ASCII run
                for (index = 0; index < length; index++) {
                    int pos = index + offset;
                    if (pos >= limit) {
                        break;
                    }
                    char current = text.charAt(index);
                    // The first char at or above 0x80, or running out of room, ends the fast copy.
                    if (current >= '\u0080') {
                        break;
                    }
                    bytes[pos] = (byte) current;
                }
                int out;
                // Every char was ASCII and fitted, so out is offset + length; e.g. offset 4 and
                // "abc" return 7.
                if (index == length) {
                    out = offset + length;
                } else {
                    out = offset + index;
                    for (; index < length; index++) {
                        char current = text.charAt(index);
                        if (current < '\u0080' && out < limit) {
                            bytes[out] = (byte) current;
                            out++;
                        } else if (current < '\u0800' && out <= limit - 2) {
                            int secondPos = out + 1;
                            // 0x3c0 still leaves 0xC0 in the low byte; e.g. 'é' (0xE9) writes
                            // 0xC3, then 0xA9.
                            bytes[out] = (byte) (current >>> 6 | 0x3c0);
                            out += 2;
                            bytes[secondPos] = (byte) (current & 0x3f | 0x80);
                        } else {
                            // Entered for any surrogate and for any char when fewer than three
                            // bytes remain. Four free bytes imply three, so the block below is
                            // reached only for surrogates.
                            if (current >= '\ud800' && '\udfff' >= current || out > limit - 3) {
                                if (out <= limit - 4) {
                                    int nextIndex = index + 1;
                                    if (nextIndex != text.length()) {
                                        char lowSurrogate = text.charAt(nextIndex);
                                        if (Character.isSurrogatePair(current, lowSurrogate)) {
                                            int codePoint = Character.toCodePoint(current, lowSurrogate);
                                            bytes[out] = (byte) (codePoint >>> 18 | 0xf0);
                                            bytes[out + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            int lastPos = out + 3;
                                            bytes[out + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            out += 4;
                                            bytes[lastPos] = (byte) (codePoint & 0x3f | 0x80);
                                            index = nextIndex;
                                            continue;
                                        }
                                        index = nextIndex;
                                    }
                                    // An unpaired high surrogate, or a low surrogate with nothing
                                    // to pair with, ends here with a ul5 built from a char index
                                    // and the length.
                                    throw new ul5(--index, length);
                                }
                                if ('\ud800' <= current && current <= '\udfff') {
                                    int nextIndex = index + 1;
                                    if (nextIndex == text.length() || !Character.isSurrogatePair(current, text.charAt(nextIndex))) {
                                        throw new ul5(index, length);
                                    }
                                }
                                // Reached when too little room is left for the char; the surrogate
                                // checks run first, so a bad surrogate still raises ul5.
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + current + " at index " + out);
                            }
                            // Example: '€' (0x20AC) writes 0xE2, 0x82, 0xAC.
                            bytes[out] = (byte) (current >>> 12 | 0x1e0);
                            int lastPos = out + 2;
                            bytes[out + 1] = (byte) (current >>> 6 & 0x3f | 0x80);
                            out += 3;
                            bytes[lastPos] = (byte) (current & 0x3f | 0x80);
                        }
                    }
                }
                // Example: offset 10 and "aé" return 13, so the byte count is the result minus
                // offset.
                return out;
            default:
                long address = offset;
                long end = size + address;
                int charCount = text.length();
                // Each char needs at least one byte, so more chars than size cannot fit; the
                // second test rejects a range that runs past bytes.length.
                if (charCount > size || bytes.length - size < offset) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + text.charAt(--charCount) + " at index " + (offset + size));
                }
                int charIndex = 0;
                // Leading ASCII run
                while (charIndex < charCount) {
                    char ch = text.charAt(charIndex);
                    if (ch >= '\u0080') {
                        break;
                    }
                    // No room check is needed here: the test above guarantees charCount <= size,
                    // so the ASCII run fits.
                    gk5.j(bytes, address, (byte) ch);
                    charIndex++;
                    address = 1L + address;
                }
                if (charIndex != charCount) {
                    for (; charIndex < charCount; charIndex++) {
                        char ch = text.charAt(charIndex);
                        if (ch < '\u0080' && address < end) {
                            gk5.j(bytes, address, (byte) ch);
                            address += 1L;
                        } else if (ch < '\u0800' && address <= end - 2L) {
                            long secondAddress = address + 1L;
                            gk5.j(bytes, address, (byte) (ch >>> 6 | 0x3c0));
                            address += 2L;
                            gk5.j(bytes, secondAddress, (byte) (ch & 0x3f | 0x80));
                        } else {
                            if (ch >= '\ud800' && '\udfff' >= ch || address > end - 3L) {
                                if (address <= end - 4L) {
                                    int following = charIndex + 1;
                                    if (following != charCount) {
                                        char lowChar = text.charAt(following);
                                        if (Character.isSurrogatePair(ch, lowChar)) {
                                            int point = Character.toCodePoint(ch, lowChar);
                                            gk5.j(bytes, address, (byte) (point >>> 18 | 0xf0));
                                            gk5.j(bytes, address + 1L, (byte) (point >>> 12 & 0x3f | 0x80));
                                            long tail = address + 3L;
                                            gk5.j(bytes, address + 2L, (byte) (point >>> 6 & 0x3f | 0x80));
                                            address += 4L;
                                            gk5.j(bytes, tail, (byte) (point & 0x3f | 0x80));
                                            charIndex = following;
                                            continue;
                                        }
                                        charIndex = following;
                                    }
                                    throw new ul5(--charIndex, charCount);
                                }
                                if ('\ud800' <= ch && ch <= '\udfff') {
                                    int following = charIndex + 1;
                                    if (following == charCount || !Character.isSurrogatePair(ch, text.charAt(following))) {
                                        throw new ul5(charIndex, charCount);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + address);
                            }
                            gk5.j(bytes, address, (byte) (ch >>> 12 | 0x1e0));
                            long tail = address + 2L;
                            gk5.j(bytes, address + 1L, (byte) (ch >>> 6 & 0x3f | 0x80));
                            address += 3L;
                            gk5.j(bytes, tail, (byte) (ch & 0x3f | 0x80));
                        }
                    }
                }
                // Absolute end position, as in variant 0; e.g. offset 0 and "€" give 3.
                return (int) address;
        }
    }
}
