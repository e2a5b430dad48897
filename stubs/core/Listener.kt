// Stand-in for an obfuscated change listener registered in dispatch.Registry: a type only (none of its members is called).
package core

interface Listener
