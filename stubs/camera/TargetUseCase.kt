// Stand-in for the CameraX use case class that a TaggedHolder options builder targets: only its class literal and canonical name are used.
package camera

class TargetUseCase
