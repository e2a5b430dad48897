package app.extras

class CopiedExtras(initialExtras: Extras) : Extras() {
    /**
     * Constructs a new instance of Extras based on another Extras
     */
    init {
        // Entries are copied once here. The value objects themselves are shared, not cloned.
        map.putAll(initialExtras.map)
    }
}
