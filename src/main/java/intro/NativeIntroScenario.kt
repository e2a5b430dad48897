/*
 * Lists the onboarding layout variants, each with the remote-config string it is matched by.
 */
package intro

/**
 * Layout variants of the onboarding screen, chosen by the remote-config value "test_native_intro"
 * (an unknown or empty value means [SCENARIO_1]). IntroActivity shows and hides its buttons and
 * dot rows per scenario.
 */
enum class NativeIntroScenario(val key: String) {
    SCENARIO_1("scenario_1"),
    SCENARIO_2("scenario_2"),
    SCENARIO_3("scenario_3"),
    SCENARIO_4("scenario_4"),
}
