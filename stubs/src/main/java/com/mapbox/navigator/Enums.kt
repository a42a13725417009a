// Stand-in for the enums of Mapbox's navigation native library (com.mapbox.navigator, not served
// here) that the app maps: road object types and providers, road classes and surfaces, and the
// electronic horizon result types.
package com.mapbox.navigator

enum class RoadObjectType {
    INCIDENT, TOLL_COLLECTION_POINT, BORDER_CROSSING, TUNNEL, RESTRICTED_AREA, SERVICE_AREA, BRIDGE,
    CUSTOM, RAILWAY_CROSSING, IC, JCT, NOTIFICATION, MERGING_AREA,
}

enum class RoadObjectProvider { MAPBOX, CUSTOM }

enum class FunctionalRoadClass {
    MOTORWAY, TRUNK, PRIMARY, SECONDARY, TERTIARY, UNCLASSIFIED, RESIDENTIAL, SERVICE_OTHER,
}

enum class RoadSurface { PAVED_SMOOTH, PAVED, PAVED_ROUGH, COMPACTED, DIRT, GRAVEL, PATH, IMPASSABLE }

enum class ElectronicHorizonResultType { INITIAL, UPDATE }
