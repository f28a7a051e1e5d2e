// The stand-in server's help routes: problem reports, the FAQ (from support.json) and partner
// applications, each kept in memory.
package stubserver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HelpRoutes {
    /** Each report taken: its parts (rent_no or qr_code, type, desc) and the optional "image" file. */
    public static final List<StandInServer.Call> reports = new CopyOnWriteArrayList<>();
    /** Each partner application taken (name, email, message, country, tel). */
    public static final List<StandInServer.Call> applications = new CopyOnWriteArrayList<>();
    /** The FAQ served, each a {question, answer} object. */
    public static final List<Object> questions = new CopyOnWriteArrayList<>();

    HelpRoutes(StandInServer server) throws IOException {
        questions.addAll(server.read("support.json", List.class));
        server.route("/app/config/getSupportList", call -> questions);
        server.route("/app/report/reportProblem", call -> {
            server.member(call);
            if (!call.param("type").matches("[1-5]")) throw new StandInServer.Failure(30001, "bad type");
            if (call.params.get("rent_no") == null) call.param("qr_code");
            reports.add(call);
            return null;
        });
        server.route("/app/advisory/bePartner", call -> {
            call.param("name");
            call.param("email");
            call.param("country");
            applications.add(call);
            return null;
        });
    }
}
