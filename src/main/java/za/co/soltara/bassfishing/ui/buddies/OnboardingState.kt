package za.co.soltara.bassfishing.ui.buddies

/**
 * Exactly one onboarding phase at a time: hidden, a numbered step, enabling, a failure with its
 * message, or done.
 */
sealed class OnboardingState {
    object Hidden : OnboardingState()
    /** Which onboarding step is showing. */
    data class Step(val index: Int) : OnboardingState()
    /** Registration with the relay is in flight. */
    object Enabling : OnboardingState()
    data class Failed(val message: String) : OnboardingState()
    object Done : OnboardingState()
}
