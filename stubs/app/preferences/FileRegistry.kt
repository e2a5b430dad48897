// Stand-in for the file registry that TaskInvoker kind 0 names without an import: the same class as com.vungle.ads.internal.FileRegistry.
package app.preferences

typealias FileRegistry = com.vungle.ads.internal.FileRegistry
