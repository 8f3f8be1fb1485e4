package app.core

import com.ixrotra.iptv.data.model.local.LiveTvModel_
import com.ixrotra.iptv.data.model.local.MovieModel_
import com.ixrotra.iptv.data.model.local.SeriesModel_
import io.objectbox.query.Query
import io.objectbox.reactive.DataSubscription
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * layoutId picks the box: 0 is live TV, 1 is movies, and any other value is series. store is the
 * category id to match.
 */
class ObjectBoxQueryFlow(val store: String, val unit: AppDatabase, continuation: Continuation<*>?, val layoutId: Int) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var state: Int = 0
    var trigger: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val task = ObjectBoxQueryFlow(store, unit, completion, layoutId)
        task.trigger = value
        return task
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as ObjectBoxQueryFlow).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // trigger carries the channel for this run. It is read on entry, and only state 0 uses it.
        val s = trigger as ChannelSource?
        if (state == 0) {
            Results.throwOnFailure(result)
            // "-999" selects every item, newest first, instead of one category
            val isRecent = store == "-999"
            val xq = COROUTINE_SUSPENDED
            if (layoutId == 0) {
                if (isRecent) {
                    // The all-items queries sort newest first. Category queries sort by num
                    // ascending.
                    val query: Query<*> = unit.getLiveTv().query()
                        .orderDesc(LiveTvModel_.added)
                        .build()

                    // The observer gets the same channel that then receives a SubscriptionCloser
                    // holding this subscription and query.
                    val subs: DataSubscription = query.subscribe().observer(FlowSubscriber(s, query, 0))
                    val closer = SubscriptionCloser(subs, query, 6)
                    // Cleared before suspending, so the suspended run no longer holds the channel.
                    trigger = null
                    // State 1 marks a send from an all-items branch, and state 2 one from a
                    // category branch. Both resume the same way.
                    state = 1

                    if (ChannelKt.send(s, closer, this) == xq) {
                        return xq
                    }
                } else {
                    val query: Query<*> = unit.getLiveTv().query(LiveTvModel_.categoryId.equal(store))
                        .order(LiveTvModel_.num)
                        .build()

                    val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 5))
                    val closer = SubscriptionCloser(subs, query, 7)
                    trigger = null
                    state = 2

                    if (ChannelKt.send(s, closer, this) == xq) {
                        return xq
                    }
                }
            } else if (layoutId == 1) {

                if (isRecent) {
                    val query: Query<*> = unit.getMovies().query()
                        .orderDesc(MovieModel_.added)
                        .build()

                    val subs: DataSubscription = query.subscribe().observer(FlowSubscriber(s, query, 1))
                    val closer = SubscriptionCloser(subs, query, 9)
                    trigger = null
                    state = 1

                    if (ChannelKt.send(s, closer, this) == xq) {
                        return xq
                    }
                } else {
                    val query: Query<*> = unit.getMovies().query(MovieModel_.categoryID.equal(store))
                        .order(MovieModel_.num)
                        .build()

                    val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 7))
                    val closer = SubscriptionCloser(subs, query, 10)
                    trigger = null
                    state = 2

                    if (ChannelKt.send(s, closer, this) == xq) {
                        return xq
                    }
                }
            } else if (isRecent) {
                // Series sort newest first by lastModified rather than added.
                val query: Query<*> = unit.getSeries().query()
                    .orderDesc(SeriesModel_.lastModified)
                    .build()

                val subs: DataSubscription = query.subscribe().observer(FlowSubscriber(s, query, 2))
                val closer = SubscriptionCloser(subs, query, 12)
                trigger = null
                state = 1

                if (ChannelKt.send(s, closer, this) == xq) {
                    return xq
                }
            } else {
                val query: Query<*> = unit.getSeries().query(SeriesModel_.categoryId.equal(store))
                    .order(SeriesModel_.num)
                    .build()

                val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 9))
                val closer = SubscriptionCloser(subs, query, 13)
                trigger = null
                state = 2

                if (ChannelKt.send(s, closer, this) == xq) {
                    return xq
                }
            }
        } else {
            // Only states 1 and 2 suspend, both inside the send. Either one simply returns Unit.
            if (state != 1 && state != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
        }


        return Unit
    }
}
