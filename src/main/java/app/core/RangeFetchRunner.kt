/*
 * Forwards every list from the database's range flow for one id into the collector, using the
 * string array and the two longs fixed at construction.
 */
package app.core

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class RangeFetchRunner(
    private val dupe: AppDatabase,
    private val str: Array<String>,
    private val parameter: Long,
    private val result: Long,
){
    suspend fun run(collector: FlowCollector<List<EpgProgramEntity>>, value: Any?){
        val id = (value as Number).toLong()
        // Note the argument order: result comes before parameter.
        val flow = dupe.range(id, str, result, parameter)
        collector.emitAll(flow)
    }
}
