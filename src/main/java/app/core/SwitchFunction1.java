/*
 * One-argument function class whose selector picks one of thirty small behaviours: style copies,
 * credential reordering, observer fan-out, byte-to-hex formatting, entity key extraction, range
 * text, startup notification, remote config and path-template parsing. Each case casts its
 * argument to the type it expects, and the cases share no state. Selector 20 creates a selector 21
 * instance, the only place where one case uses another.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.compose.PlayerSurfaceKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixrotra.iptv.domain.entity.video.CategoryEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;

public final class SwitchFunction1 implements Function1{

    public final int selector;

    public SwitchFunction1(int selector){
        this.selector = selector;
    }

    @Override
    public Object invoke(Object p1)
    {
        int selector = this.selector;
        switch(selector) {
            case 0:
                ElementStyle style = (ElementStyle) p1;
                style.getClass();
                // Cases 0 to 6 each return a copy of the style built with two flags and a mask;
                // cases 0, 2 and 6 pass identical arguments.
                style = ElementStyle.copy(style, true, false, null, null, null, null, 0.0F, 253);
                return style;
            case 1:
                style = (ElementStyle) p1;
                style.getClass();
                style = ElementStyle.copy(style, false, true, null, null, null, null, 0.0F, 251);
                return style;
            case 2:
                style = (ElementStyle) p1;
                style.getClass();
                style = ElementStyle.copy(style, true, false, null, null, null, null, 0.0F, 253);
                return style;
            case 3:
                style = (ElementStyle) p1;
                style.getClass();
                style = ElementStyle.copy(style, true, false, null, null, null, null, 0.0F, 252);
                return style;
            case 4:
                style = (ElementStyle) p1;
                style.getClass();
                style = ElementStyle.copy(style, false, false, null, null, null, null, 0.0F, 239);
                return style;
            case 5:
                style = (ElementStyle) p1;
                style.getClass();
                style = ElementStyle.copy(style, false, false, null, null, null, null, 0.0F, 253);
                return style;
            case 6:
                style = (ElementStyle) p1;
                style.getClass();
                style = ElementStyle.copy(style, true, false, null, null, null, null, 0.0F, 253);
                return style;
            case 7:
                Credentials authorization = (Credentials) p1;
                // A null pair fails at getClass before the swap.
                authorization.getClass();
                String first = (String) authorization.first;
                EntryValue second = (EntryValue) authorization.second;
                // The new pair has its members swapped: the old second member becomes the first
                // and the old first becomes the second.
                authorization = new Credentials(second, first);
                return authorization;
            case 8:
                // Constant 150 whatever the argument.
                return 150L;
            case 9:
                // Observers run while the lock is held, in list order, each with the same
                // argument.
                synchronized (GlobalObservers.lock) {
                    Object observers = GlobalObservers.observers;
                    int size = ((Collection) observers).size();
                    for (int i = 0; i < size; i++) {
                        ((Function1) ((List) observers).get(i)).invoke(p1);
                    }
                }
                return oj5.a;
            case 10:
                EventSink super1 = (EventSink) p1;
                super1.getClass();
                super1.post(new SinkEvent(3, null, 0));
                return oj5.a;
            case 11:
                Object p12 = (Byte) p1;
                // Formats one byte as two lowercase hex digits; a Byte is shown unsigned, so
                // (byte) 10 gives "0a" and (byte) -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[] { p12 }, 1));
            case 12:
                return KoinApplicationExtKt.a((org.koin.core.module.Module) p1);
            case 13:
                CategoryEntity entity = (CategoryEntity) p1;
                entity.getClass();
                // Cases 13 and 14 both map a category to its id.
                return entity.getId();
            case 14:
                entity = (CategoryEntity) p1;
                entity.getClass();
                return entity.getId();
            case 15:
                LiveTvEntity liveTvEntity = (LiveTvEntity) p1;
                liveTvEntity.getClass();
                return liveTvEntity.getStreamId();
            case 16:
                IndexRange range = (IndexRange) p1;
                // Builds text starting "[start, " and hands end and the closing ')' to
                // StringBuilders.appendClosing.
                return StringBuilders.appendClosing(new StringBuilder("[").append(range.start).append(", "), range.end, ')');
            case 17:
                p1 = (Byte) p1;
                // Same formatting as case 11.
                return String.format("%02x", Arrays.copyOf(new Object[] { p1 }, 1));
            case 18:
                AllowListBuilder httpHeaders = (AllowListBuilder) p1;
                // Adds the wildcard entry "*" to the builder's entries.
                httpHeaders.entries.add("*");
                return oj5.a;
            case 19:
                ResourceClosingScope resourceClosingScope = (ResourceClosingScope) p1;
                Object lock = InitState.lock;
                final ServerBinding pendingBinding;
                // The status change and the read of the pending binding happen together under the
                // lock; onStarted then runs after the lock is released, and only when a binding
                // was pending.
                synchronized (lock) {
                    InitState.status = ServiceState.RUNNING;
                    pendingBinding = (ServerBinding) InitState.pendingInit.get();
                }
                if (pendingBinding != null) {
                    pendingBinding.onStarted.invoke();
                }
                return oj5.a;
            case 20:
                ListBuilder listBuilder = (ListBuilder) p1;
                listBuilder.getClass();
                // Configures the list with a selector 21 instance of this class.
                listBuilder.configure(new SwitchFunction1(21));
                return oj5.a;
            case 21:
                ((BuilderScope) p1).getClass();
                in1 defaultValue = in1.b;
                return oj5.a;
            case 22:
                return PlayerSurfaceKt.d((Context) p1);
            case 23:
                return PlayerSurfaceKt.j((Context) p1);
            case 24:
                return PlayerSurfaceKt.a((View) p1);
            case 25:
                ((URL) p1).getClass();
                // Every non-null URL maps to false.
                return Boolean.FALSE;
            case 26:
                FirebaseRemoteConfigSettings.Builder builder = (FirebaseRemoteConfigSettings.Builder) p1;
                builder.getClass();
                // Sets the minimum remote config fetch interval to 3600 seconds, one hour.
                builder.setMinimumFetchIntervalInSeconds(3600L);
                return oj5.a;
            case 27:
                PathSegment segment = (PathSegment) p1;
                segment.getClass();
                return segment.text;
            case 28:
                String str = (String) p1;
                str.getClass();
                // True for any non-empty string, including one of only whitespace.
                return Boolean.valueOf( ((CharSequence) str).length() > 0);
            default:
                // "{...}" parts are parameters, everything else is constant text
                String template = (String) p1;
                template.getClass();
                // Only the presence of both braces is tested, not their order or count, so "a}b{"
                // also becomes a parameter segment; constant text is normalized first.
                return TextMatch.contains(template, '{') && TextMatch.contains(template, '}')
                        ? new PathSegment(template, SegmentKind.Parameter)
                        : new PathSegment(SegmentText.normalize(template, 0, 0, 7), SegmentKind.Constant);
        }

    }
}
