/*
 * Gathers several unrelated library callbacks in one class whose int mode, fixed at construction,
 * picks the behaviour wherever a method branches on it. convertTransfer runs sRGB curves inline
 * for modes 22 and 23 and hands modes 24 and above to ColorTransforms. Both createExtractors
 * overloads turn 4, 5 and 6 into AC-3, AC-4 and ADTS extractors and every other mode into AMR. The
 * other interface methods ignore mode and forward or return what they are given. The static
 * helpers build a message where needed and then throw, never returning normally.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

public final class ProcessorDispatch implements
        ExtractorsFactory,
        ListenerSet.IterationFinishedEvent,
        BitmapFactoryImageDecoder.BitmapDecoder,
        TransferFunction,
        CacheKeyFactory,
        Tagged,
        ComponentRegistrarProcessor {

    /**
     * Branch selector for convertTransfer and both createExtractors overloads; any value outside a
     * switch's listed cases takes that switch's default.
     */
    public final int mode;

    public ProcessorDispatch(int mode) {
        this.mode = mode;
    }

    public static void throwInternalError() {
        throw new IllegalBranchException(0);
    }

    /**
     * capacity only sizes the builder; the message is m followed by index, so m "Index: " and
     * index 5 give "Index: 5".
     */
    public static void throwIndexOutOfBounds(int capacity, int index, Object m) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(m);
        sb.append(index);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwIllegalState(Object m) {
        // Calls m.toString(), so a null m raises NullPointerException instead of
        // IllegalStateException; the same holds in throwIllegalArgumentObject.
        throw new IllegalStateException(m.toString());
    }

    public static void throwRuntimeWithPrefix(Object m, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(m);
        throw new RuntimeException(sb.toString());
    }

    public static void throwIllegalArgument(String m) {
        throw new IllegalArgumentException(m);
    }

    public static void throwIllegalArgumentWithChar(String prefix, Object first, Object second, Object third, int ch) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        // The int is cast to char before appending, so 41 appends ')' rather than "41".
        sb.append((char) ch);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwRuntimeWithCause(String m, Throwable throwable) {
        throw new RuntimeException(m, throwable);
    }

    /**
     * Appends to the caller's builder, so its contents change even though the method then throws.
     */
    public static void throwIllegalStateFromBuilder(StringBuilder sb, Object m, Object s) {
        sb.append(m);
        sb.append(s);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwAssertion(Object m) {
        throw new AssertionError(m);
    }

    public static void throwIllegalStateWithPrefix(Object m, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(m);
        String result = sb.toString();
        result = result.toString();
        throw new IllegalStateException(result);
    }

    public static void throwIndexOutOfBoundsMessage(String m) {
        throw new IndexOutOfBoundsException(m);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalArgumentObject(Object m) {
        throw new IllegalArgumentException(m.toString());
    }

    public static void throwIllegalStateMessage(String m) {
        throw new IllegalStateException(m);
    }

    @Override
    public double convertTransfer(double x) {
        double result;
        switch (this.mode) {
            case 22: {
                // linear to sRGB-encoded, sign preserved
                double magnitude = x < 0.0 ? -x : x;
                double encoded;
                // Below this linear cutoff the straight segment applies, the same as multiplying
                // by 12.92; 0.0031308 times 12.92 is about 0.04045, the cutoff of the decode
                // branch.
                if (magnitude < 0.0031308049535603718) {
                    encoded = magnitude / 0.07739938080495357;
                } else {
                    double pow = Math.pow(magnitude, 0.4166666666666667);
                    // Equals 1.055 * magnitude^(1/2.4) - 0.055; for x = -0.5 the power is about
                    // 0.7492 and the result, after restoring the sign, about -0.7354.
                    encoded = (pow - 0.05213270142180095) / 0.9478672985781991;
                }
                // copySign mirrors negative inputs onto the positive curve, and -0.0 stays -0.0.
                result = Math.copySign(encoded, x);
                break;
            }
            case 23: {
                // sRGB-encoded to linear, sign preserved
                double magnitude = x < 0.0 ? -x : x;
                double decoded;
                // This cutoff is measured in encoded values and matches mode 22's linear cutoff,
                // so each piece of this mode undoes the matching piece of mode 22.
                if (magnitude < 0.04045) {
                    decoded = magnitude * 0.07739938080495357;
                } else {
                    // (0.9479 m + 0.0521)^2.4 is ((m + 0.055) / 1.055)^2.4; x = 0.5 gives about
                    // 0.2140.
                    double base = 0.9478672985781991 * magnitude + 0.05213270142180095;
                    decoded = Math.pow(base, 2.4);
                }
                result = Math.copySign(decoded, x);
                break;
            }
            // Modes 24 and 25 use the primary parameter set, 26 and the default the secondary one.
            case 24: {
                float[] lut = ColorTransforms.table;
                result = ColorTransforms.primaryEncode(ColorTransforms.primaryParams, x);
                break;
            }
            case 25: {
                float[] lut = ColorTransforms.table;
                result = ColorTransforms.primaryDecode(ColorTransforms.primaryParams, x);
                break;
            }
            case 26: {
                float[] lut = ColorTransforms.table;
                result = ColorTransforms.secondaryEncode(ColorTransforms.secondaryParams, x);
                break;
            }
            // Reached by 27 and by every mode not listed above, including the extractor modes 4 to
            // 6.
            default: {
                float[] lut = ColorTransforms.table;
                result = ColorTransforms.secondaryDecode(ColorTransforms.secondaryParams, x);
                break;
            }
        }
        return result;
    }

    @Override
    public Object apply(Object obj) {
        return BundledExtractorsAdapter.a((Extractor) obj);
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // An explicit key wins; otherwise the full URI string is the key, so specs with the same
        // URI and no key share one cache entry.
        String key = dataSpec.key;
        if (key != null) {
            return key;
        }
        String uriString = dataSpec.uri.toString();
        return uriString;
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.mode) {
            case 4:
                return Ac3Extractor.a();
            case 5:
                return Ac4Extractor.a();
            case 6:
                return AdtsExtractor.a();
            // Any mode other than 4, 5 or 6, including the transfer modes, yields AMR extractors.
            default:
                return AmrExtractor.a();
        }
    }

    @Override
    public Bitmap decode(byte[] data, int flags) throws ImageDecoderException {
        return BitmapFactoryImageDecoder.Factory.a(flags, data);
    }

    @Override
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        int currentMode = this.mode;
        // The argument is not kept; the same instance is returned so calls can be chained, as in
        // the other setters below.
        return this;
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        int i = this.mode;
        return this;
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // obj must be a PreloadManagerListener or the cast throws ClassCastException.
        BasePreloadManager.f((PreloadManagerListener) obj, flagSet);
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list as it comes, with no filtering.
        return componentRegistrar.getComponents();
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int i = this.mode;
        return this;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Same mapping as the no-argument overload; the uri and the header map play no part in the
        // choice.
        switch (this.mode) {
            case 4:
                return Ac3Extractor.a();
            case 5:
                return Ac4Extractor.a();
            case 6:
                return AdtsExtractor.a();
            default:
                return AmrExtractor.a();
        }
    }
}
