package app.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of HowToUseCameraDialog: its picture, its text and the label of its button. */
data class GuideItem(
    @DrawableRes val image: Int,
    @StringRes val description: Int,
    @StringRes val button: Int,
)
