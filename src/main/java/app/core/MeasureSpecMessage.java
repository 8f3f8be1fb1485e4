/*
 * Message type with two encoded rule fields read back as width and height; the static initializer
 * registers one shared default instance with LiteMessage at class load, and dynamicMethod answers
 * numbered requests.
 */
package app.core;

public final class MeasureSpecMessage extends LiteMessage {
  private static final MeasureSpecMessage DEFAULT_INSTANCE = new MeasureSpecMessage();
  private int bitField;
  private int widthRule;
  private int heightRule;

  static {
    LiteMessage.registerDefaultInstance(
      MeasureSpecMessage.class,
      DEFAULT_INSTANCE);
  }

  public final int getWidth() {
    int i = HashUtils.decodeOrdinal(widthRule);
    // A decoded 0 is reported as 1, so rules decoding to 0 and 1 both read as 1; 3 stays 3.
    return i == 0 ? 1 : i;
  }

  public final int getHeight() {
    int i = HashUtils.decodeOrdinal(heightRule);
    return i == 0 ? 1 : i;
  }

  @Override
  public final Object dynamicMethod(int method) {
      // Codes 1, 3, 4, 5 and 6 map to cases 0, 2, 3, 4 and 5; code 2 or any other code throws
      // NullPointerException through throw null.
      switch (method - 1) {
        case 0: return (byte) 1;
        case 2: {
          EnumVerifier verifier = EnumVerifier.INSTANCE;
          Object[] objects = new Object[] {
            "",
            "",
            verifier,
            "",
            verifier,
          };
          return new RawMessageInfo(
              DEFAULT_INSTANCE, "", objects);
        }
        case 3: return new MeasureSpecMessage();
        case 4: return new MessageBuilder(DEFAULT_INSTANCE);
        case 5: return DEFAULT_INSTANCE;
        default: throw null;
      }
    }
}
