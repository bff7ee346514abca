package com.spring.service.until;

/**
 * load error retry button click event
 */
public interface RetryLoadListener {
    /**
     * Takes no arguments, so the receiver must restart the failed load itself.
     */
    void retryLoad();
}
