package functions

/** A function of one argument whose result is not used. */
interface ActionCallback<T> : (T) -> Unit
