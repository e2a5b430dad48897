// Stand-in for okio's internal EocdRecord (a zip's end-of-central-directory record; okio's own is file-private).
package zip

class EocdRecord(@JvmField val entryCount: Long, @JvmField val centralDirectoryOffset: Long, @JvmField val commentByteCount: Int)
