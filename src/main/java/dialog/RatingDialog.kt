package dialog

/** SettingsClickListener's name for the rating dialog. */
typealias RatingDialog = app.dialogs.RatingDialog
