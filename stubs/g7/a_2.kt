// Stand-in for the class whose name tags the "public key" fetch log (admob.DispatchRunnable order 5): a name only.
package g7

class a_2
