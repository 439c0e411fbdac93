// Stand-in for the app-info server (https://app-info.example, not reachable here) that
// app.version.VersionLoader asks for an app's newest published version: GET /gp?id=<package> and
// /gpd?id=<package> answer {u'version': u'<version>'} from versions.properties beside this file,
// and 404 for an id it lacks. It listens on 127.0.0.1:443; surefire's argLine maps app-info.example
// there (jdk.net.hosts.file) and trusts its key (javax.net.ssl.trustStore, made by the build).
package example.appinfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppInfoServer {

    private final HttpsServer server;
    private final Properties versions = new Properties();

    private AppInfoServer() throws Exception {
        try (InputStream in = AppInfoServer.class.getResourceAsStream("versions.properties")) {
            versions.load(in);
        }
        // The JVM's trust store holds this server's own key.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/gp", this::answer);
        server.createContext("/gpd", this::answer);
    }

    /** Starts the server; stop it with {@link #stop()}. */
    public static AppInfoServer start() throws Exception {
        AppInfoServer appInfo = new AppInfoServer();
        appInfo.server.start();
        return appInfo;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String version = null;
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith("id=")) {
                version = versions.getProperty(pair.substring(3));
            }
        }
        if (version == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = ("{u'version': u'" + version + "'}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
