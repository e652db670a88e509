/*
 * Orders JSON objects by great-circle distance from a fixed origin, passing each object's
 * "latitude" and "longitude" to MovieManager.calcDistance. As a side effect compare writes the
 * computed metres into each object's "distance" key, so the objects come out of a sort already
 * carrying their distance.
 */
package com.brinedor.helpr.movie;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinedor.json.JsonUtils;

 class DistanceComparator implements Comparator {
	 final MovieManager  manager;
     private  final double originLatitude;
     private  final double originLongitude;
     
     DistanceComparator(final MovieManager manager,double lat,double lon){
         this.manager =manager;
         originLatitude = lat;
         originLongitude = lon;
     }

	@Override
	public int compare(Object lhs, Object rhs) {
			JSONObject p1 = (JSONObject) lhs;
			JSONObject p2 = (JSONObject) rhs;
			double lat1 = JsonUtils.getDouble(p1, "latitude");
			double lon1 = JsonUtils.getDouble(p1, "longitude");

			double lat2 = JsonUtils.getDouble(p2, "latitude");
			double lon2 = JsonUtils.getDouble(p2, "longitude");

			 double distance_1, distance_2;

			distance_1 = MovieManager.calcDistance(originLatitude, originLongitude, lat1,
					lon1);
			distance_2 = MovieManager.calcDistance(originLatitude, originLongitude, lat2,
					lon2);
			try {
				// The key is rewritten on every comparison; the origin never changes, so the
				// stored value is the same each time.
				p1.put("distance", distance_1);
				p2.put("distance", distance_2);
			} catch (JSONException e) { 
				e.printStackTrace();
			}
			return Double.compare(distance_1, distance_2);  
	 
	}
     
 }
