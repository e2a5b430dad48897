package permission

/** The camera ruler's name for [PermissionChecker]. */
typealias PermissionHelper = PermissionChecker
