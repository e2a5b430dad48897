// Stand-in for a dependency type handed to inject.Service (slots a to d): a type only (no member is called).
package inject

interface Dependency
