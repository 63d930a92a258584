// Plain stand-in for the app's backend (an ad-configuration and policy server): answers
// api/queryAdIdByPackage from ad_config.json (keyed by package name), api/getPolicyInfo from
// policy.json (keyed by umengid) and serves the pages of its m/ folder.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class BackendStandIn extends StandInServer {
    public static final File FOLDER = new File("stubs/standin");
    private final JsonObject adConfig;
    private final JsonObject policy;

    public BackendStandIn(String adConfigJson, String policyJson) {
        adConfig = JsonParser.parseString(adConfigJson).getAsJsonObject();
        policy = JsonParser.parseString(policyJson).getAsJsonObject();
    }

    /** The stand-in with the data files of its folder. */
    public BackendStandIn() throws Exception {
        this(Files.readString(new File(FOLDER, "ad_config.json").toPath()), Files.readString(new File(FOLDER, "policy.json").toPath()));
    }

    @Override
    protected void handle(HttpExchange exchange, Map<String, String> params) throws Exception {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        if (path.equals("/api/queryAdIdByPackage")) {
            JsonObject config = adConfig.getAsJsonObject(String.valueOf(params.get("packageName")));
            if (config != null) answer = config.deepCopy();
            answer.addProperty("code", config == null ? 404 : 200);
            answer.addProperty("status", config == null ? 0 : 1);
        } else if (path.equals("/api/getPolicyInfo")) {
            JsonElement page = policy.get(String.valueOf(params.get("umengid")));
            answer.addProperty("code", page == null ? 404 : 200);
            if (page != null) {
                JsonObject obj = new JsonObject();
                obj.add("pageUrl", page);
                answer.add("obj", obj);
            }
        } else if (path.startsWith("/m/") && !path.contains("..") && new File(FOLDER, path).isFile()) {
            send(exchange, 200, "text/html", Files.readAllBytes(new File(FOLDER, path).toPath()));
            return;
        } else {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        send(exchange, 200, "application/json", answer.toString());
    }
}
