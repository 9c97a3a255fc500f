package com.lanlania.garlador.mobile.videoPlayer

/** The way a double tap or a seek step moves the player. */
enum class SeekDirection { Forward, Backward }
