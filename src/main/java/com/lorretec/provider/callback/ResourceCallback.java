/*
 * Ad show and close signals; LuckLoader also sends onClose when a load fails or there is no entry.
 */
package com.lorretec.provider.callback;

public interface ResourceCallback {
    void onShow();

    void onClose();
}
