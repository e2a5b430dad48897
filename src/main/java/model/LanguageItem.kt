package model

/**
 * One row of the language lists: [code] is what is stored under KEY_LANGUAGE (prefs "data"),
 * [name] is shown in the language itself, [selected] marks the chosen row.
 */
data class LanguageItem(
    val code: String,
    val name: String,
    var selected: Boolean = false,
)
