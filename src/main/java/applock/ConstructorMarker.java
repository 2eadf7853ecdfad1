package applock;

// Marker type used only to select a constructor overload.
public class ConstructorMarker {
}
