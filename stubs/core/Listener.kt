// Stand-in for a library's change listener registered in dispatch.Registry: a type only (none of its members is called).
package core

interface Listener
