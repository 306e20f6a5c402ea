/*
 * Single-method callback that takes one value of type T; TDFBasePlugin passes event-channel
 * replies through it.
 */
package com.melbera.tdf_channel.action;

public interface Action1<T> {
    void call(T t);
}
