@file:JvmName("ExtensionsKt")

package com.fendetra.patientapp.core.util.observables

import android.view.View
import com.google.android.gms.tasks.Task
import com.google.common.base.Optional
import com.jakewharton.rxbinding3.view.clicks
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.Observable
import io.reactivex.Maybe
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Function6
import io.reactivex.functions.Function8
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subscribes to this [Observable] of [Unit], invoking [onNext] for each emission.
 */
fun Observable<Unit>.subscribe(onNext: () -> Unit): Disposable =
    subscribe { _: Unit -> onNext() }

/**
 * Subscribes to this [ObservableSubscribeProxy] of [Unit], invoking [onNext] for each emission.
 */
fun ObservableSubscribeProxy<Unit>.subscribe(onNext: () -> Unit): Disposable =
    subscribe { _: Unit -> onNext() }

/**
 * A null receiver gives an absent Optional.
 */
fun <T : Any> T?.asOptional(): Optional<T> {
  return Optional.fromNullable(this)
}

/**
 * Combines two Sources into a new one using the [combiner] to combine their latest values.
 */
fun <T1 : Any, T2 : Any, Return : Any> combineLatest(
  source1: Observable<T1>,
  source2: Observable<T2>,
  combiner: (T1, T2) -> Return
): Observable<Return> {
  return Observable
    .combineLatest(
      source1,
      source2,
      BiFunction { s1, s2: T2 ->
        combiner.invoke(
          s1,
          s2
        )
      }
    )
}

/**
 * Combines two Sources into a [Pair].
 */
fun <T1 : Any, T2 : Any> combineLatestToPair(
  source1: Observable<T1>,
  source2: Observable<T2>
): Observable<Pair<T1, T2>> {
  return Observable.combineLatest(source1, source2, BiFunction { s1: T1, s2: T2 -> Pair(s1, s2) })
}

/**
 * On some [Observable] scans through the list and emits [CurrentAndPreviousPair] with previous and
 * current value for a stream that might not have previous values. The previous value is absent
 * for the first emitted value.
 */

fun <T> Observable<T>.currentAndPreviousValue(): Observable<CurrentAndPreviousPair<T>> {
  // scan emits its absent seed first, and the filter below drops it. For 1, 2, 3 this gives
  // (absent, 1), (1, 2), (2, 3).
  return this.scan(
    Optional.absent<CurrentAndPreviousPair<T>>()
  ) { maybePreviousPair, currentValue ->
    Optional.of(CurrentAndPreviousPair(currentValue, maybePreviousPair.transform { it!!.currentValue }))
  }
    .filter(Optional<CurrentAndPreviousPair<T>>::isPresent)
    .map(Optional<CurrentAndPreviousPair<T>>::get)
}

/**
 * Adds this [Disposable] to [disposeBag] and returns it.
 */
internal fun Disposable.disposedBy(disposeBag: DisposeBag): Disposable {
  // The bag now owns this disposable; nothing is disposed here.
  disposeBag.disposableList.add(this)
  return this
}

/**
 * When absent, fn is never called.
 */
fun <T : Any, Return : Any> Optional<T>.flatMap(fn: (T) -> Optional<Return>): Optional<Return> {
  return when {
    this.isPresent -> fn(this.get())
    else -> Optional.absent()
  }
}

/**
 * Returns an Observable of click events, throttled so that only the first click within each
 * period of time is emitted. This is designed to eliminate accidental repeated clicks.
 *
 * @param clickDelayInMilliseconds The time period that all clicks with be limited too.
 * @param scheduler The scheduler used to time the throttling period.
 */
fun View.throttledClick(
    clickDelayInMilliseconds: Long = 250,
    scheduler: Scheduler = Schedulers.computation()
): Observable<Unit> {
  // Only the first click in each window passes. With the 250 ms default, clicks at 0, 150 and
  // 270 ms emit at 0 and 270.
  return clicks().throttleFirst(clickDelayInMilliseconds, TimeUnit.MILLISECONDS, scheduler).map { _ -> }
}

/**
 * Uses the default 250 ms window on the computation scheduler.
 */
val View.throttledClick: Observable<Unit>
  get() = throttledClick()

/**
 * The [throttledClick] stream, for callers that ask for it as a function.
 */
@JvmName("throttledClickOf")
fun View.getThrottledClick(): Observable<Unit> = throttledClick()

/**
 * The result fails if any source fails.
 */
fun <T1, T2, T3> zipToTriple(
    source1: Single<T1>,
    source2: Single<T2>,
    source3: Single<T3>
): Single<Triple<T1, T2, T3>> = Single.zip(
        source1,
        source2,
        source3,
        Function3 { s1, s2, s3 -> Triple(s1, s2, s3) })

/**
 * Nothing is emitted until every source has emitted at least once. The same holds for the
 * overloads below.
 */
fun <T1, T2, T3, Return> combineLatest(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    combiner: (T1, T2, T3) -> Return
): Observable<Return> = Observable.combineLatest(
        source1,
        source2,
        source3,
        Function3 { t1, t2, t3 -> combiner(t1, t2, t3) })

fun <T1, T2, T3, T4, Return> combineLatest(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    combiner: (T1, T2, T3, T4) -> Return
): Observable<Return> = Observable.combineLatest(
    source1,
    source2,
    source3,
    source4,
    Function4 { t1, t2, t3, t4 -> combiner(t1, t2, t3, t4) })

fun <T1, T2, T3, T4, T5, Return> combineLatest(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>,
    combiner: (T1, T2, T3, T4, T5) -> Return
): Observable<Return> = Observable.combineLatest(
    source1,
    source2,
    source3,
    source4,
    source5,
    Function5 { t1, t2, t3, t4, t5 -> combiner(t1, t2, t3, t4, t5) })

fun <T1, T2, T3, T4, T5, T6, Return> combineLatest(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>,
    source6: Observable<T6>,
    combiner: (T1, T2, T3, T4, T5, T6) -> Return
): Observable<Return> = Observable.combineLatest(
    source1,
    source2,
    source3,
    source4,
    source5,
    source6,
    Function6 { t1, t2, t3, t4, t5, t6 -> combiner(t1, t2, t3, t4, t5, t6) })

fun <T1, T2, T3, T4, T5, T6, T7, T8, Return> combineLatest(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>,
    source6: Observable<T6>,
    source7: Observable<T7>,
    source8: Observable<T8>,
    combiner: (T1, T2, T3, T4, T5, T6, T7, T8) -> Return
): Observable<Return> = Observable.combineLatest(source1, source2, source3, source4, source5, source6,
  source7, source8, Function8 { t1, t2, t3, t4, t5, t6, t7, t8 -> combiner(t1, t2, t3, t4, t5, t6, t7, t8) })

/**
 * An empty inputs list completes without emitting. Otherwise nothing is emitted until every input
 * has emitted once.
 */
fun <T, R> combineLatest(
    inputs: Iterable<ObservableSource<T>>,
    body: (List<T>) -> R
): Observable<R> = Observable.combineLatest<T, R>(inputs) { values: Array<Any> ->
  // combineLatest hands the values over untyped
  @Suppress("UNCHECKED_CAST")
  body(values.map { it as T })
}

/**
 * For each value of this source, pairs it with the first value [otherSource] emits after it.
 * A newer source value replaces one that is still waiting.
 */
fun <S : Any, O : Any> Observable<S>.pairWithLatestFrom(otherSource: Observable<O>): Observable<Pair<S, O>> {
  // take(1) forwards only the first value otherSource gives after each source value. If
  // otherSource never emits, that source value is dropped.
  return this.switchMap { source -> otherSource.take(1).map { otherVal -> source to otherVal } }
}

/**
 * Combines each value of this source with the latest value of [otherSource] using [combiner].
 */
fun <S : Any, O : Any, Return : Any> Observable<S>.withLatestFrom(otherSource: Observable<O>, combiner: (S, O) -> Return)
    : Observable<Return> {

  // Source values that arrive before otherSource first emits are dropped.
  return this.withLatestFrom(otherSource, BiFunction { source: S, other: O -> combiner.invoke(source, other) })
}

fun <S : Any, O : Any> Observable<S>.takeWhen(otherSource: Observable<O>): Observable<S> {
  // Each trigger from otherSource subscribes to this source again and forwards only its first
  // value. A newer trigger cancels one still waiting, and a trigger followed by no value emits
  // nothing.
  return otherSource.switchMap {  this.take(1) }
}

fun Observable<Boolean>.ifFalse(): Observable<Unit> = filter { it.not() }.map {  }

fun Observable<Boolean>.ifTrue(): Observable<Unit> = filter { it }.map {  }

fun <T : Any> Observable<T>.ifFalse(booleanSource: Observable<Boolean>): Observable<T> {
  // A source value waits for the next boolean, then passes only if it is false.
  return pairWithLatestFrom(booleanSource)
      .filter { (_, boolean) -> boolean.not() }
      .map { (source, _) -> source }
}

fun <T1, T2> Single<T1>.pairWith(other: Single<T2>): Single<Pair<T1, T2>> = this.zipWith(other, BiFunction { s1, s2 -> s1 to s2 })

/**
 * Absent values are dropped, not turned into null.
 */
fun <T : Any> Observable<Optional<T>>.unwrap(): Observable<T> = filter { it.isPresent }.map { it.get() }

/**
 * Absent gives null.
 */
fun <T : Any> Optional<T>.unwrapOptional(): T? = orNull()

/**
 * Late subscribers get the last value at once. When the last subscriber leaves, the upstream is
 * disposed, and the next subscriber starts a fresh subscription.
 */
fun <T> Observable<T>.shareAndRepeatLast(): Observable<T> = replay(1).refCount()

/**
 * [takeUntilWithRepeat] takes from this [Observable] until the lifecycle emits the [takeUntil]
 * [ActivityLifecycleEvent.Type], then resubscribes when the lifecycle emits the [repeatWhen]
 * [ActivityLifecycleEvent.Type].
 */
fun <T> Observable<T>.takeUntilWithRepeat(
  activityLifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>,
  takeUntil: ActivityLifecycleEvent.Type,
  repeatWhen: ActivityLifecycleEvent.Type
): Observable<T> {
  val endObservable = activityLifecycleScopeProvider.lifecycle().filter { it.type == takeUntil }
  val restartObservable = activityLifecycleScopeProvider.lifecycle().filter { it.type == repeatWhen }
  // takeUntil completes the stream on the end event. That completion is what lets repeatWhen wait
  // for the restart event.
  return this.takeUntil(endObservable).repeatWhen(restartObservable)
}

/**
 * Each time the source completes, the next emission of restartObservable resubscribes to it. If
 * the source never completes, restart emissions are ignored.
 */
fun <T, Restart> Observable<T>.repeatWhen(restartObservable: Observable<Restart>): Observable<T> = repeatWhen { it.flatMap { restartObservable.take(1) } }

/**
 * Subscribes with one handler for values and one for errors.
 */
fun <T> ObservableSubscribeProxy<T>.subscribeResultConsumer(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

/**
 * Calls [call] at once and then every [intervalMs] ms on [scheduler], one call at a time, and emits
 * each answer.
 */
fun <T> pollNetworkCall(intervalMs: Long, scheduler: Scheduler, call: () -> Single<T>): Observable<T> =
    Observable.interval(0, intervalMs, TimeUnit.MILLISECONDS, scheduler).concatMapSingle { call() }

/**
 * The latest values of all sources combined into the one with the highest [priority]; nothing is
 * emitted until every source has emitted.
 */
fun <T> List<Observable<T>>.highestPriorityItemFromLatestValues(priority: (T) -> Int): Observable<T> =
    combineLatest(this) { values -> values.maxByOrNull(priority)!! }

/**
 * Passes a true value, completes empty on false.
 */
fun Single<Boolean>.filter(): Maybe<Boolean> = filter { it }

/**
 * The task's result as a [Single]; a failed task gives its exception.
 */
fun <T> Task<T>.asSingle(): Single<T> = Single.create(TaskSingleOnSubscribe(this))
