package app.flow.result;

/**
 * Marker class with no state or behavior.
 */
public final class EmptyMarker
{
}
