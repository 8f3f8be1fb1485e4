/*
 * Implements many single-method interfaces in one class; kind changes behaviour only in arrange
 * and toString, and every other instance method ignores it. Instances for kinds 0 to 5 are shared
 * as constants. Static helpers cover curve interpolation, query-string building, hex and UTF-8
 * conversion to ByteString, lookup by id, classifier wrapping and a vertical brush. The only
 * mutable shared state is the reflective Surface.lockHardwareCanvas lookup, cached in two static
 * fields.
 */
package app.core;

import android.os.Build;
import android.view.Surface;

import com.google.android.gms.common.api.Status;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class PlatformCompat implements UiMarker, SocketMatcher, MessageChecker, ValueCalculator, ArrangementProvider, MessageInfoProvider, ExceptionFactory, Shutdownable, TypeProvider {
   public static Method lockHardwareCanvasMethod;
   public static boolean lockHardwareCanvasChecked;
   public static final PlatformCompat ZERO = new PlatformCompat(0);
   public static final PlatformCompat ONE = new PlatformCompat(1);
   public static final PlatformCompat TWO = new PlatformCompat(2);
   public static final PlatformCompat THREE = new PlatformCompat(3);
   public static final PlatformCompat FOUR = new PlatformCompat(4);
   public static final PlatformCompat FIVE = new PlatformCompat(5);
   public final int kind;

   public PlatformCompat() {
      this.kind = 11;
      new ObjectBuffer(16);
      new ValueSet();
   }

   public PlatformCompat(int kind) {
      this.kind = kind;
   }

   @Override
   public TypeDescriptor getType() {
      throw new IllegalStateException("This method should not be called");
   }

   @Override
   public boolean matchesSocket(SSLSocket socket) {
      // Matches on the runtime class name's prefix, so a subclass declared in another package does
      // not match.
      return LongParser.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
   }

   @Override
   public float getFloat() {
      return 0.0F;
   }

   @Override
   public SocketAdapter buildSocketAdapter(SSLSocket socket) throws NoSuchMethodException {
      Class socketClass;
      Class originalClass = socketClass = socket.getClass();

      // Climbs the superclass chain to the class named OpenSSLSocketImpl and builds the adapter on
      // that ancestor; if the chain runs out, Logger2.fail is called with the socket's own class.
      while (!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
         socketClass = socketClass.getSuperclass();
         if (socketClass == null) {
            Logger2.fail(originalClass, "No OpenSSLSocketImpl superclass of socket of type ");
            return null;
         }
      }

      return new OpenSslSocketAdapter(socketClass);
   }

   @Override
   public boolean isMessageType(Class messageType) {
      return GeneratedMessageBase.class.isAssignableFrom(messageType);
   }

   // Packs the scale into both 32-bit halves of the result
   @Override
   public long calculateScaleBits(long srcSize, long dstSize) {
      float scale = EpgUtils.computeScale(srcSize, dstSize);
      // The low half is masked with 0xffffffffL so a negative bit pattern cannot sign-extend over
      // the high half; scale 1.0 (bits 0x3F800000) packs to 0x3F8000003F800000.
      return (long) Float.floatToRawIntBits(scale) << 32 | 0xffffffffL & Float.floatToRawIntBits(scale);
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   @Override
   public MessageInfo getMessageInfo(Class messageType) {
      if (GeneratedMessageBase.class.isAssignableFrom(messageType)) {
         try {
            // The default instance's dynamicMethod(3) result is cast to MessageInfo; any
            // exception, including a failed cast, goes to throwRuntimeWithCause with the type
            // name.
            return (MessageInfo) GeneratedMessageBase.defaultInstanceOf(messageType.asSubclass(GeneratedMessageBase.class)).dynamicMethod(3);
         } catch (Exception e) {
            ProcessorDispatch.throwRuntimeWithCause("Unable to get message info for ".concat(messageType.getName()), e);
            return null;
         }
      }

      ProcessorDispatch.throwIllegalArgument("Unsupported message type: ".concat(messageType.getName()));
      return null;
   }

   @Override
   public void shutdown() {
   }

   @Override
   public Exception getException(Status status) {
      if (status.s != null) {
         return new ResolvableStatusException(status);
      }

      return new StatusException(status);
   }

   @Override
   public void arrange(DensityScope density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
      // Kind 9 ignores layoutDirection and always places at the end; every other kind follows the
      // direction.
      switch (this.kind) {
         case 9:
            ArrangementHolder.placeEnd(totalSize, sizes, outPositions, false);
            return;
         default:
            if (layoutDirection == LayoutDirection.Ltr) {
               ArrangementHolder.placeStart(sizes, outPositions, false);
            } else {
               ArrangementHolder.placeEnd(totalSize, sizes, outPositions, true);
            }
            return;
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 9:
            return "AbsoluteArrangement#Right";
         case 10:
            return "Arrangement#Start";
         default:
            return super.toString();
      }
   }

   public boolean isLockHardwareCanvasAvailable() {
      int sdk = Build.VERSION.SDK_INT;
      boolean available = true;
      // API 23 and up need no reflection; below 22 the answer is always false.
      if (sdk >= 23) {
         return true;
      }

      if (sdk == 22) {
         boolean result;
         synchronized (this) {
            Method method = null;
            try {
               Method lookup = lockHardwareCanvasMethod;
               // The flag is set before the lookup, so a missing method is searched for only once
               // and later calls read the cached null.
               if (!lockHardwareCanvasChecked) {
                  lockHardwareCanvasChecked = true;
                  lookup = Surface.class.getDeclaredMethod("lockHardwareCanvas");
                  lookup.setAccessible(true);
                  lockHardwareCanvasMethod = lookup;
               }

               method = lookup;
            } catch (Throwable e) {
               lockHardwareCanvasMethod = null;
            }

            result = method == null ? false : available;
         }

         return result;
      }

      return false;
   }

   // Linear interpolation of |value| over the curve (xs, ys), keeping the sign of value
   public static final float interpolateCurve(float value, float[] xs, float[] ys) {
      float abs = Math.abs(value);
      float signum = Math.signum(value);
      // binarySearch needs xs sorted ascending, and ys must be at least as long; a miss returns
      // -(insertion point)-1, so after found++ upper is the insertion point and lower the index
      // before it.
      int found = Arrays.binarySearch(xs, abs);
      if (found >= 0) {
         return signum * ys[found];
      }

      found++;
      int upper = -found;
      int lower = upper - 1;
      // Past the last knot the curve continues on the line through the origin and the last point,
      // applied to the signed value: xs {1,2}, ys {10,30}, value 4 gives 30/2*4 = 60.
      if (lower >= xs.length - 1) {
         float lastX = xs[xs.length - 1];
         float lastY = ys[xs.length - 1];
         if (lastX == 0.0F) {
            return 0.0F;
         }

         return lastY / lastX * value;
      }

      float upperY;
      float upperX;
      float lowerX;
      float lowerY;
      if (lower == -1) {
         upperX = xs[0];
         upperY = ys[0];
         lowerX = 0.0F;
         lowerY = 0.0F;
      } else {
         lowerX = xs[lower];
         upperX = xs[upper];
         lowerY = ys[lower];
         upperY = ys[upper];
      }

      // The fraction is clamped to 0..1 and is 0 for equal knots; value -1.5 with xs {1,2}, ys
      // {10,30} gives lower 0, upper 1, fraction 0.5, result 20, then -20 after the sign.
      return ((upperY - lowerY) * Math.max(0.0F, Math.min(1.0F, lowerX == upperX ? 0.0F : (abs - lowerX) / (upperX - lowerX))) + lowerY) * signum;
   }

   /**
    * Reads alternating names and values, so the list needs an even size; [a, 1, b, null] appends
    * a=1&b, a null value writing the bare name. The '&' depends only on the pair index, not on
    * text already in builder.
    */
   public static final void appendQueryParams(StringBuilder builder, List namesAndValues) {
      IntProgression progression = FocusTraversal.step(FocusTraversal.until(0, namesAndValues.size()), 2);
      int index = progression.first;
      int last = progression.last;
      int step = progression.step;
      if (step > 0 && index <= last || step < 0 && last <= index) {
         while (true) {
            String name = (String) namesAndValues.get(index);
            String value = (String) namesAndValues.get(index + 1);
            if (index > 0) {
               builder.append('&');
            }

            builder.append(name);
            if (value != null) {
               builder.append('=');
               builder.append(value);
            }

            if (index == last) {
               return;
            }

            index += step;
         }
      }
   }

   public static ByteString decodeHex(String hex) {
      // Two digits make one byte, high first: digits worth 1 and 15 give (1 << 4) + 15 = 31, and
      // 15 and 15 give 255, stored as byte -1; an odd length goes to throwIllegalArgumentObject.
      if (hex.length() % 2 == 0) {
         int size = hex.length() / 2;
         byte[] bytes = new byte[size];

         for (int i = 0; i < size; i++) {
            int pos = i * 2;
            int high = AppDefaults.hexDigit(hex.charAt(pos)) << 4;
            bytes[i] = (byte) (AppDefaults.hexDigit(hex.charAt(pos + 1)) + high);
         }

         return new ByteString(bytes);
      }

      ProcessorDispatch.throwIllegalArgumentObject("Unexpected hex string: ".concat(hex));
      return null;
   }

   public static ByteString encodeUtf8(String string) {
      ByteString byteString = new ByteString(Objects.requireNonNull(string.getBytes(Charsets.UTF_8)));
      // The source string is kept on the ByteString alongside its UTF-8 bytes.
      byteString.utf8 = string;
      return byteString;
   }

   public static IdentifiedEntry findById(Long id) {
      EntryIterator iterator = new EntryIterator(0, IdentifiedEntry.ALL);

      while (true) {
         Object entry;
         if (iterator.hasNext()) {
            entry = iterator.next();
            long entryId = ((IdentifiedEntry) entry).id;
            // A null id never matches, so the whole list is scanned and null returned; otherwise
            // the first entry with an equal id wins.
            if (id == null || entryId != id.longValue()) {
               continue;
            }
         } else {
            entry = null;
         }

         return (IdentifiedEntry) entry;
      }
   }

   public static ClassifierWrapper wrapClassifier(ClassifierRef type, boolean dropCaptured) {
      if (type instanceof ClassifierWrapper) {
         return (ClassifierWrapper) type;
      }

      type.descriptor();
      boolean wrap;
      // Only types whose declaration is a ProcessorInput, or that are TypeHolder, can be wrapped;
      // anything else returns null.
      if (!(type.descriptor().declaration() instanceof ProcessorInput) && !(type instanceof TypeHolder)) {
         wrap = false;
      } else {
         Segment declaration = type.descriptor().declaration();
         TypeParam typeParam;
         if (declaration instanceof TypeParam) {
            typeParam = (TypeParam) declaration;
         } else {
            typeParam = null;
         }

         wrap = true;
         // A non-nullable TypeParam declaration is wrapped directly; otherwise, with dropCaptured
         // and a ProcessorInput declaration the decision goes to ReceiverChecks.accepts, and in
         // every other case the type is wrapped only if containsType does not find it.
         if (typeParam == null || typeParam.isNullable) {
            wrap = dropCaptured && type.descriptor().declaration() instanceof ProcessorInput ? ReceiverChecks.accepts(type) : !OffsetSentinel.containsType(BidiState.INSTANCE.types(), ProfileUtils.unwrap(type), VarianceKind.DEFAULT);
         }
      }

      if (wrap) {
         if (type instanceof TypeAnnotationsHolder) {
            TypeAnnotationsHolder holder = (TypeAnnotationsHolder) type;
            BooleanKt.areEqual(holder.left.descriptor(), holder.right.descriptor());
         }

         return new ClassifierWrapper(ProfileUtils.unwrap(type).withNullability(false), dropCaptured);
      }

      return null;
   }

   // Offsets are packed as x in the high 32 bits and y in the low 32 bits
   public static ClassicBrush verticalBrush(int flags, List colors) {
      // Flag bit 2 starts the gradient at y 0, otherwise at y 100; both points sit at x 0 and the
      // end runs to positive infinity.
      float startY = (flags & 2) != 0 ? 0.0F : 100.0F;
      long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(startY) & 0xffffffffL;
      long end = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
      return new ClassicBrush(colors, start, end);
   }
}
