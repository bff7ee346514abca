package com.rallevel.service.listener;

/**
 * Description : 重新尝试 加载数据的 listener
 */

public interface RetryLoadListener {

    /**
     * Called when a failed load should be tried again. It takes no arguments, so the implementer
     * must keep whatever state the reload needs.
     */
    void retryLoad();
}
