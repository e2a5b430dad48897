// Stand-in for kotlin's Function2, untyped: invoke(p1, p2).
package hf

interface p_2 : (Any?, Any?) -> Any?
