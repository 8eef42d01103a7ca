// Stand-in for the map-ready callback interface.
package com.google.android.gms.maps;

/**
 * Called with the map once the renderer has it ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
