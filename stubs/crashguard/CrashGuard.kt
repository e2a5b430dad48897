// Stand-in for the Facebook SDK's crash shield under its other name: the same shield as safety.CrashShield (isCrashing, handle).
package crashguard

typealias CrashGuard = safety.CrashShield
