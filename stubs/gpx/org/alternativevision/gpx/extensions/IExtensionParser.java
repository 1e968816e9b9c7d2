// Stand-in for the GPX library org.alternativevision.gpx.extensions.IExtensionParser (writes one kind of point extension).
package org.alternativevision.gpx.extensions;

public interface IExtensionParser {
    /** The key under which points hold this extension's data (Waypoint.addExtensionData). */
    String getId();

    /** The namespace attribute this extension adds to the gpx element. */
    String getNamespaceDeclaration();

    /** The XML of the data inside a point's extensions, or null when the data is not valid for it. */
    String getExtensionXml(Object data);
}
