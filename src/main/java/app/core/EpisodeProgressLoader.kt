/*
 * Builds an insertion-ordered map from each episode id in collector to its watch progress,
 * fetching progress from progressSource one episode at a time. It runs as a resumable suspend
 * block: version 0 starts the loop, and version 1 resumes it after a suspended fetch. Before each
 * fetch the repository, map, iterator and current episode are kept in fields. The resume branch
 * can then store the fetched value under that episode's id and continue the same iterator. The
 * finished map is the result.
 */
package app.core

import com.ixrotra.iptv.domain.entity.video.EpisodeEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class EpisodeProgressLoader(
	val collector: List<EpisodeEntity>,
	val progressSource: Repository,
	continuation: Continuation<*>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

	var source: Repository? = null
	var count: MutableMap<String, Any?>? = null
	var capacity: Iterator<EpisodeEntity>? = null
	var iterator: MutableMap<String, Any?>? = null
	var label: EpisodeEntity? = null
	var state: Int = 0
	var kind: Int = 0
	var owner: Int = 0
	var version: Int = 0

	override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
		return EpisodeProgressLoader(this.collector, this.progressSource, completion)
	}

	override fun invoke(value: Any?, completion: Any?): Any? {
		return (create(value, completion as Continuation<*>) as EpisodeProgressLoader).invokeSuspend(Unit)
	}

	override fun invokeSuspend(v: Any?): Any? {
		val y = version
		var xt = ProgressState.NOT_STARTED
		var w: Int
		var savedState: Int
		val episodes: Iterator<EpisodeEntity>
		var progressMap: MutableMap<String, Any?>
		val repository: Repository
		val savedOwner: Int
		if (y != 0) {
			if (y != 1) {
				// Any version other than 0 or 1 means the block was resumed without a matching
				// suspended fetch.
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			savedOwner = owner
			w = kind
			savedState = state
			val entity = label!!
			val target = iterator!!
			episodes = capacity!!
			progressMap = count!!
			repository = source!!
			Results.throwOnFailure(v)
			val loaded = (v as ResultBox).value
			val id = entity.id
			// A ResultFailure or null result becomes WatchProgress(NOT_STARTED, 0, 0), the same
			// default an unfetched episode gets.
			val wt = (if (loaded is ResultFailure) null else loaded) as WatchProgress?
			val progress = wt ?: WatchProgress(xt, 0L, 0L)
			val entry = Pair(id, progress)
			target.put(entry.first, entry.second)
		} else {
			Results.throwOnFailure(v)
			val all: Iterable<EpisodeEntity> = collector
			// Initial capacity never goes below 16, whatever size the list reports.
			w = MapUtils.mapCapacity(CollectionSizes.collectionSizeOrDefault(all, 10))
			if (w < 16) {
				w = 16
			}
			progressMap = LinkedHashMap(w)
			episodes = all.iterator()
			repository = progressSource
			savedOwner = 0
			savedState = 0
		}
		while (episodes.hasNext()) {
			val entity = episodes.next()
			// Ids that are not numeric, or that parse to 0, are not fetched and get the default
			// progress; for ids "12", "abc" and "0", only 12L goes to fetch.
			val lngOrNull = entity.id.toLongOrNull() ?: 0L
			val xt1: ProgressState
			val entry: Pair<String, Any?>
			val map: MutableMap<String, Any?>
			if (lngOrNull == 0L) {
				val id = entity.id
				xt1 = xt
				val wt = WatchProgress(xt1, 0L, 0L)
				entry = Pair(id, wt)
				map = progressMap
			} else {
				xt1 = xt
				source = repository
				count = progressMap
				capacity = episodes
				iterator = progressMap
				label = entity
				state = savedState
				kind = w
				owner = savedOwner
				// version must already be 1 when fetch returns COROUTINE_SUSPENDED, so the next
				// invokeSuspend takes the resume branch instead of restarting the list.
				version = 1
				var loaded = repository.fetch(ContentType.EPISODE, lngOrNull, "", this)
				val xq = COROUTINE_SUSPENDED
				if (loaded == xq) {
					return xq
				}
				map = progressMap
				val id = entity.id
				if (loaded is ResultFailure) {
					loaded = null
				}
				var wt = loaded as WatchProgress?
				if (wt == null) {
					wt = WatchProgress(xt1, 0L, 0L)
				}
				entry = Pair(id, wt)
			}
			// A duplicate id overwrites the earlier value but keeps its first position in the
			// LinkedHashMap.
			progressMap.put(entry.first, entry.second)
			xt = xt1
			progressMap = map
		}
		return progressMap
	}
}
