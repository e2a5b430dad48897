// Stand-in for the preferences type that TaskInvoker kind 3 names without an import: DataStore's Preferences.
package app.preferences

typealias Preferences = androidx.datastore.preferences.core.Preferences
