/*
 * Role-name string lists: a private full list, an actor list, a crew list and a dubbing list.
 * Entries mix naming styles and cases, so they match only exactly as written.
 */
package com.lanlania.garlador.utils.extension

private val allRoles = arrayListOf(
    "Director",
    "Actor",
    "Author",
    "MovieComposer",
    "cameraman",
    "editor",
    "host",
    "singer",
    "producer",
    "grime",
    "voice-acting",
    "sound-recorder",
    "scene-designer",
    "dress-designer"
)

/**
 * These are public mutable ArrayLists, so a change made by one caller is seen by every other
 * caller.
 */
val actorRoles = arrayListOf("Actor")

/**
 * Holds every entry of allRoles except Actor, plus four further roles.
 */
val crewRoles = arrayListOf(
    "Director",
    "Author",
    "MovieComposer",
    "cameraman",
    "editor",
    "host",
    "singer",
    "producer",
    "grime",
    "voice-acting",
    "sound-recorder",
    "scene-designer",
    "dress-designer",
    "line-producer",
    "executive-producer",
    "production-manager",
    "Illustrator"
)

val dubbingRoles =
    arrayListOf("MovieTalkers", "MovieTranslator", "MovieSoundingAndMixing", "MovieDirectorOfDubbing", "MovieSoundRecorder")
