/*
 * Stand-in for the app's own server, which is not served here: a small JDK HttpServer on this
 * machine, at the addresses the Encryption stand-in's settings (se/simbio/encryption/
 * encryption.properties) give the app.
 * - Configuration API: a POST with appId=144 and format=json answers the configuration JSON
 *   (configuration.json beside this class); any other appId or format answers 400 with an error.
 * - Log reports and token registrations: the posted form fields are recorded (logReports(),
 *   registrations()) and answered with {"status":"success"}.
 * - Media: a request for /media/NAME answers the placeholder file NAME in the media folder beside this
 *   class (a few bytes each; the ExoPlayer stand-in opens them and decodes nothing).
 * - Anything else: 404.
 * start()/stop() serve tests; main() starts it by hand.
 */
package standin;

import com.belnevik.freefullmovies.models.VideosListsModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.simbio.encryption.Encryption;

public class StandInServer {

    public static final String APP_ID = "144";
    public static final String FORMAT = "json";

    private static final List<Map<String, String>> logReports = new ArrayList<Map<String, String>>();
    private static final List<Map<String, String>> registrations = new ArrayList<Map<String, String>>();
    private static HttpServer server;
    private static String configurationPath, logsPath, registerPath;

    /** Starts serving, unless already started, at the host and port of the configuration API. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // The addresses are the ones the app is given, so the settings file alone names the port.
        Encryption encryption = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16]);
        URI configuration = URI.create(encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.EXTRA.toString())));
        configurationPath = configuration.getPath();
        logsPath = URI.create(encryption.decryptOrNull(VideosListsModel.UKLOGS.toString())).getPath();
        registerPath = URI.create(encryption.decryptOrNull(VideosListsModel.UKREGISTER.toString())).getPath();
        server = HttpServer.create(new InetSocketAddress(configuration.getHost(), configuration.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The form fields of each log report received, oldest first. */
    public static List<Map<String, String>> logReports() {
        synchronized (logReports) {
            return new ArrayList<Map<String, String>>(logReports);
        }
    }

    /** The form fields of each token registration received, oldest first. */
    public static List<Map<String, String>> registrations() {
        synchronized (registrations) {
            return new ArrayList<Map<String, String>>(registrations);
        }
    }

    /** Forgets the recorded log reports and registrations. */
    public static void clearRecords() {
        synchronized (logReports) {
            logReports.clear();
        }
        synchronized (registrations) {
            registrations.clear();
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<Map<String, String>> records = null;
        InputStream media = path.matches("/media/[\\w-]+\\.\\w+") ? StandInServer.class.getResourceAsStream(path.substring(1)) : null;
        if (media != null) {
            sendBytes(exchange, 200, "video/mp4", readAll(media));
            return;
        }
        if (path.equals(logsPath)) {
            records = logReports;
        } else if (path.equals(registerPath)) {
            records = registrations;
        } else if (!path.equals(configurationPath)) {
            send(exchange, 404, "{\"status\":\"error\",\"message\":\"not found\"}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"status\":\"error\",\"message\":\"POST only\"}");
            return;
        }
        Map<String, String> form = readForm(exchange.getRequestBody());
        if (records != null) {
            synchronized (records) {
                records.add(form);
            }
            send(exchange, 200, "{\"status\":\"success\"}");
        } else if (APP_ID.equals(form.get("appId")) && FORMAT.equals(form.get("format"))) {
            send(exchange, 200, new String(readAll(StandInServer.class.getResourceAsStream("configuration.json")), "UTF-8"));
        } else {
            send(exchange, 400, "{\"status\":\"error\",\"message\":\"unknown appId or format\"}");
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        String body = new String(readAll(in), "UTF-8");
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        sendBytes(exchange, status, "application/json; charset=utf-8", body.getBytes("UTF-8"));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in server at " + server.getAddress() + ": " + configurationPath + ", "
                + logsPath + ", " + registerPath);
    }
}
