package app.core

/** Yield the entries stored under [key], following the chain that starts at its hash slot. */
suspend fun SequenceScope<BloomEntry>.probeBloom(table: NameTable, key: String) {
    if (table.size == 0) return
    var i = Math.abs(FocusTraversal.hash(key, 0, key.length)) % table.capacity
    // Each slot is six ints, so slot 3 starts at int 18; -1 in field 0 marks an empty slot and
    // ends the probe.
    while (table.slots.valueAt(i * 6) != -1) {
        if (table.matches(key, i * 6)) {
            yield(table.entryAt(i * 6))
            // Field 5 of each six-int record holds the next index, or -1 at the end.
            i = table.slots.valueAt(i * 6 + 5)
            if (i == -1) return
            continue
        }
        // Linear probing wraps from the last slot back to 0.
        i = (i + 1) % table.capacity
    }
}

/** Yield each listed value, then the start plus the offset of every set bit. */
suspend fun SequenceScope<Long>.visitBits(bits: IdBitSet) {
    val hi = bits.highBits
    val lo = bits.lowBits
    val base = bits.start
    // Extra values come first, in stored order, before any bit offsets.
    bits.extras?.let { for (shift in it.indices) yield(it[shift]) }
    // bit0..63 come first, then bit64..127.
    for (i in 0 until 64) if (lo and (1L shl i) != 0L) yield(base + i)
    for (i in 0 until 64) if (hi and (1L shl i) != 0L) yield(base + 64 + i)
}
