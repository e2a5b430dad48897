package listeners

/** Listener that a scar adapter reports its ad loads to (the adapter only holds it). */
interface AdCallback
