// Stand-in for Play Services' com.google.android.gms.tasks.Task (the Play Services app is not on this
// host): only the members the app calls. A task holds one result or one failure; listeners added
// after it completes are called at once on the caller's thread.
package com.google.android.gms.tasks

class Task<TResult> internal constructor() {
    private var complete = false
    private var result: TResult? = null
    private var exception: Exception? = null
    private val successListeners = mutableListOf<OnSuccessListener<in TResult>>()
    private val failureListeners = mutableListOf<OnFailureListener>()

    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> {
        synchronized(this) { if (!complete) { successListeners += listener; return this } }
        @Suppress("UNCHECKED_CAST")
        if (exception == null) listener.onSuccess(result as TResult)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        synchronized(this) { if (!complete) { failureListeners += listener; return this } }
        exception?.let { listener.onFailure(it) }
        return this
    }

    internal fun setResult(value: TResult) {
        synchronized(this) { result = value; complete = true }
        successListeners.forEach { it.onSuccess(value) }
    }

    internal fun setException(e: Exception) {
        synchronized(this) { exception = e; complete = true }
        failureListeners.forEach { it.onFailure(e) }
    }
}

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

/** Stand-in: the app passes none, so it carries no members. */
abstract class CancellationToken
