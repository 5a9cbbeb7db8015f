/*
 * Single-method listener; ConfirmDialog calls it with 1 for the confirm button and 0 for the
 * cancel button.
 */
package com.bradalio.jkt.custom;

/**
 * 确认弹窗回调：1确认 0取消
 */
public interface Callback {
    void callback(int result);
}
