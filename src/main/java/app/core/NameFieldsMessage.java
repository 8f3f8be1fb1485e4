/*
 * Message type with two string fields and a bit field that registers one shared default instance
 * with LiteMessage at class load; dynamicMethod answers numbered requests with that instance, a
 * new instance, a builder or message info.
 */
package app.core;

public final class NameFieldsMessage extends LiteMessage {
  private static final NameFieldsMessage DEFAULT_INSTANCE = new NameFieldsMessage();
  private int bitField;
  private String packageName_ = "";
  private String typeName_ = "";

  static {
    LiteMessage.registerDefaultInstance(
      NameFieldsMessage.class,
      DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method) {
      // Any code not matched, 2 among them, throws NullPointerException through throw null.
      switch (method - 1) {
        case 0: return (byte) 1;
        case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
          };
          return new RawMessageInfo(
              /* template message object  */
              DEFAULT_INSTANCE,
              /* encoded message info  */
              "",
              /* field and oneof info  */
              objects);
        }
        case 3: return new NameFieldsMessage();
        case 4: return new MessageBuilder(DEFAULT_INSTANCE);
        case 5: return DEFAULT_INSTANCE;
        default: throw null;
      }
    }
}
