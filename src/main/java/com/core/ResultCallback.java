package com.core;

import io.reactivex.functions.BiConsumer;

/** Answer of a server request: the value or the error (RxJava's BiConsumer). */
public interface ResultCallback<T, E> extends BiConsumer<T, E> {
}
