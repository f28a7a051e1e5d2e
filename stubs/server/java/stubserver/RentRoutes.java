// The stand-in server's rentals: a station's prices by its code (queryCabinetByCode); borrowing a
// power bank from a station (borrow, bluetoothBorrow), which opens an order, or buying one (buy); the
// member's ongoing rental (queryBorrowStatus) and orders (getRentList, getRentDetail). The station
// reports a return through giveBack. The stations and their power banks are StationRoutes'.
package stubserver;

import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubserver.StandInServer.Failure;
import stubserver.StandInServer.Member;

public class RentRoutes {
    /** The price rules a station's answer and its orders carry (absent from stations.json: "0"). */
    private static final List<String> RULES = List.of("free_time", "low_limit", "price", "price_time", "top_limit",
            "flat_fee", "flat_fee_time", "ladder_price", "ladder_time", "maximum_fee", "custom_price_info");
    /** The PaymentIntents created for borrows with a card that needs authentication, by id: their member. */
    private static final Map<String, Member> INTENTS = new HashMap<>();
    /** Each member's orders, newest first, as the app's Order reads them. */
    private static final Map<Member, List<Map<String, Object>>> ORDERS = new HashMap<>();
    private static int lastNo;
    /** The currency and the deposit of config.json. */
    private static String currency;
    private static double deposit;

    public RentRoutes(StandInServer server) throws IOException {
        JsonObject config = server.read("config.json", JsonObject.class);
        currency = config.get("currency").getAsString();
        deposit = config.get("deposit").getAsDouble();
        server.route("/app/rent/queryCabinetByCode", call -> {
            Member member = server.member(call);
            JsonObject station = station(call.param("code"));
            Map<String, Object> prices = rules(station);
            prices.put("currency", currency);
            prices.put("deposit", deposit);
            prices.put("balance", WalletRoutes.balance(member));
            prices.put("borrow_mode", station.get("borrow_mode").getAsString());
            return prices;
        });
        server.route("/app/rent/borrow", call -> borrow(server.member(call), call.param("code"), call.params.get("payment_id")));
        server.route("/app/rent/bluetoothBorrow", call -> {
            JsonObject ble = station(call.param("code")).getAsJsonObject("ble");
            if (ble == null) throw new Failure(50108, "no Bluetooth power bank at this station");
            borrow(server.member(call), call.param("code"), call.params.get("payment_id"));
            return ble;
        });
        server.route("/app/rent/buy", call -> {
            Member member = server.member(call);
            JsonObject station = online(station(call.param("code")));
            String card = call.param("card_id");
            if (WalletRoutes.cards(member).stream().noneMatch(c -> c.card_id.equals(card))) {
                throw new Failure(50103, "no valid payment method");
            }
            take(station);
            return null;
        });
        server.route("/app/rent/queryBorrowStatus", call -> {
            Map<String, Object> order = ongoing(server.member(call));
            Map<String, Object> status = new HashMap<>();
            status.put("is_borrow", order == null ? "0" : "1");
            status.put("order", order);
            return status;
        });
        server.route("/app/rent/getRentList", call -> {
            List<Map<String, Object>> orders = orders(server.member(call));
            int size = Integer.parseInt(call.param("page_size"));
            int from = Math.min(orders.size(), (Integer.parseInt(call.param("page")) - 1) * size);
            return Map.of("list", orders.subList(from, Math.min(orders.size(), from + size)));
        });
        server.route("/app/rent/getRentDetail", call -> {
            String no = call.param("rent_no");
            return orders(server.member(call)).stream().filter(o -> o.get("rent_no").equals(no)).findFirst()
                    .orElseThrow(() -> new Failure(30001, "no order " + no));
        });
    }

    /** The member's orders, newest first. */
    public static synchronized List<Map<String, Object>> orders(Member member) {
        return ORDERS.computeIfAbsent(member, m -> new ArrayList<>());
    }

    /**
     * The station {@code code} reports the power bank of order {@code rentNo} put back: the order
     * closes with the station, the time and its fee under the order's price rules.
     */
    public static synchronized Map<String, Object> giveBack(String rentNo, String code) {
        Map<String, Object> order = ORDERS.values().stream().flatMap(List::stream)
                .filter(o -> o.get("rent_no").equals(rentNo) && o.get("status").equals("1")).findFirst()
                .orElseThrow(() -> new IllegalStateException("no ongoing order " + rentNo));
        JsonObject station = station(code);
        if (count(station, "back") == 0) throw new IllegalStateException("no empty slot at " + code);
        station.addProperty("borrow", String.valueOf(count(station, "borrow") + 1));
        station.addProperty("back", String.valueOf(count(station, "back") - 1));
        long backAt = System.currentTimeMillis() / 1000;
        double fee = fee(order, (backAt - Long.parseLong((String) order.get("rent_at"))) / 60.0);
        order.put("status", "2");
        order.put("back_at", String.valueOf(backAt));
        order.put("back_outlets", station.get("outlets_name").getAsString());
        order.put("subtotal_fee", fee);
        order.put("total_fee", fee);
        order.put("actual_fee", fee);
        return order;
    }

    /**
     * Opens an order at the station {@code code} when the member has no open one and a usable payment
     * method: in balance mode a balance of at least the deposit, otherwise the card {@code paymentId}
     * names or, without one (null), the default card. A card that needs authentication is answered
     * 50110 with a new PaymentIntent ("client secret,payment method"); a borrow whose {@code paymentId}
     * is that intent opens the order once Stripe recorded the intent as confirmed.
     */
    public static synchronized Map<String, Object> borrow(Member member, String code, String paymentId) {
        JsonObject station = online(station(code));
        if (ongoing(member) != null) throw new Failure(50105, "an order is still open");
        if (station.get("borrow_mode").getAsString().equals("1")) {
            if (WalletRoutes.balance(member) < deposit) throw new Failure(50112, "insufficient balance");
        } else if (member.equals(INTENTS.get(paymentId))) {
            if (!Stripe.getConfirmed().remove(paymentId)) throw new Failure(402, "the payment was not authenticated");
            INTENTS.remove(paymentId);
        } else {
            WalletRoutes.BankCard card = WalletRoutes.cards(member).stream()
                    .filter(c -> paymentId == null ? "1".equals(c.is_default) : c.card_id.equals(paymentId)).findFirst()
                    .orElseThrow(() -> new Failure(50103, "no valid payment method"));
            if (card.authenticate) {
                String intent = "pi_" + WalletRoutes.nextId();
                INTENTS.put(intent, member);
                throw new Failure(50110, intent + "_secret_" + UUID.randomUUID() + "," + card.card_id);
            }
        }
        take(station);
        Map<String, Object> order = new LinkedHashMap<>(rules(station));
        order.put("rent_no", String.format("HY%08d", ++lastNo));
        order.put("status", "1");
        order.put("rent_at", String.valueOf(System.currentTimeMillis() / 1000));
        order.put("back_at", "0");
        order.put("rent_outlets", station.get("outlets_name").getAsString());
        order.put("back_outlets", "");
        order.put("currency", currency);
        for (String fee : List.of("actual_fee", "total_fee", "subtotal_fee", "tax_fee")) order.put(fee, 0.0);
        orders(member).add(0, order);
        return order;
    }

    /** The station of this code; 50101 when none has it. */
    private static JsonObject station(String code) {
        return StationRoutes.stations.stream().filter(s -> s.get("code").getAsString().equals(code))
                .findFirst().orElseThrow(() -> new Failure(50101, "station not found"));
    }

    /** 50106 when the station is offline. */
    private static JsonObject online(JsonObject station) {
        if (!station.get("online_status").getAsString().equals("1")) throw new Failure(50106, "station offline");
        return station;
    }

    /** The station ejects a power bank, which leaves an empty slot; 50108 when it holds none. */
    private static void take(JsonObject station) {
        if (count(station, "borrow") == 0) throw new Failure(50108, "no power bank");
        station.addProperty("borrow", String.valueOf(count(station, "borrow") - 1));
        station.addProperty("back", String.valueOf(count(station, "back") + 1));
    }

    private static int count(JsonObject station, String field) {
        return Integer.parseInt(station.get(field).getAsString());
    }

    private static Map<String, Object> ongoing(Member member) {
        return orders(member).stream().filter(o -> o.get("status").equals("1")).findFirst().orElse(null);
    }

    private static Map<String, Object> rules(JsonObject station) {
        JsonObject rules = station.getAsJsonObject("rules");
        Map<String, Object> map = new LinkedHashMap<>();
        for (String rule : RULES) {
            map.put(rule, rules.has(rule) ? rules.get(rule).getAsString() : rule.equals("custom_price_info") ? "" : "0");
        }
        return map;
    }

    /**
     * The fee for {@code minutes} under the order's rules, as the app estimates it: nothing within
     * free_time; then price for each started price_time, at most top_limit a started day, at least
     * low_limit, at most maximum_fee (limits of 0 do not apply).
     */
    private static double fee(Map<String, Object> order, double minutes) {
        if (minutes <= rule(order, "free_time")) return 0;
        double max = rule(order, "maximum_fee");
        int days = (int) (minutes / 1440);
        double fee = Math.max(days * dayFee(order, 1440) + dayFee(order, minutes - days * 1440), rule(order, "low_limit"));
        return max > 0 ? Math.min(fee, max) : fee;
    }

    private static double dayFee(Map<String, Object> order, double minutes) {
        double time = rule(order, "price_time"), top = rule(order, "top_limit");
        double fee = time > 0 ? Math.ceil(minutes / time) * rule(order, "price") : 0;
        return top > 0 ? Math.min(fee, top) : fee;
    }

    private static double rule(Map<String, Object> order, String name) {
        return Double.parseDouble((String) order.get(name));
    }
}
