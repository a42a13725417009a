/*
 * Builds lookup arrays that turn a navigator enum constant into a small case number for switch
 * statements, all filled once in the static initializer when the class is first used. Each array
 * is indexed by a constant's ordinal() and sized by values().length, so every constant of the
 * loaded library has a slot. Listed constants get 1, 2, 3 and so on in listing order, and unlisted
 * ones stay 0. A switch reads map[value.ordinal()] and branches on that number, so the case
 * numbers stay fixed even if the library reorders its constants.
 */
package app.navigator.mapping;

import com.mapbox.navigator.ElectronicHorizonResultType;
import com.mapbox.navigator.FunctionalRoadClass;
import com.mapbox.navigator.RoadObjectProvider;
import com.mapbox.navigator.RoadObjectType;
import com.mapbox.navigator.RoadSurface;
import com.mapbox.navigator.match.openlr.Orientation;
import com.mapbox.navigator.match.openlr.SideOfRoad;

/**
 * Таблицы соответствия порядковых номеров перечислений навигатора для операторов switch.
 */
public abstract class RoadObjectSwitchMaps {
    /**
     * Case numbers for RoadObjectType, 1 to 13; for example, the slot at TUNNEL.ordinal() holds 4,
     * so a switch on that entry takes case 4.
     */
    public static final int[] $SwitchMap$com$mapbox$navigator$RoadObjectType;
    /**
     * SideOfRoad maps four constants, 1 to 4; any other constant reads as 0.
     */
    public static final int[] $SwitchMap$com$mapbox$navigator$match$openlr$SideOfRoad;
    /**
     * Orientation maps four constants, 1 to 4, in the listed order.
     */
    public static final int[] $SwitchMap$com$mapbox$navigator$match$openlr$Orientation;
    /**
     * Only MAPBOX (1) and CUSTOM (2) are mapped; any other provider constant reads as 0 and falls
     * to the switch's default branch.
     */
    public static final int[] $SwitchMap$com$mapbox$navigator$RoadObjectProvider;
    /**
     * Eight road classes, MOTORWAY 1 through SERVICE_OTHER 8.
     */
    public static final int[] $SwitchMap$com$mapbox$navigator$FunctionalRoadClass;

    static {
        // Java zero-fills new arrays, so a constant with no assignment below maps to 0 and reaches
        // the default branch.
        int[] roadObjectTypes = new int[RoadObjectType.values().length];
        roadObjectTypes[RoadObjectType.INCIDENT.ordinal()] = 1;
        roadObjectTypes[RoadObjectType.TOLL_COLLECTION_POINT.ordinal()] = 2;
        roadObjectTypes[RoadObjectType.BORDER_CROSSING.ordinal()] = 3;
        roadObjectTypes[RoadObjectType.TUNNEL.ordinal()] = 4;
        roadObjectTypes[RoadObjectType.RESTRICTED_AREA.ordinal()] = 5;
        roadObjectTypes[RoadObjectType.SERVICE_AREA.ordinal()] = 6;
        roadObjectTypes[RoadObjectType.BRIDGE.ordinal()] = 7;
        roadObjectTypes[RoadObjectType.CUSTOM.ordinal()] = 8;
        roadObjectTypes[RoadObjectType.RAILWAY_CROSSING.ordinal()] = 9;
        roadObjectTypes[RoadObjectType.IC.ordinal()] = 10;
        roadObjectTypes[RoadObjectType.JCT.ordinal()] = 11;
        roadObjectTypes[RoadObjectType.NOTIFICATION.ordinal()] = 12;
        roadObjectTypes[RoadObjectType.MERGING_AREA.ordinal()] = 13;
        // Assigned only after all 13 slots are written; as a final field, this is its single
        // assignment.
        $SwitchMap$com$mapbox$navigator$RoadObjectType = roadObjectTypes;
        // Sized by the library's own constant count, so ordinal() lookups cannot go out of bounds.
        int[] sidesOfRoad = new int[SideOfRoad.values().length];
        sidesOfRoad[SideOfRoad.BOTH.ordinal()] = 1;
        sidesOfRoad[SideOfRoad.LEFT.ordinal()] = 2;
        sidesOfRoad[SideOfRoad.RIGHT.ordinal()] = 3;
        sidesOfRoad[SideOfRoad.ON_ROAD_OR_UNKNOWN.ordinal()] = 4;
        $SwitchMap$com$mapbox$navigator$match$openlr$SideOfRoad = sidesOfRoad;
        // Unlike SideOfRoad, the unknown case here is numbered 2, not last.
        int[] orientations = new int[Orientation.values().length];
        orientations[Orientation.BOTH.ordinal()] = 1;
        orientations[Orientation.NO_ORIENTATION_OR_UNKNOWN.ordinal()] = 2;
        orientations[Orientation.WITH_LINE_DIRECTION.ordinal()] = 3;
        orientations[Orientation.AGAINST_LINE_DIRECTION.ordinal()] = 4;
        $SwitchMap$com$mapbox$navigator$match$openlr$Orientation = orientations;
        // Two entries only; the array length still follows values().length.
        int[] providers = new int[RoadObjectProvider.values().length];
        providers[RoadObjectProvider.MAPBOX.ordinal()] = 1;
        providers[RoadObjectProvider.CUSTOM.ordinal()] = 2;
        $SwitchMap$com$mapbox$navigator$RoadObjectProvider = providers;
        // Filled in the listed order, MOTORWAY first.
        int[] roadClasses = new int[FunctionalRoadClass.values().length];
        roadClasses[FunctionalRoadClass.MOTORWAY.ordinal()] = 1;
        roadClasses[FunctionalRoadClass.TRUNK.ordinal()] = 2;
        roadClasses[FunctionalRoadClass.PRIMARY.ordinal()] = 3;
        roadClasses[FunctionalRoadClass.SECONDARY.ordinal()] = 4;
        roadClasses[FunctionalRoadClass.TERTIARY.ordinal()] = 5;
        roadClasses[FunctionalRoadClass.UNCLASSIFIED.ordinal()] = 6;
        roadClasses[FunctionalRoadClass.RESIDENTIAL.ordinal()] = 7;
        roadClasses[FunctionalRoadClass.SERVICE_OTHER.ordinal()] = 8;
        int[] resultTypes = new int[ElectronicHorizonResultType.values().length];
        resultTypes[ElectronicHorizonResultType.INITIAL.ordinal()] = 1;
        resultTypes[ElectronicHorizonResultType.UPDATE.ordinal()] = 2;
        $SwitchMap$com$mapbox$navigator$FunctionalRoadClass = roadClasses;
        int[] surfaces = new int[RoadSurface.values().length];
        surfaces[RoadSurface.PAVED_SMOOTH.ordinal()] = 1;
        surfaces[RoadSurface.PAVED.ordinal()] = 2;
        surfaces[RoadSurface.PAVED_ROUGH.ordinal()] = 3;
        surfaces[RoadSurface.COMPACTED.ordinal()] = 4;
        surfaces[RoadSurface.DIRT.ordinal()] = 5;
        surfaces[RoadSurface.GRAVEL.ordinal()] = 6;
        surfaces[RoadSurface.PATH.ordinal()] = 7;
        surfaces[RoadSurface.IMPASSABLE.ordinal()] = 8;
    }
}
