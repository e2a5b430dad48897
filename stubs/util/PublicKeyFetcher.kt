// Stand-in for the class that fetches the public key, whose name tags the fetch's log (admob.DispatchRunnable order 5): a name only.
package util

class PublicKeyFetcher
