// Stand-in for an AndroidX appcompat widget callback interface that TaggedHolder implements; none of its members is called here, so it declares none.
package support

interface WidgetCallback
