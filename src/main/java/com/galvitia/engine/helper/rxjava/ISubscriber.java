/*
 * Hooks through which BaseObserver hands over items, coded errors and completion.
 */
package com.galvitia.engine.helper.rxjava;

public interface ISubscriber<T> {
    public void doOnCompleted();

    public void doOnError(String errorMsg, int code);

    public void doOnNext(T t);
}
