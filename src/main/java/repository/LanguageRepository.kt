package repository

import model.LanguageItem

/** The languages the app offers, in the order the language screens list them. */
object LanguageRepository {

    /** A fresh list on every call: the screens mark [LanguageItem.selected] on their own copy. */
    @JvmStatic
    fun getLanguages(): ArrayList<LanguageItem> = arrayListOf(
        LanguageItem("fr", "Français"),
        LanguageItem("pt", "Português"),
        LanguageItem("es", "Español"),
        LanguageItem("de", "Deutsch"),
        LanguageItem("hi", "हिन्दी"),
        // "in" is the code java.util.Locale reports for Indonesian.
        LanguageItem("in", "Bahasa Indonesia"),
        LanguageItem("en", "English"),
    )
}
