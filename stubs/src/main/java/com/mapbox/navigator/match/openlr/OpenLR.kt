// Stand-in for the OpenLR enums of Mapbox's navigation native library
// (com.mapbox.navigator.match.openlr, not served here): side of road and orientation of a location.
package com.mapbox.navigator.match.openlr

enum class SideOfRoad { ON_ROAD_OR_UNKNOWN, RIGHT, LEFT, BOTH }

enum class Orientation { NO_ORIENTATION_OR_UNKNOWN, WITH_LINE_DIRECTION, AGAINST_LINE_DIRECTION, BOTH }
