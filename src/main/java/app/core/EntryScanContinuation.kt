package app.core

// Entries hold records of six ints; emits the running offset of every record that resolves.
internal suspend fun ChannelIndex.emitOffsets(scope: FlowEmitter<Int>) {
    val entries = this.entries
    var idx = 0
    for (entry in entries) {
        var j = 0
        while (j < entry.size) {
            if (lookup(idx) != -1) {
                scope.emit(idx)
            }
            j += 6
            // Not reset per entry: entries of sizes 12 and 6 give offsets 0, 6, 12.
            idx += 6
        }
    }
}
