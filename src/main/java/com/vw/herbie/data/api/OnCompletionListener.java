/*
 * Carries no result or error, only the fact of completion.
 */
package com.vw.herbie.data.api;

/**
 * Told once when a request is over, whatever its outcome.
 */
public interface OnCompletionListener {
    void onComplete();
}
