/*
 * Firebase ValueEncoder whose kind picks the conversion. Kind 0 casts the value to String and any
 * other kind casts it to Boolean; the cast value and the context then go to a
 * JsonDataEncoderBuilder helper.
 */
package app.core;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class JsonValueEncoder implements ValueEncoder {
  public final int kind;

  public JsonValueEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object value, Object encoderContext) throws IOException {
      switch (kind) {
        case 0:
          JsonDataEncoderBuilder.c((String) value, (ValueEncoderContext) encoderContext);
          break;
        default:
            JsonDataEncoderBuilder.a((Boolean) value, (ValueEncoderContext) encoderContext);
      }
  }
}
