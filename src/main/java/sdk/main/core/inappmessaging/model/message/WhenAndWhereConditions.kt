/*
 * Groups optional activity, view and custom-event conditions with two time-spent values that
 * default to zero.
 */
package sdk.main.core.inappmessaging.model.message

data class WhenAndWhereConditions(
    var activityNames: ActivityNames? = null,
    var activityData: ActivityData? = null,
    var timeSpentOnActivity: Long = 0L,
    var timeSpentOnApp: Long = 0L,
    var activityViews: ActivityViews? = ActivityViews(),
    var customEvent: CustomEvent? = null,
)
