package app.poster.callback;

/**
 * Marker interface with no members.
 */
public interface  PosterMarker {

}
