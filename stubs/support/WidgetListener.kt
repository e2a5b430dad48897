// Stand-in for a second AndroidX appcompat widget callback interface that TaggedHolder implements; none of its members is called here, so it declares none.
package support

interface WidgetListener
