/*
 * Stand-in for androidx.room.RxRoom of room-rxjava2, which the registry does not serve: the one
 * member the DAOs call, written from their use.
 */
package androidx.room;

import androidx.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
  private RxRoom() {}

  /**
   * Runs the query on the database's query executor when subscribed and again each time one of
   * the tables changes, emitting each non-null result.
   */
  public static <T> Flowable<T> createFlowable(RoomDatabase database, String[] tableNames,
      Callable<T> callable) {
    Flowable<Object> changes = Flowable.create(emitter -> {
      InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(tables);
          }
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      if (!emitter.isCancelled()) {
        emitter.onNext(tableNames);
      }
    }, BackpressureStrategy.LATEST);
    return changes
        .subscribeOn(Schedulers.from(database.getQueryExecutor()))
        .observeOn(Schedulers.from(database.getQueryExecutor()))
        .flatMapMaybe(signal -> Maybe.fromCallable(callable));
  }
}
