/*
 * Decodes Base64 text into bytes through a 256-entry lookup table built once at class load. decode
 * strips trailing '=' padding and loads the rest into an input buffer. It then reads that buffer
 * four characters at a time, packs each group's 6-bit values into one int, and writes as many
 * bytes as the group's length allows.
 */
package app.core;

/**
 * Decodes Base64 text, accepting both the standard and the URL-safe alphabet.
 */
public abstract class Base64Decoder {
  /**
   * Maps each char code 0 to 255 to its 6-bit value through its position in the standard alphabet
   * string.
   */
  public static final int[] decodeTable;
  static {
    int[] iArr = new int[256];
    for (int i = 0; i < 256; i++) {
      iArr[i] = StringSearch.indexOf("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", (char) i, 0, 6);
    }
    // '-' and '_' decode like '+' and '/'.
    iArr[45] = iArr[43];
    iArr[95] = iArr[47];
    decodeTable = iArr;
  }

  public static final byte[] decode(String str) {
    ByteBuffer2 input = new ByteBuffer2();
    // Walks back from the end past '=' characters; a string made only of '=' leaves nothing to
    // decode.
    int length = str.length() - 1;
    String substring;
    while (true) {
      if (-1 >= length) {
        substring = "";
        break;
      } else if (str.charAt(length) == '=') {
        length--;
      } else {
        substring = str.substring(0, length + 1);
        break;
      }
    }
    RectScoring.writeString(input, substring, 0, 14);
    ByteBuffer2 output = new ByteBuffer2();
    byte[] bArr = new byte[4];
    while (!input.exhausted()) {
      // o is the number of characters actually read; a -1 from read counts as zero, which then
      // produces no output below.
      int o = input.read(bArr, 0, 4);
      if (o == -1) {
        o = 0;
      }
      int bits = 0;
      for (int i = 0; i < 4; i++) {
        // Character i fills the six bits starting at (3 - i) * 6, so the first character lands in
        // bits 18 to 23 and the fourth in bits 0 to 5.
        bits |= (byte) ((byte) decodeTable[bArr[i] & 255] & 63) << (3 - i) * 6;
      }
      // i3 is how many characters the group lacks. Bytes are written from bits 16 to 23 downward,
      // stopping at i3: 4 characters give 3 bytes, 3 give 2, 2 give 1, and a single character
      // gives none.
      int i3 = 4 - o;
      if (i3 <= 2) {
        int i4 = 2;
        while (true) {
          output.writeByte((byte) ((bits >> (i4 * 8)) & 255));
          if (i4 == i3) {
            break;
          }
          i4--;
        }
      }
    }
    return ComposeHelpers.readByteArray(output, -1);
  }
}
