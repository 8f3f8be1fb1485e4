/*
 * Picks a boundary to select around startIndex. It reads a run index from the lazy value and
 * unpacks the boundaries at startIndex. Each boundary lying in a different run is moved to that
 * run's start or end. It then selects the boundary opposite the target, or otherwise one chosen by
 * direction and crossing.
 */
package app.core;

public final class TrackIndexLookup extends AbstractLambda implements Action {
    public final TrackSource source;
    public final int startIndex;
    public final int targetIndex;
    public final TrackLayout layout;
    public final Object lengthProvider;

    public TrackIndexLookup(TrackSource source, int startIndex, int targetIndex, TrackLayout layout, LazyValue lazyLength) {
        super(0);
        this.source = source;
        this.startIndex = startIndex;
        this.targetIndex = targetIndex;
        this.layout = layout;
        this.lengthProvider = lazyLength;
    }

    @Override
    public final Object invoke() {
        TrackSource sourcee = this.source;
        CoordinateMapper coordinateConverter = (CoordinateMapper) sourcee.mapper;

        LazyValue lazyLength = (LazyValue) this.lengthProvider;
        int originalIndex = ((Number) lazyLength.getValue()).intValue();

        TrackLayout layout_1 = this.layout;
        boolean isReversedDirection = layout_1.isReversedDirection;
        CrossingState crossingState = layout_1.crossingState();
        boolean isCrossed = crossingState == CrossingState.CROSSED;

        int consumedIndex = this.startIndex;

        // Packed pair: the high 32 bits hold the boundary before, the low 32 bits the boundary
        // after.
        long h = coordinateConverter.boundaryAt(consumedIndex);

        RunTable runRun = coordinateConverter.runTable;

        int myVar = TextRange.STABLE;
        int beforeIndex = (int) (h >> 32);
        int iteMyVarBefore = runRun.indexOf(beforeIndex);
        int arrayLength = runRun.size;

        if (iteMyVarBefore != originalIndex) {
            // A run index at or past the run count falls back to the last run.
            beforeIndex = originalIndex >= arrayLength ? coordinateConverter.startOf(arrayLength - 1) : coordinateConverter.startOf(originalIndex);
        }

        int afterIndex = (int) (h & 4294967295L);

        int iteMyVarAfter = runRun.indexOf(afterIndex);
        if (iteMyVarAfter != originalIndex) {
            afterIndex = originalIndex >= arrayLength ? runRun.endOf(arrayLength - 1, false) : runRun.endOf(originalIndex, false);
        }

        int targetIndex_1 = this.targetIndex;

        // If one boundary already equals the target, the other one is selected.
        if (beforeIndex == targetIndex_1) {
            return this.source.select(afterIndex);
        }

        if (afterIndex == targetIndex_1) {
            return this.source.select(beforeIndex);
        }

        // Example with before 10, after 20, start 15, target elsewhere, and neither reversed nor
        // crossed: 15 >= 10, so 20 is selected. With exactly one of reversed or crossed set, 15 >
        // 20 fails, so 10 is selected.
        if (isReversedDirection ^ isCrossed ? consumedIndex > afterIndex : consumedIndex >= beforeIndex) {
            beforeIndex = afterIndex;
        }
        return source.select(beforeIndex);
    }
}
