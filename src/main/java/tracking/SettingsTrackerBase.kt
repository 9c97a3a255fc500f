package tracking

/**
 * Change flags of a settings screen, one per setting: a flag is true while the edited value
 * differs from the loaded one, and the screen has changes while any flag is true.
 */
abstract class SettingsTrackerBase {
    val changes = HashMap<Any, Boolean>()

    val isChanged: Boolean get() = changes.values.any { it }
}
