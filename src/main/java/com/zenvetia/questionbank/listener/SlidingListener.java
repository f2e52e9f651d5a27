package com.zenvetia.questionbank.listener;

/**
 * Told where SplitView's divider was released: at its top limit, its bottom limit or between.
 */
public interface SlidingListener {
    void onTopReached();

    void onBottomReached();

    void onMiddleReached();
}
