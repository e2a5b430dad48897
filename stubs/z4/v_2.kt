// Stand-in for an obfuscated dependency type handed to z4.u_2: a type only (no member is called).
package z4

interface v_2
