// Stand-in for a dependency type handed to inject.Service (slot g): a type only (no member is called).
package inject

interface DependencyG
