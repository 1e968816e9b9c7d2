// Stand-in for the GPX library org.alternativevision.gpx.beans.GPX (a GPX document: waypoints and tracks).
package org.alternativevision.gpx.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GPX {
    private String creator;
    private String version = "1.1";
    private final List<Waypoint> waypoints = new ArrayList<>();
    private HashSet<Track> tracks = new HashSet<>();

    public String getCreator() { return creator; }
    public void setCreator(String creator) { this.creator = creator; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public List<Waypoint> getWaypoints() { return waypoints; }
    public void addWaypoint(Waypoint waypoint) { waypoints.add(waypoint); }
    public HashSet<Track> getTracks() { return tracks; }
    public void setTracks(HashSet<Track> tracks) { this.tracks = tracks; }
}
