/*
 * Part of the backend stand-in (not the real server): the coordinates of the places that the app's
 * area data offers, for the route matrix (Baidu's, which OldMine stands in for). They come from
 * places.txt beside this file, by area code and by name. A county that the table doesn't list
 * stands at its city's point, and an address at the point of the longest place name it ends with
 * ("湖北省仙桃市" at 仙桃市).
 */
package com.belvavan.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

class Places {
    private static Map<String, double[]> known;

    /** The latitude and longitude of the place with this code, name or address; null for one it doesn't know. */
    static synchronized double[] at(String place) {
        if (known == null) {
            known = new HashMap<>();
            try {
                for (String line : Files.readAllLines(Paths.get("stubs/server/com/belvavan/server/places.txt"), StandardCharsets.UTF_8)) {
                    String[] field = line.split(" ");
                    if (line.startsWith("#") || field.length != 3) {
                        continue;
                    }
                    String[] latLng = field[2].split(",");
                    double[] at = {Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])};
                    known.put(field[0], at);
                    known.putIfAbsent(field[1], at);
                }
            } catch (IOException e) {
                System.out.println("[route matrix] no place table (" + e + "); it knows the places it is given");
            }
        }
        if (known.containsKey(place) || place.isEmpty()) {
            return known.get(place);
        }
        if (place.matches("\\d{6}")) {
            return known.get(place.substring(0, 4) + "00");
        }
        for (int start = 1; start < place.length(); start++) {
            if (known.containsKey(place.substring(start))) {
                return known.get(place.substring(start));
            }
        }
        return null;
    }
}
