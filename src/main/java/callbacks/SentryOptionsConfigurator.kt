package callbacks

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Options callback for SentryAndroid.init; [kind] picks the setup. Kind 21 clears the DSN, which
 * leaves the SDK disabled (the caller closes Sentry right after). Other kinds keep the options read
 * from the manifest, so reporting runs with the DSN given there.
 */
class SentryOptionsConfigurator(private val kind: Int) :
    Sentry.OptionsConfiguration<SentryAndroidOptions> {

    override fun configure(options: SentryAndroidOptions) {
        if (kind == 21) {
            options.dsn = ""
        }
    }
}
