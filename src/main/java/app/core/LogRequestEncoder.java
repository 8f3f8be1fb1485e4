/*
 * Object encoder that writes a log request body as a single field, logRequest, which holds the
 * body's list of log requests.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        LogRequestBody body = (LogRequestBody) object;
        // Only the LogRequestBodyImpl form is accepted; any other LogRequestBody throws
        // ClassCastException at this cast.
        ArrayList logRequests = ((LogRequestBodyImpl) body).logRequests;
        ((ObjectEncoderContext) object2).add(LogRequestEncoder.LOG_REQUEST_DESCRIPTOR, logRequests);
    }
}
