package uimodel

/**
 * The plan whose detail is open on the plans screen (SubscriptionViewModel.planDetailState, null
 * while none is). No caller reads a member of it yet, so none is declared.
 */
class PlanDetail
