// The stand-in server's rental stations, held in stations.json: app/rent/getNearCabinetList answers
// them for type all, borrow (power banks to take) or back (empty slots to return to), nearest to
// lat/lng first, those whose name or address holds the keyword.
package stubserver;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StationRoutes {
    public StationRoutes(StandInServer server) throws IOException {
        List<JsonObject> stations = List.of(server.read("stations.json", JsonObject[].class));
        server.route("/app/rent/getNearCabinetList", call -> {
            server.member(call);
            String type = call.param("type");
            if (!List.of("all", "borrow", "back").contains(type)) throw new StandInServer.Failure(30001, "unknown type " + type);
            double lat = Double.parseDouble(call.param("lat")), lng = Double.parseDouble(call.param("lng"));
            String keyword = call.params.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject station : stations) {
                String text = station.get("outlets_name").getAsString() + " " + station.get("address").getAsString();
                if ((type.equals("all") || station.get(type).getAsInt() > 0) && text.toLowerCase(Locale.ROOT).contains(keyword)) {
                    list.add(station);
                }
            }
            // Sorting needs only the order, so an equirectangular distance does.
            list.sort(Comparator.comparingDouble(station -> Math.hypot(station.get("lat").getAsDouble() - lat,
                    (station.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)))));
            return Map.of("list", list);
        });
    }
}
