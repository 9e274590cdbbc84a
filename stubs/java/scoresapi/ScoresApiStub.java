/*
 * A stand-in for the app's scores API (Config.DOMAIN, .../world_cup_api/), which can't be had on
 * this machine. A small HTTP server that answers the six endpoints the app calls from two JSON
 * files, read again for every request:
 *   matches: a list of matches in the format of the app's bundled data (src/main/res/raw/matches.json)
 *   players: an object from team code to that team's players, [{"id": 1, "name": "Name (10)"}, ...]
 * Start: mvn -q test-compile exec:java -Dexec.args="PORT [MATCHES.json] [PLAYERS.json]"
 */
package scoresapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ScoresApiStub {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File matches = new File(args.length > 1 ? args[1] : "src/main/res/raw/matches.json");
        File players = new File(args.length > 2 ? args[2] : "stubs/players.json");
        HttpServer server = start(port, matches, players);
        System.out.println("Scores API stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/world_cup_api/");
    }

    /** Serves on 127.0.0.1 at the port (0: any free one) until stopped. */
    public static HttpServer start(int port, final File matches, final File players) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/world_cup_api/", exchange -> {
            try {
                answer(exchange, matches, players);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File matchesFile, File playersFile) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonNode matches = MAPPER.readTree(matchesFile);
        JsonNode players = MAPPER.readTree(playersFile);
        if (endpoint.equals("matches.php")) {
            sendJson(exchange, matches);
            return;
        }
        if (endpoint.equals("player.php")) {
            sendJson(exchange, team(players, query.getOrDefault("cid", "")));
            return;
        }
        JsonNode match = null;
        for (JsonNode m : matches) {
            if (m.get("num").asText().equals(query.get("num"))) {
                match = m;
            }
        }
        if (match == null) {
            send(exchange, 404, "text/plain", "no match " + query.get("num"));
            return;
        }
        String team1 = match.get("team1").asText(), team2 = match.get("team2").asText();
        switch (endpoint) {
            case "team.php":
                sendJson(exchange, match);
                break;
            case "player_realtime.php":
                ArrayNode lineups = MAPPER.createArrayNode();
                ObjectNode lineup = lineups.addObject();
                lineup.set("team1", team(players, team1));
                lineup.set("team2", team(players, team2));
                sendJson(exchange, lineups);
                break;
            case "score.php":
                send(exchange, 200, "text/html", "<html><body><h2>" + team1 + " " + match.get("goals1").asText() + " - "
                        + match.get("goals2").asText() + " " + team2 + "</h2><p>" + match.get("stadium").asText() + ", "
                        + match.get("date").asText() + " " + match.get("time").asText() + "</p></body></html>");
                break;
            case "news.php":
                send(exchange, 200, "text/html", "<html><body><h2>" + team1 + " vs " + team2 + "</h2><p>"
                        + match.get("group_name").asText() + " at " + match.get("stadium").asText() + ": " + team1 + " "
                        + match.get("goals1").asText() + ", " + team2 + " " + match.get("goals2").asText() + ".</p></body></html>");
                break;
            default:
                send(exchange, 404, "text/plain", "no endpoint " + endpoint);
        }
    }

    /** The team's players; a team without players has an empty list. */
    private static JsonNode team(JsonNode players, String code) {
        return players.has(code) ? players.get(code) : MAPPER.createArrayNode();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return out;
    }

    private static void sendJson(HttpExchange exchange, JsonNode body) throws IOException {
        send(exchange, 200, "application/json", MAPPER.writeValueAsString(body));
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
