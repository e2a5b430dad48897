package app.model

/** One entry of a popup list (app.ui.BaseListAdapter): its label and whether it is the chosen one. */
data class ListItem(
    val title: String,
    var selected: Boolean = false,
)
