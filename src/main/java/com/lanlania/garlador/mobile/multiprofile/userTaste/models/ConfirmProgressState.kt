/*
 * Lists the stages of a confirm step: idle, in progress, failed or finished.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.models

enum class ConfirmProgressState {
    Idle,
    Progress,
    Failed,
    Finished,
}
