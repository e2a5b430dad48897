// Stand-in for an obfuscated LiveData observer: lifecycle's Observer of any value.
package core

interface ValueObserver : androidx.lifecycle.Observer<Any?>
