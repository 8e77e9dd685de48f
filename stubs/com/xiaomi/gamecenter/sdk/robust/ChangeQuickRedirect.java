package com.xiaomi.gamecenter.sdk.robust;

/** Stand-in for the hot-patch redirect that the Xiaomi SDK's classes may have installed. */
public interface ChangeQuickRedirect {
}
