/*
 * Defines eight named states, NONE through LOW_STORAGE, for a download list.
 */
package com.lanlania.garlador.mobile.appdownload

enum class MediaDownloadListStateType {
    NONE,
    EXIST,
    ALLOW,
    LOGIN_REQUIRED,
    ACL_NOT_ALLOWED,
    NEED_BILLING_ACCESS,
    COUNT_LIMITATION,
    LOW_STORAGE
}
