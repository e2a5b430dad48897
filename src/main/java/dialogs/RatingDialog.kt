package dialogs

/** SplashActionLambda's name for the rating dialog (kind 6: "not now"). */
typealias RateDialog = app.dialogs.RatingDialog
