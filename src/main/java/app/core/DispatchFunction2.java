/*
 * Packs many unrelated two-argument callbacks into one Function2: the kind fixed at construction
 * picks a branch of invoke, and each branch casts both arguments to the types it expects. Kinds 0
 * to 28 have their own case, and any other value, including negatives, runs the default branch.
 * Calling getClass() on an argument throws NullPointerException for null before the value is used.
 * Branches with no result return oj5.a.
 */
package app.core;

import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.Composer;
import androidx.media3.common.Player;
import androidx.media3.common.util.Log;
import androidx.media3.ui.compose.PlayerSurfaceKt;

import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity;
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;
import com.ixrotra.iptv.domain.entity.video.MovieEntity;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DispatchFunction2 implements Function2 {

    /**
     * Selects the branch of invoke; set once in a constructor and never changed.
     */
    public final int kind;

    public DispatchFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        oj5 unit = oj5.a;
        switch (kind) {
            // Returns the character at index in credentials.q read as a String; an index outside
            // it throws StringIndexOutOfBoundsException.
            case 0:
                Credentials credentials = (Credentials) first;
                int index = ((Integer) second).intValue();
                credentials.getClass();
                return Character.valueOf(((String) credentials.q).charAt(index));
            case 1:
                ((Character) first).getClass();
                ((Integer) second).getClass();
                // Always false, whatever the arguments, once both casts succeed.
                return Boolean.FALSE;
            case 2:
                ((Integer) first).intValue();
                ContinueWatchingEntity continueWatchingEntity = (ContinueWatchingEntity) second;
                continueWatchingEntity.getClass();
                return continueWatchingEntity.getId();
            case 3:
                // Adds the element to the context, keeping the interceptor as the outermost element.
                oq0 context = (oq0) first;
                mq0 element = (mq0) second;
                // Trace: if removing element's key leaves cc1.q, element alone is returned. If the
                // remainder holds nothing under p00.z, element is paired with the remainder.
                // Otherwise the p00.z entry is split off and wrapped around element plus the rest,
                // or around element alone when nothing else remains.
                oq0 combined = element;
                context.getClass();
                combined.getClass();
                oq0 remaining = context.u(element.getKey());
                cc1 empty = cc1.q;
                if (remaining != empty) {
                    p00 interceptorKey = p00.z;
                    tn0 interceptor = (tn0) remaining.q(interceptorKey);
                    if (interceptor == null) {
                        combined = new pf0(element, remaining);
                    } else {
                        oq0 rest = remaining.u(interceptorKey);
                        if (rest == empty) {
                            combined = new pf0(interceptor, combined);
                        } else {
                            combined = new pf0(interceptor, new pf0(element, rest));
                        }
                    }
                }
                return combined;
            case 4:
                Boolean bool = (Boolean) first;
                bool.booleanValue();
                mq0 visited = (mq0) second;
                // Returns the incoming Boolean unchanged; the second argument is cast but ignored.
                return bool;
            case 5:
                return ((oq0) first).t((mq0) second);
            case 6:
                // Identical to case 5.
                return ((oq0) first).t((mq0) second);
            case 7:
                LiveBufferProfile profile = (LiveBufferProfile) first;
                String reason = (String) second;
                profile.getClass();
                reason.getClass();
                // Logs the profile's name, the reason and both millisecond values, then returns
                // oj5.a.
                Log.i("ExoPlayerController", "Live buffer profile=" + profile.name() + " reason=" + reason + " minMs=" + profile.minMs + " rebufferMs=" + profile.rebufferMs);
                return unit;
            case 8:
                char letter = ((Character) first).charValue();
                ((Integer) second).intValue();
                // True only for the plain space ' '; a tab or other whitespace gives false, and
                // the integer argument is ignored.
                return Boolean.valueOf(letter == ' ');
            case 9:
                char symbol = ((Character) first).charValue();
                ((Integer) second).intValue();
                return Boolean.valueOf(symbol == ' ');
            case 10:
                return KoinApplicationExtKt.b((Scope) first, (ParametersHolder) second);
            case 11:
                ((Integer) first).intValue();
                LiveTvEntity liveTvEntity = (LiveTvEntity) second;
                liveTvEntity.getClass();
                return liveTvEntity.getStreamId();
            case 12:
                ((Integer) first).intValue();
                LiveTvEntity channelEntity = (LiveTvEntity) second;
                channelEntity.getClass();
                return channelEntity.getStreamId();
            case 13:
                int programIndex = ((Integer) first).intValue();
                EpgProgramEntity epgProgramEntity = (EpgProgramEntity) second;
                epgProgramEntity.getClass();
                // Unlike cases 11, 12 and 14, the integer argument is used here, passed with the
                // program to AppUtils.buildEpgKey.
                return AppUtils.buildEpgKey(epgProgramEntity, programIndex);
            case 14:
                ((Integer) first).intValue();
                MovieEntity movieEntity = (MovieEntity) second;
                movieEntity.getClass();
                return movieEntity.getStreamID();
            case 15:
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The integer argument is only null-checked; ChangedBits.S(1) is passed in its
                // place.
                AppUtils.PlayerSelectionCard(composer, ChangedBits.S(1));
                return unit;
            case 16:
                return PlayerSurfaceKt.e((Player) first, (SurfaceView) second);
            case 17:
                return PlayerSurfaceKt.b((Player) first, (SurfaceView) second);
            case 18:
                return PlayerSurfaceKt.g((Player) first, (TextureView) second);
            case 19:
                return PlayerSurfaceKt.f((Player) first, (TextureView) second);
            case 20:
                String headerName = (String) first;
                String headerValue = (String) second;
                headerName.getClass();
                headerValue.getClass();
                String[] names = f02.a;
                // True for every header except Content-Length, compared ignoring case, so
                // "content-length" is also rejected; the value is only null-checked.
                return Boolean.valueOf(!headerName.equalsIgnoreCase("Content-Length"));
            case 21:
                Composer screenComposer = (Composer) first;
                ((Integer) second).getClass();
                gy3.e(screenComposer, ChangedBits.S(1));
                return unit;
            case 22:
                int count = (Integer) first;
                mq0 countedElement = (mq0) second;
                // Ignores the element and returns count + 1; e.g. count 4 gives 5.
                return Integer.valueOf(count + 1);
            case 23:
                // Stores the non-empty saved map of every holder and drops the empty ones.
                lk4 stateScope = (lk4) first;
                rj4 holder = (rj4) second;
                // holder.q is edited in place and is itself what this case returns, not a copy.
                Map states = holder.q;
                za3 registries = holder.r;
                Object[] keys = registries.b;
                Object[] values = registries.c;
                long[] metadata = registries.a;
                // Each long in metadata holds eight one-byte slot markers; groups 0 through length
                // - 2 are visited, e.g. a three-long array visits groups 0 and 1.
                int last = metadata.length - 2;
                if (last >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // Skips a group only when each of its eight marker bytes has the high bit
                        // set and the low bit clear; any other group is scanned slot by slot.
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                            // 8 for every group before last, 7 for the last one: with group ==
                            // last, ~0 >>> 31 is 1.
                            int slots = 8 - ((~(group - last)) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // A marker byte below 128 marks a slot that holds an entry; word
                                // then shifts right by 8 to bring the next marker down.
                                if ((word & 255) < 128) {
                                    // Index into keys and values: group 2, slot 3 gives 19.
                                    int position = (group << 3) + slot;
                                    Object key = keys[position];
                                    Map saved = ((tj4) values[position]).b();
                                    if (saved.isEmpty()) {
                                        states.remove(key);
                                    } else {
                                        states.put(key, saved);
                                    }
                                }
                                word >>= 8;
                            }
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (group == last) {
                            break;
                        }
                        group++;
                    }
                }
                // Returns null instead of an empty map.
                return !states.isEmpty() ? states : null;
            case 24:
                lk4 identityScope = (lk4) first;
                // Returns the second argument unchanged.
                return second;
            case 25:
                lk4 textScope = (lk4) first;
                dh annotated = (dh) second;
                return CollectionSizes.q(annotated.r, ok4.a(annotated.q, ok4.a, textScope));
            case 26:
                lk4 valueScope = (lk4) first;
                return ((i95) second).a;
            case 27:
                lk4 transformScope = (lk4) first;
                db5 transform = (db5) second;
                // Packs transform.a and transform.b, in that order, into a Float array before
                // passing it to CollectionSizes.q.
                return CollectionSizes.q(new Float[]{transform.a, transform.b});
            case 28:
                lk4 indentScope = (lk4) first;
                eb5 indent = (eb5) second;
                nk4 unitSaver = ok4.q;
                // Both indent values are wrapped in fc5 and saved with the same ok4.q saver, a
                // first, then b.
                return CollectionSizes.q(ok4.a(new fc5(indent.a), unitSaver, indentScope), ok4.a(new fc5(indent.b), unitSaver, indentScope));
            default:
                lk4 weightScope = (lk4) first;
                // Every kind outside 0 to 28 lands here and returns the q field of a FontWeights.
                return ((FontWeights) second).q;
        }
    }

    public DispatchFunction2(int unused, int kind) {
        // The first argument is ignored; the result behaves exactly like DispatchFunction2(kind).
        this.kind = kind;
    }
}
