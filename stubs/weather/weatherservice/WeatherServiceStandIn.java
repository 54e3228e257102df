/*
 * Stand-in for the weather service, which can't be had here: a small HTTP server on 127.0.0.1,
 * on a port chosen when it starts, that answers GET <address>?city=<name>&unit=<c|f> from the
 * cities in stubs/weather/cities.csv. Names match without regard to case, the five days are
 * dated from today, and unit f converts the data file's degrees Celsius. An unknown city is 404.
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class WeatherServiceStandIn {
    private final Map<String, String[]> cities = new HashMap<>();
    private final HttpServer server;

    public WeatherServiceStandIn() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/weather/cities.csv"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] row = line.split(",");
                cities.put(row[0].toLowerCase(), row);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/forecast", this::answer);
        server.start();
    }

    /** The address to store as the launcher's WEATHER_SERVICE_URL. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/forecast";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String[] row = cities.get(query.getOrDefault("city", "").trim().toLowerCase());
        boolean fahrenheit = "f".equalsIgnoreCase(query.get("unit"));
        byte[] body;
        int status;
        if (row == null) {
            status = 404;
            body = "{\"error\":\"unknown city\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            status = 200;
            StringBuilder json = new StringBuilder();
            json.append("{\"location\":\"").append(row[0]).append(", ").append(row[1]).append(", ").append(row[2])
                    .append("\",\"condition\":\"").append(row[3])
                    .append("\",\"temp\":").append(degrees(row[4], fahrenheit)).append(",\"days\":[");
            for (int day = 0; day < 5; day++) {
                json.append(day == 0 ? "" : ",")
                        .append("{\"date\":\"").append(LocalDate.now().plusDays(day))
                        .append("\",\"low\":").append(degrees(row[5 + 2 * day], fahrenheit))
                        .append(",\"high\":").append(degrees(row[6 + 2 * day], fahrenheit)).append('}');
            }
            body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static long degrees(String celsius, boolean fahrenheit) {
        int value = Integer.parseInt(celsius.trim());
        return fahrenheit ? Math.round(value * 9 / 5.0 + 32) : value;
    }
}
