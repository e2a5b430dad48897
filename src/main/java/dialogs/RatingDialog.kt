package dialogs

/** IntroActivity's name for the rating dialog. */
typealias RatingDialog = app.dialogs.RatingDialog

/** SplashActionLambda's name for the rating dialog (kind 6: "not now"). */
typealias RateDialog = app.dialogs.RatingDialog
