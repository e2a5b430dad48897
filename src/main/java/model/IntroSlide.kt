package model

/** IntroActivity's name for an onboarding page; the same type that IntroAdapter shows. */
typealias IntroSlide = app.model.IntroItem
