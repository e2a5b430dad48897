package app.events.deprecated

/** The parameters of the event [eventName] that are deprecated and dropped. */
class DeprecatedParamRule(val eventName: String, var params: List<String>)
