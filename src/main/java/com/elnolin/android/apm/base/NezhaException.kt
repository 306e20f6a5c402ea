/*
 * An Exception that always carries both a message and a non-null cause.
 */
package com.elnolin.android.apm.base

class NezhaException(msg: String, cause: Throwable) :
    Exception(msg, cause)
