// Stand-in for ExoPlayer's TrackGroup: a type only, carried by selections.
package media

class TrackGroup
