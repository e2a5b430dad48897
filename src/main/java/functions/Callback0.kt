package functions

/** A function of no arguments; implementations narrow the result type (or return Unit). */
interface Callback0 : () -> Any?
