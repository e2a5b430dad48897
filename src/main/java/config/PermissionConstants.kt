package config

/** The gallery's name for the app's permission sets. */
typealias PermissionConstants = constants.Permissions
