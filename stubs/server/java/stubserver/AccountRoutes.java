// Stand-in backend routes for accounts (part of the stand-in server): SMS and e-mail codes, sign-up
// and log-in by phone, Google, Facebook and e-mail, password, profile, account deletion, and the
// app-version check against the release in version.json.
package stubserver;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import stubserver.StandInServer.Failure;
import stubserver.StandInServer.Member;

public class AccountRoutes {
    /** The codes sent, by tel_code + tel (SMS) or e-mail address: what the phone or the mailbox receives. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Numbers and addresses whose code was checked and not yet used to register or reset. */
    public static final Set<String> verified = ConcurrentHashMap.newKeySet();
    /** MD5 passwords by member id. */
    public static final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** The latest release checkVersion offers. */
    public static JsonObject release;

    private final StandInServer server;
    private final Random random = new Random();

    AccountRoutes(StandInServer server) throws IOException {
        this.server = server;
        release = server.read("version.json", JsonObject.class);
        server.route("/app/member/getVerifyCode", call -> send(call.param("tel_code") + call.param("tel")));
        server.route("/app/member/checkVerifyCode", call -> {
            String key = call.param("tel_code") + call.param("tel");
            check(key, call.param("code"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tel_code", call.param("tel_code"));
            result.put("tel", call.param("tel"));
            Member member = server.members.get(key);
            result.put("need_register", member == null ? "1" : "0");
            if (member != null) result.put("token", server.login(member).token);
            else verified.add(key);
            return result;
        });
        server.route("/app/member/registerByTel", call -> {
            String key = call.param("tel_code") + call.param("tel");
            if (server.members.containsKey(key)) throw new Failure(30127, "account exists");
            if (!verified.remove(key)) throw new Failure(30101, "phone number not verified");
            Member member = join(key, call);
            member.info.put("tel_code", call.param("tel_code"));
            member.info.put("tel", call.param("tel"));
            member.info.put("user_info_collection", List.of());
            return token(member);
        });
        server.route("/app/member/loginByGoogle", call -> social("google:" + call.param("id_token"), call));
        server.route("/app/member/loginByFacebook", call -> social("facebook:" + call.param("access_token"), call));
        server.route("/app/member/registerByEmail", call -> {
            String email = call.param("email");
            if (server.members.containsKey(email)) throw new Failure(30127, "account exists");
            Member member = join(email, call);
            passwords.put(email, call.param("password"));
            return token(member);
        });
        server.route("/app/member/loginByEmail", call -> {
            Member member = account(call.param("email"));
            if (!call.param("password").equals(passwords.get(member.id))) throw new Failure(30023, "incorrect password");
            return token(server.login(member));
        });
        server.route("/app/member/sendResetPwdEmail", call -> send(account(call.param("email")).id));
        server.route("/app/member/checkEmailVerifyCode", call -> {
            check(call.param("email"), call.param("code"));
            verified.add(call.param("email"));
            return null;
        });
        server.route("/app/member/resetPwdByEmail", call -> {
            if (!verified.remove(call.param("email"))) throw new Failure(30101, "e-mail code not checked");
            passwords.put(account(call.param("email")).id, call.param("password"));
            return null;
        });
        server.route("/app/member/changePassword", call -> {
            Member member = server.member(call);
            if (!call.param("old_password").equals(passwords.get(member.id))) throw new Failure(30023, "incorrect password");
            passwords.put(member.id, call.param("new_password"));
            return null;
        });
        server.route("/app/member/getMemberInfo", call -> {
            // The User JSON carries the session's token (WebActivity hands it to the card page).
            Map<String, Object> user = new LinkedHashMap<>(server.member(call).info);
            user.put("token", call.token);
            return user;
        });
        server.route("/app/member/editProfile", call -> {
            Member member = server.member(call);
            member.info.put("first_name", call.param("first_name"));
            member.info.put("last_name", call.param("last_name"));
            if (call.params.get("email") != null) member.info.put("email", call.param("email"));
            if (call.params.get("tel") != null) {
                member.info.put("tel_code", call.param("tel_code"));
                member.info.put("tel", call.param("tel"));
                List<Object> wanted = new ArrayList<>((List<?>) member.info.getOrDefault("user_info_collection", List.of()));
                wanted.remove("tel");
                member.info.put("user_info_collection", wanted);
            }
            return null;
        });
        server.route("/app/member/deleteAccount", call -> {
            Member member = server.member(call);
            server.leave(member);
            passwords.remove(member.id);
            return null;
        });
        server.route("/app/config/checkVersion", call -> {
            JsonObject answer = release.deepCopy();
            answer.addProperty("have_new_version", release.get("version_code").getAsInt() > Integer.parseInt(call.param("version_code")));
            return answer;
        });
    }

    /** Sends a new six-digit code to the number or address {@code key}. */
    private Object send(String key) {
        sentCodes.put(key, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    /** Accepts only the code last sent to {@code key}, once. */
    private void check(String key, String code) {
        if (!code.equals(sentCodes.get(key))) throw new Failure(30101, "incorrect code");
        sentCodes.remove(key);
    }

    private Member account(String email) {
        Member member = server.members.get(email);
        if (member == null) throw new Failure(30024, "account does not exist");
        return member;
    }

    /** A Google or Facebook account logs in, joining on its first sign-in; it has no phone number yet. */
    private Object social(String key, StandInServer.Call call) {
        Member member = server.members.get(key);
        return token(member == null ? join(key, call) : server.login(member));
    }

    /** A new member with the names and e-mail sent; without a phone number it is asked for one. */
    private Member join(String key, StandInServer.Call call) {
        Member member = server.join(key);
        member.info.put("first_name", call.params.getOrDefault("first_name", ""));
        member.info.put("last_name", call.params.getOrDefault("last_name", ""));
        member.info.put("email", call.params.getOrDefault("email", ""));
        member.info.put("enable_notify", "1");
        member.info.put("user_info_collection", List.of("tel"));
        member.info.put("have_bind_card", 0);
        return member;
    }

    private static Map<String, String> token(Member member) {
        return Map.of("token", member.token);
    }
}
