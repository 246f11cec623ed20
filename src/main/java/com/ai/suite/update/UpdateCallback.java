/*
 * Callback pair for an update request: a JSON payload on success, a message on failure.
 */
package com.ai.suite.update;

public interface UpdateCallback {
    void onSuccess(String jsonPayload);
    void onFailure(String errorMessage);
}
