package za.co.soltara.bassfishing.ui.buddies

/**
 * Exactly one onboarding phase at a time: a numbered step, a failure with its message, or done.
 */
sealed class OnboardingState {
    /** Which onboarding step is showing. */
    data class Step(val index: Int) : OnboardingState()
    data class Failed(val message: String) : OnboardingState()
    object Done : OnboardingState()
}
