/*
 * Stores one LocationEntity under a single Paper key.
 */
package net.galrilor.www.paperdb;

import io.paperdb.Paper;

import net.galrilor.www.entity.LocationEntity;

public class LocationPaper {

    private static final String PAPER_KEY = "LocationPaper";

    public static void saveLocation(LocationEntity value){
        Paper.book().write(PAPER_KEY,value);
    }

    /**
     * When nothing is saved, a new entity with fixed coordinates is built on each call and
     * returned, so callers get a non-null location.
     */
    public static LocationEntity getLocation(){
        LocationEntity defaultValue = new LocationEntity();
        defaultValue.setLng(113.334440);
        defaultValue.setLat(23.133834);
        return Paper.book().read(PAPER_KEY,defaultValue);
    }

    public static void deleteLocation(){
        Paper.book().delete(PAPER_KEY);
    }

}
