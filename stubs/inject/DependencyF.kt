// Stand-in for a dependency type handed to inject.Service (slot f): a type only (no member is called).
package inject

interface DependencyF
