// Stand-in for the GPX library org.alternativevision.gpx.beans.Track (a trk with one segment of points).
package org.alternativevision.gpx.beans;

import java.util.ArrayList;

public class Track {
    private String name;
    private String comment;
    private String description;
    private Integer number;
    private ArrayList<Waypoint> trackPoints = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Integer getNumber() { return number; }
    public void setNumber(Integer number) { this.number = number; }
    public ArrayList<Waypoint> getTrackPoints() { return trackPoints; }
    public void setTrackPoints(ArrayList<Waypoint> trackPoints) { this.trackPoints = trackPoints; }
}
