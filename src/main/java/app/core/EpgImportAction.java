/*
 * Runs one of two unrelated steps, picked by the constructor used. Variant 0 takes a batch of EPG
 * programs: it checks for cancellation, stamps each program with a generation, stores the batch
 * and adds its size to a running count. Variant 1 takes one paragraph's layout and writes a
 * four-float box per character of a text range into a shared positions array. It then shifts those
 * boxes down by the running offset in floatHolder and adds this paragraph's value to that offset.
 * indexHolder and floatHolder carry state from one call to the next.
 */
package app.core;

import android.text.Layout;

import com.ixrotra.iptv.data.model.local.EpgProgramModel;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class EpgImportAction implements Function1 {
    /**
     * Variant 0 stamps this on every program; variant 1 reads it only through wb5.e and wb5.d.
     */
    public final long value;
    public final int variant;
    /**
     * The three Object fields hold different types per variant and are cast back in invoke.
     */
    public final Object first;
    public final Object second;
    public final Serializable third;

    public EpgImportAction(ContextJob contextJob, long value, AppDatabase appDatabase, Node node) {
        this.variant = 0;
        this.first = contextJob;
        this.value = value;
        this.second = appDatabase;
        this.third = node;
    }

    public EpgImportAction(long value, float[] positions, IndexHolder indexHolder, FloatHolder floatHolder) {
        this.variant = 1;
        this.value = value;
        this.first = positions;
        this.second = indexHolder;
        this.third = floatHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ContextJob contextJob = (ContextJob) this.first;
                AppDatabase appDatabase = (AppDatabase) this.second;
                Node node = (Node) this.third;
                List<EpgProgramModel> list = (List) obj;
                list.getClass();
                // A null job skips the cancellation check; an inactive one stops the batch before
                // any program is stamped or stored.
                if (contextJob != null && !contextJob.isActive()) {
                    throw new CancellationException("EPG import cancelled");
                }

                // Every program gets the same generation before the batch is written, and the
                // count grows by the batch size, so an empty list still reaches put but changes
                // nothing.
                for (EpgProgramModel program : list) {
                    program.setGeneration(value);
                }

                appDatabase.epgProgramDao().put(list);
                node.count += list.size();
                break;
            default:
                int index;
                float[] positions = (float[]) this.first;
                IndexHolder indexHolder = (IndexHolder) this.second;
                FloatHolder floatHolder = (FloatHolder) this.third;
                xn3 paragraphInfo = (xn3) obj;
                int startIndex = paragraphInfo.b > wb5.e(value) ? paragraphInfo.b : wb5.e(value);
                int endIndex = paragraphInfo.c >= wb5.d(value) ? wb5.d(value) : paragraphInfo.c;
                long range = JobFactory.union(paragraphInfo.d(startIndex), paragraphInfo.d(endIndex));
                int arrayIndex = indexHolder.index;
                jc paragraph = paragraphInfo.a;
                ParagraphLayout paragraphLayout = paragraph.d;
                int min = wb5.e(range);
                int max = wb5.d(range);
                Layout layout = paragraphLayout.androidLayout;
                int length = layout.getText().length();
                // Each bound check hands its message to t42.a; min 3 and max 8 in a 6-character
                // text trip only the endOffset check.
                if (min < 0) {
                    t42.a("startOffset must be > 0");
                }
                if (min >= length) {
                    t42.a("startOffset must be less than text length");
                }
                if (max <= min) {
                    t42.a("endOffset must be greater than startOffset");
                }
                if (max > length) {
                    t42.a("endOffset must be smaller or equal to text length");
                }

                // Four floats per character are needed from arrayIndex on, so min 3 and max 8 need
                // 20.
                int length2 = (max - min) * 4;
                if (positions.length - arrayIndex < length2) {
                    t42.a("array.size - arrayStart must be greater or equal than (endOffset " + "- startOffset) * 4");
                }
                int lineForOffset = layout.getLineForOffset(min);
                // max - 1 is the last character in the range, so a range ending exactly at a line
                // end does not pull in the next line.
                int lineForOffset2 = layout.getLineForOffset(max - 1);
                OffsetTracker offsetTracker = new OffsetTracker(paragraphLayout);
                if (lineForOffset <= lineForOffset2) {
                    int line = lineForOffset;
                    while (true) {
                        int lineStart = layout.getLineStart(line);
                        int lineEnd = paragraphLayout.getLineEnd(line);
                        // Each line is trimmed to the part that overlaps the range from min up to
                        // max.
                        int max2 = Math.max(min, lineStart);
                        int min2 = Math.min(max, lineEnd);
                        float lineTop = paragraphLayout.getLineTop(line);
                        float lineBottom = paragraphLayout.getLineBottom(line);
                        boolean isLtr = layout.getParagraphDirection(line) == 1;
                        for (int offset = max2; offset < min2; offset++) {
                            boolean isRtlCharAt = layout.isRtlCharAt(offset);
                            float computeOffset;
                            float computeOffset2;
                            // The character's direction decides the slots: for an RTL char, the x
                            // at offset goes to the third slot and the x at offset + 1 to the
                            // first. The last computeOffset argument is true only when the char's
                            // direction matches the paragraph's.
                            if (isLtr && !isRtlCharAt) {
                                computeOffset = offsetTracker.computeOffset(offset, false, false, true);
                                computeOffset2 = offsetTracker.computeOffset(offset + 1, true, true, true);
                            } else if (isLtr && isRtlCharAt) {
                                computeOffset2 = offsetTracker.computeOffset(offset, false, false, false);
                                computeOffset = offsetTracker.computeOffset(offset + 1, true, true, false);
                            } else if (!isLtr && isRtlCharAt) {
                                computeOffset2 = offsetTracker.computeOffset(offset, false, false, true);
                                computeOffset = offsetTracker.computeOffset(offset + 1, true, true, true);
                            } else {
                                computeOffset = offsetTracker.computeOffset(offset, false, false, false);
                                computeOffset2 = offsetTracker.computeOffset(offset + 1, true, true, false);
                            }
                            // Each character writes one box: its two x values in slots 0 and 2,
                            // and the line's top and bottom in slots 1 and 3.
                            positions[arrayIndex] = computeOffset;
                            positions[arrayIndex + 1] = lineTop;
                            positions[arrayIndex + 2] = computeOffset2;
                            positions[arrayIndex + 3] = lineBottom;
                            arrayIndex += 4;
                        }
                        if (line == lineForOffset2) {
                            break;
                        } else {
                            line++;
                        }
                    }
                }

                // The fill loop advanced only its local arrayIndex, so indexHolder.index still
                // marks where this paragraph's boxes begin.
                int start = indexHolder.index;
                // With start 0 and wb5.c(range) of 3, end is 12, and the loop shifts tops at 1, 5
                // and 9 and bottoms at 3, 7 and 11.
                int end = (wb5.c(range) * 4) + start;
                // Shift the new boxes down by the height of the preceding paragraphs
                while (true) {
                    index = indexHolder.index;
                    if (index >= end) {
                        break;
                    }
                    int topIndex = index + 1;
                    float top = positions[topIndex];
                    float offsetY = floatHolder.value;
                    positions[topIndex] = top + offsetY;
                    int bottomIndex = index + 3;
                    positions[bottomIndex] = positions[bottomIndex] + offsetY;
                    indexHolder.index = index + 4;
                }

                indexHolder.index = index;
                // paragraph.b() is added so that the next call's shift includes this paragraph
                // too.
                floatHolder.value = floatHolder.value + paragraph.b();
        }

        return oj5.a;
    }
}
