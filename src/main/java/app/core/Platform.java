/*
 * A multi-purpose class implementing several interfaces; the per-instance kind chooses the
 * behavior of h and toString. Its static side manages a shared timeout queue. enqueueWatchdog
 * computes a node's deadline, inserts it into the array-backed cr.h, and starts a daemon watchdog
 * thread on first use. takeNextTimeout reads slot 1 of that array, waits on cr.k until that node
 * is due, and then removes it. Other statics build JVM constructor descriptors and prefixed
 * class-name sets, and parse Content-Type strings into sm0.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Platform implements r53, vs3, ip, m30, te5, km0, f84, df1 {
    public final int kind;

    public static o74 sharedDispatcher;
    public static final Platform descending;
    public static final RemoteConfigCallback leftToRight;
    public static final Platform ascending;
    public static final RemoteConfigCallback rightToLeft;
    public static final fw5 noopCallback;
    public static final Platform fallback;

    public Platform(int i) {
        this.kind = i;
    }

    // Schedules the node on the watchdog heap, starting the watchdog thread on first use.
    public static final void enqueueWatchdog(final cr node, long j, boolean z) {
        r92 heap = cr.h;
        // The first call creates the cr.i sentinel and a daemon thread, so that thread does not
        // block JVM exit; later calls reuse both.
        if (cr.i == null) {
            cr.i = new cr();
            Thread watchdog = new br("Okio Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long nanoTime = System.nanoTime();
        // With both a timeout j and z set, the earlier of now + j and node.c() wins. With only j
        // the deadline is now + j, with only z it is node.c(), and with neither the call fails
        // with AssertionError. Example: now=100, j=50 and c()=120 give min(50, 20) + 100 = 120.
        if (j != 0 && z) {
            node.g = Math.min(j, node.c() - nanoTime) + nanoTime;
        } else {
            if (j != 0) {
                node.g = nanoTime + j;
            } else if (z) {
                node.g = node.c();
            } else {
                throw new AssertionError();
            }
        }
        // heap.b counts nodes and slot 0 is never filled, so the new node goes to index b. When b
        // reaches the array length, an array twice that length, after gq.r0 is given both arrays,
        // replaces heap.c; for example, b reaching 8 with length 8 gives length 16.
        int i2 = heap.b + 1;
        heap.b = i2;
        cr[] nodes = (cr[]) heap.c;
        if (i2 == nodes.length) {
            cr[] grown = new cr[i2 * 2];
            gq.r0(0, 0, 14, nodes, grown);
            heap.c = grown;
        }
        heap.h(i2, node);
        // Only a node whose f is 1 after insertion signals cr.k, which wakes a thread waiting in
        // takeNextTimeout.
        if (node.f == 1) {
            cr.k.signal();
        }
    }

    /**
     * This returns null whenever it waited, so the caller must call again. It returns cr.i only
     * when the queue stayed empty for at least cr.m nanoseconds. Otherwise it removes the due
     * node, sets its e to 2 and returns it.
     */
    public static cr takeNextTimeout() throws InterruptedException {
        r92 heap = cr.h;
        cr node = ((cr[]) heap.c)[1];
        if (node == null) {
            long nanoTime = System.nanoTime();
            cr.k.await(cr.l, TimeUnit.MILLISECONDS);
            if (((cr[]) heap.c)[1] == null && System.nanoTime() - nanoTime >= cr.m) {
                return cr.i;
            }
            return null;
        }
        long nanoTime2 = System.nanoTime();
        long j = node.g - nanoTime2;
        // A node that is not yet due causes a wait of exactly its remaining nanoseconds; the node
        // stays queued and is checked again on the next call.
        if (j > 0) {
            cr.k.await(j, TimeUnit.NANOSECONDS);
            return null;
        }
        heap.l(node);
        node.e = 2;
        return node;
    }

    /**
     * Example: ("Ljava/lang/String;") gives "<init>(Ljava/lang/String;)V", the JVM descriptor of a
     * constructor that takes those parameters and returns void.
     */
    public static String[] constructorDescriptors(String... strArr) {
        ArrayList arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            arrayList.add("<init>(" + str + ")V");
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    /**
     * Example: javaLangSet("Integer", "valueOf") yields {"java/lang/Integer.valueOf"}; javaUtilSet
     * differs only in the prefix, and insertion order is kept.
     */
    public static LinkedHashSet javaLangSet(String str, String... classNames) {
        return prefixedSet("java/lang/".concat(str), Arrays.copyOf(classNames, classNames.length));
    }

    public static LinkedHashSet javaUtilSet(String str, String... classNames) {
        return prefixedSet("java/util/".concat(str), Arrays.copyOf(classNames, classNames.length));
    }

    public static sm0 parseContentType(String str) {
        try {
            // A string for which p45.R returns true maps to sm0.f, as does a value with no slash
            // that trims to "*".
            if (p45.R(str)) {
                return sm0.f;
            }
            // Only the first value from by5.O's result is used. Its a string is split at the index
            // p45.O returns, where -1 means no slash, and its b list becomes the parameters.
            lx1 headerValue = (lx1) je0.e1(by5.O(str));
            String a = headerValue.a;
            List b = headerValue.b;
            int i = p45.O(a, '/', 0, 6);
            if (i == -1) {
                if (q72.r(p45.q0(a).toString(), "*")) {
                    return sm0.f;
                }
                throw new jv("Bad Content-Type format: " + str);
            }
            String obj = p45.q0(a.substring(0, i)).toString();
            if (obj.length() == 0) {
                throw new jv("Bad Content-Type format: " + str);
            }
            String obj2 = p45.q0(a.substring(i + 1)).toString();
            // Every rejected form raises jv with the whole input in its message.
            if (p45.G(obj, ' ') || p45.G(obj2, ' ')) {
                throw new jv("Bad Content-Type format: " + str);
            } else if (obj2.length() == 0 || p45.G(obj2, '/')) {
                throw new jv("Bad Content-Type format: " + str);
            } else {
                return new sm0(obj, obj2, b);
            }
        } catch (Throwable th) {
            // The catch passes every throwable, jv included, to rethrowUnchecked, which throws it
            // unchanged, so callers see the original exception type.
            throw rethrowUnchecked(th);
        }
    }

    public static LinkedHashSet prefixedSet(String str, String... strArr) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (String str2 : strArr) {
            linkedHashSet.add(str + "." + str2);
        }
        return linkedHashSet;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause at the call site; no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    static {
        ascending = new Platform(1);
        descending = new Platform(2);
        leftToRight = new RemoteConfigCallback(27);
        rightToLeft = new RemoteConfigCallback(28);
        fallback = new Platform(4);
        noopCallback = new fw5();
    }

    @Override
    public void a(q43 q43, boolean z) {
    }

    /**
     * Kind 9 always calls lp.b with false. Other kinds call lp.c with i when the direction is Ltr
     * and lp.b with true otherwise, so only those kinds depend on layout direction.
     */
    @Override
    public void h(h11 density, int i, int[] outPositions, wk2 layoutDirection, int[] outSizes) {
        switch (this.kind) {
            case 9:
                lp.b(outPositions, outSizes, false);
                return;
            default:
                if (layoutDirection == wk2.Ltr) {
                    lp.c(i, outPositions, outSizes, false);
                    return;
                } else {
                    lp.b(outPositions, outSizes, true);
                    return;
                }
        }
    }

    @Override
    public hw2 g() {
        return new hw2(le0.c0(new gw2(Locale.getDefault())));
    }

    @Override
    public float b() {
        switch (this.kind) {
            default:
                return 0;
        }
    }

    /**
     * Copies i2 bytes starting at offset i; for example, (data, 2, 3) returns the bytes at 2, 3
     * and 4.
     */
    @Override
    public byte[] c(byte[] bArr, int i, int i2) {
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    @Override
    public dk2 getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public boolean p(q43 q43) {
        return false;
    }

    /**
     * Logs an error but still returns the locale when the tag resolves to "und", such as a tag
     * that uses an underscore, as the log message notes.
     */
    @Override
    public Locale i(String str) {
        Locale locale = Locale.forLanguageTag(str);
        if (q72.r(locale.toLanguageTag(), "und")) {
            Log.e("Locale", "The language tag " + str + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'.");
        }
        return locale;
    }

    /**
     * Only null is rejected, with IllegalArgumentException; any non-null descriptor is accepted
     * with no effect.
     */
    @Override
    public void d(k60 descriptor) {
        if (descriptor == null) {
            String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "descriptor", "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1", "reportCannotInferVisibility");
            throw new IllegalArgumentException(format);
        }
    }

    @Override
    public long f(long j, long j2) {
        // Each long packs two floats, with the high 32 bits first. The result is the larger of the
        // two ratios j2/j, stored in both halves. Example: j=(100,200) and j2=(50,300) give ratios
        // 0.5 and 1.5, so the result is (1.5,1.5).
        float max = Math.max(Float.intBitsToFloat((int) (j2 >> 32)) / Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)) / Float.intBitsToFloat((int) (j & 4294967295L)));
        long packed = ((long) Float.floatToRawIntBits(max) << 32) | (Float.floatToRawIntBits(max) & 4294967295L);
        int unused = wk4.a;
        return packed;
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, which makes the returned PackageInfo carry the
        // signatures array.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public void e(j73 eventStream, ArrayList arrayList) {
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                return "AbsoluteArrangement#Left";
            case 10:
                return "Arrangement#End";
            case 15:
                return "Empty";
            default:
                return super.toString();
        }
    }
}
