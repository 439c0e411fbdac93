/*
 * Marker interface with no members. It adds nothing beyond the type itself.
 */
package th.lanvifen.unliminet.my;

public interface EmptyMarker {
}
