package com.microsoft.clarity.state

/*
 * The states that the common Koin module (common_app/di/CommonModule.kt) hands out as factories.
 * They are defined nowhere else in the tree and nothing injects them yet, so they carry no members.
 */

class CharactersToCreateAccountState

class CharactersToLoginState

class CharactersToLoginPasswordState

class CharactersBottomNavState
