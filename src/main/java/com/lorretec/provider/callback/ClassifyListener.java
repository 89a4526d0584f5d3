/*
 * The two-way outcome of a config fetch, an SDK start or an ad load.
 */
package com.lorretec.provider.callback;

public interface ClassifyListener {
    void success();

    void error(String message);
}
