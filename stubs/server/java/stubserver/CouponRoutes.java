// The stand-in server's coupons: the promo codes in coupons.json, each redeemable once per member
// (app/coupon/receiveCoupon), and the coupons each member holds (app/coupon/getMyCouponList).
package stubserver;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CouponRoutes {
    private final StandInServer server;
    /** Each member's coupons by the code they came from, in the order redeemed. */
    private final Map<StandInServer.Member, Map<String, JsonObject>> held = new HashMap<>();

    CouponRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/coupon/getMyCouponList", call -> list(server.member(call)));
        server.route("/app/coupon/receiveCoupon", call -> {
            redeem(server.member(call), call.param("code"));
            return null;
        });
    }

    private synchronized Map<String, Object> list(StandInServer.Member member) {
        return Map.of("list", new ArrayList<>(held.getOrDefault(member, Map.of()).values()));
    }

    /** Gives the member the coupon of a code in coupons.json: 30561 for another code, 30563 for one it redeemed. */
    public synchronized void redeem(StandInServer.Member member, String code) throws IOException {
        JsonObject coupon = server.read("coupons.json", JsonObject.class).getAsJsonObject(code);
        if (coupon == null) throw new StandInServer.Failure(30561, "invalid promo code");
        if (held.computeIfAbsent(member, m -> new LinkedHashMap<>()).putIfAbsent(code, coupon) != null) {
            throw new StandInServer.Failure(30563, "promo code already used");
        }
    }
}
