/*
 * Generic suspending batch insert that returns one row id per element.
 */
package app.audiobook.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BaseDao<T> {
    Object insert(T[] tArr, Continuation<? super List<Long>> continuation);
}
